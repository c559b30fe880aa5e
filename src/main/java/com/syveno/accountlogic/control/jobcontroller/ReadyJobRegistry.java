/*
 * Adds temporary-file handling around the base registry. Each added job first gets its temporary
 * file, and each removed job loses it. Then the inherited bookkeeping and listener events run.
 */
package com.syveno.accountlogic.control.jobcontroller;

import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.util.JobUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implementation of JobRegistry which take care of additonal handling of
 * ready jobs.
 */
public class ReadyJobRegistry extends JobRegistryImpl {

    public ReadyJobRegistry(SessionR2 session, String name, Collection /*<Job>*/ initJobs) {
        super(session, name, initJobs);
    }
    
    public void addJob(Job job) {
        try {
            // If the file cannot be created, the failure is only logged and the job is still added
            // below.
            JobUtils.createJobTempFile(job);
        } catch (IOException ex) {
           logger.error("Could not create the temporary file indicating that the"
                   + " accounting data is already stored.");
        }
        super.addJob(job);
    }
    
    public void removeJob(Job job) {
        JobUtils.removeJobTempFile(job);
        super.removeJob(job);
    }
    
    public void clearJobs() {
        Collection /*<Job>*/ allJobs = getAllJobs();
        // Iterates a copy because removeJob shrinks the set behind the live view, which would
        // break a direct iteration.
        Collection /*<Job>*/ jobs = new ArrayList/*<Job>*/(allJobs);
        for(Iterator/*<Job>*/ it = jobs.iterator() ; it.hasNext() ;) {
            Job job = (Job)it.next();
            // Uses this class's removeJob, so each temporary file is deleted and jobRemoved fires.
            removeJob(job);
        }
        jobs.clear();
    }
    
}
