package com.syveno.accountlogic.control.jobcontroller;

import com.syveno.accountlogic.boundary.oci.Command;
import com.syveno.accountlogic.boundary.oci.JobSetInfo;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.util.JobUtils;

import java.util.Collection;

/**
 * This registry is much like the @see {@link JobRegistry} with the
 * only exception that when a job is added to it, the PRT-file 
 * corresponding to the job is first printed and then removed with
 * {@link JobUtils#removeJobTempFile(Job job)}
 * 
 */
public class ActivatingJobRegistry extends JobRegistryImpl {

	
    /**
     * @param session
     * @see JobRegistryImpl#JobRegistryImpl(SessionR2, String, Collection)
     */
    public ActivatingJobRegistry(SessionR2 session, String name, Collection jobs) {
        super(session, name, jobs);
    }

    /* (non-Javadoc)
     * @see com.syveno.accountlogic.control.jobcontroller.JobRegistryImpl#addJob(com.syveno.accountlogic.entity.Job)
     */
    public void addJob(Job job) {
        // The job is activated before it is registered, so a failed activation still adds the job
        // to this registry.
        activateJob(job);
        super.addJob(job);
    }

    /**
     * Tries to print the job and in case of success removes the temp file
     * @param job The job to activate
     */
    private void activateJob(Job job) {
        Command cmd = getCommand(job);
		try {
			this.session.execute(cmd);
			// The temp file is removed only after the command returned without an OciException; on
			// failure it stays.
			JobUtils.removeJobTempFile(job);
			logger.debug("Activated job '" + job.getId()
					+ "' and removed marker file.");
		} catch (OciException e) {
			logger
					.error("Could not activate the job '" + job.getId() + "'.");
		}
    }

    /**
     * Returns the JobSetInfo command to activate the job.
     * A completed (delivered) job gets its status set to processed,
     * any other job gets its scheduling set to runnable.
     * @param job the job to activate
     * @return command to activate the job
     */
    private Command getCommand(Job job) {

        final Command cmd;
        int jobStatus = job.getStatus();
        // Completed jobs are reactivated through their status, all others through their
        // scheduling.
        if(jobStatus == OciConstants.OCI_JOBSTATUS_DELIVERED) {
        	cmd = new JobSetInfo(job.getId(), OciConstants.OCI_JOBSTATUS, OciConstants.OCI_JOBSTATUS_PROCESSED);
			logger.debug("Job " + job.getId() + " printed from History.");
        }
        else {
            cmd = new JobSetInfo(job.getId(), OciConstants.OCI_JOB_SCHED_ATTR, OciConstants.OCI_SCHED_RUNNABLE);
			logger.debug("Job " + job.getId() + " printed from Inbox.");
        }
        return cmd;
    }

}
