package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.boundary.oci.Command;
import com.syveno.accountlogic.boundary.oci.JobDelete;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.control.jobcontroller.AlwaysStrategy;
import com.syveno.accountlogic.control.jobcontroller.JobRegistryImpl;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobEvent;
import com.syveno.accountlogic.entity.JobListenerImpl;
import com.syveno.accountlogic.entity.JobRegistry;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JobCommanderImpl commands PLCs identified by their registry and the job.
 */
public class JobCommanderImpl extends JobListenerImpl implements JobCommander {
    private Log logger = LogFactory.getLog(this.getClass());
    private SessionR2 session;
    private DataLogger dataLogger;
    private Set processedJobs;
    private Map jobRegistries;

    /**
     * Constructor
     *
     * @param session the OciSession to the master PLC
     * @param dataLogger the logger to log the data
     * @param jobRegistries registries of queues
     */
    public JobCommanderImpl(final SessionR2 session, final DataLogger dataLogger,
            final Map jobRegistries) {
        this.session = session;
        this.dataLogger = dataLogger;
        this.jobRegistries = jobRegistries;
        // Holds jobs that were sent a delete or moved to the active queue. An entry is dropped
        // when its job is removed from a registry.
        this.processedJobs = new HashSet();
        setJobStrategy(new AlwaysStrategy());
    }

    public String getDescription() {
        return "Job commander";
    }

    /**
     * Logs the accounting data of the job through the data logger, using the
     * creation time of the job as timestamp.
     *
     * @param job the job for which the data is logged
     * @param data the accounting data to log
     * @exception CommanderException if logging the data fails
     */
    public void logJob(Job job, Map data) throws CommanderException {
        int jobId = job.getId();
        int cmpId = job.getCompletionId();

        // The log timestamp is the job's creation time in milliseconds, not the time of logging.
        long time = job.getCreationTime().getTime();

        logger.debug("Store the logdata for job '" + jobId + "'.");
        try {
            DataLoggerUtils.logFields(dataLogger, data, jobId, cmpId, time);
        } catch (final LogException e) {
            throw new CommanderException("Error logging accounting data", e);
        }
    }

    /**
     * Redirects the given job to the configured queue: active or ready. If the
     * "forwardJobs" admin preference is "true", or the job is a scan or copy
     * job, the job goes to the active queue and is marked as processed;
     * otherwise it goes to the ready queue.
     *
     * @param job the job to send
     */
    public void redirectJob(Job job) {
        final Preferences prefs = Preferences.systemRoot().node("admin");
        // A missing preference counts as "true". Only a stored value other than exactly "true"
        // sends ordinary jobs to the ready queue.
        final String forward = prefs.get("forwardJobs", "true");
        final JobRegistryImpl registry;
        if ("true".equals(forward)
            || job.getType() == OciConstants.OCI_JOBTYPE_SCANJOB
            || job.getType() == OciConstants.OCI_JOBTYPE_COPYJOB) {
            registry = (JobRegistryImpl) jobRegistries.get("active");
            // Marking the job here means a later deleteJob sends no JobDelete for it.
            processedJobs.add(job);
            logDebug("Schedule attribute for job '" + job.getId() + "' will be set to runnable.");
        } else {
            registry = (JobRegistryImpl) jobRegistries.get("ready");
        }
        logMoveJob(job, registry);
        // Both "active" and "ready" must be keys in jobRegistries, otherwise the lookup yields
        // null.
        registry.addJob(job);
    }

    private void logMoveJob(Job job, JobRegistry registry) {
        String message = "Job '" + job.getId() + "' will be send ";
        // A job with no registry yet is logged as sent "initially".
        JobRegistry oldReg = job.getRegistry();
        if (oldReg != null)
            message = message + "from " + oldReg.getName() + " queue ";
        else
            message += "initially ";
        message += "to the " + registry.getName() + " queue.";
        logDebug(message);
    }

    private void logDebug(String message) {
        if (logger.isDebugEnabled())
            logger.debug(message);
    }

    /**
     * Delete a job from a PLC's spool.
     *
     * @param job
     *            job to delete
     * @exception CommanderException
     *                if there is a problem executing an OCI command
     */
    public void deleteJob(Job job) throws CommanderException {
        // JobDelete is sent at most once per job while the job stays in processedJobs.
        if (processedJobs.contains(job)) {
            logger.info("The PLC already received the instruction to remove Job '" + job.getId() + "'.");
        } else {
            int jobId = job.getId();
            if (logger.isDebugEnabled())
                logger.debug("Instruct PLC to remove job " + jobId);
            Command cmd = new JobDelete(jobId);
            execute(cmd);

            // The job is marked only after execute succeeds, so a failed command leaves it free to
            // be deleted again.
            processedJobs.add(job);
        }
    }

    /**
     * Executes a command.
     *
     * @param cmd
     *            the command
     * @exception CommanderException
     *                if something goes wrong executing the command
     */
    private void execute(Command cmd) throws CommanderException {
        try {
            session.execute(cmd);
        } catch (final OciException e) {
            throw new CommanderException("Error executing OCI command", e);
        }
    }

    public boolean hasProcessed(Job job) {
        return processedJobs.contains(job);
    }

    public void doJobAdded(JobEvent evt) { }

    public void doJobChanged(JobEvent evt) { }

    /**
     * Removed from processedJobs if not already so.
     *
     * @param evt The JobEvent
     */
    public void doJobRemoved(JobEvent evt) {
        // Once a job is removed it is no longer reported as processed.
        processedJobs.remove(evt.getJob());
    }
}
