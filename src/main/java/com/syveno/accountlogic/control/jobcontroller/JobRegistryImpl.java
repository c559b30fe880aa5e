package com.syveno.accountlogic.control.jobcontroller;

import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobEvent;
import com.syveno.accountlogic.entity.JobListener;
import com.syveno.accountlogic.entity.JobRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base implementation of a JobRegistry.
 */
public class JobRegistryImpl implements JobRegistry {
    
    protected Log logger = LogFactory.getLog(getClass());

    /**
     * The jobs which belong to this registry.
     */
    protected Set/*<Job>*/ jobs;
    
    /**
     * Read-only live view of jobs, so getAllJobs reflects later adds and removes, but callers
     * cannot change the set through it.
     */
    private Collection /*<Job>*/ view;
    
    private Collection /*<JobListener>*/ listeners;

    private String name;
    
    protected SessionR2 session;
    
    private JobRegistryImpl() { }
    
    public JobRegistryImpl(SessionR2 session, String name,
            Collection /*<Job>*/ initJobs) {
        // Listeners are notified in the order they were added. Adding the same listener twice
        // makes it receive each event twice.
        listeners = new ArrayList(5);
        this.session = session;
        this.name = name;
        this.jobs = new HashSet();
        // Set this registry on all initial jobs without notifying listeners
        // or logging, as addJob() would do.
        for (Iterator it = initJobs.iterator(); it.hasNext(); ) {
            Job job = (Job) it.next();
            job.setRegistry(this);
            jobs.add(job);
        }
        this.view = Collections.unmodifiableSet(this.jobs);
    }
    
    public String getName() {
        return name;
    }

    public void addJobListener(JobListener listener) {
        listeners.add(listener);
    }
    
    public void removeJobListener(JobListener listener) {
        listeners.remove(listener);
    }
    
    /**
     * A job whose id is already present is silently ignored, even if it is a different object.
     * Otherwise the job is first removed from its previous registry, which fires jobRemoved there,
     * and only then attached here. The jobAdded event carries that previous registry, or null if
     * there was none.
     */
    public void addJob(Job job) {
        // Ensure that only one job exists for each job id.
        if (findJob(job.getId()) == null) {
            JobRegistry fromRegistry = job.getRegistry();
            if (fromRegistry != null) {
                fromRegistry.removeJob(job);
            }
            job.setRegistry(this);
            jobs.add(job);
            fireJobAdded(job, fromRegistry);
        }
    }

    /**
     * Removes the given job from this registry and fires the jobRemoved
     * event if the job was contained.
     * 
     * @param job the job which needs to be removed
     */
    public void removeJob(Job job) {
        if (jobs.remove(job)) {
            logger.debug("Job '" + job.getId() + "' is removed from " + name);
            fireJobRemoved(job);
        }
    }

    /**
     * Neither fires jobRemoved nor changes each job's registry.
     */
    public void clearJobs() {
        this.jobs.clear();
    }
    
    /**
     * Linear scan by id. Returns null when no job matches.
     */
    public Job findJob(int jobId) {
        for (Iterator it = jobs.iterator(); it.hasNext(); ) {
            Job job = (Job) it.next();
            if (job.getId() == jobId) {
                return job;
            }
        }
        return null;
    }

    public Collection/*<Job>*/ getAllJobs() {
        return view;
    }
    
    private void fireJobAdded(Job job, JobRegistry fromRegistry) {
        JobEvent event = new JobEvent(this, fromRegistry, job);
        // Listeners must not add or remove listeners while being notified, or the ArrayList
        // iterator throws ConcurrentModificationException.
        for (Iterator /*<JobListener>*/ it = listeners.iterator(); it.hasNext(); ) {
            JobListener listener = (JobListener) it.next();
            listener.jobAdded(event);
        }
    }

    /**
     * Fires the jobChanged event on all listeners for the given job.
     * @param job the job to fire the event for
     */
    void fireJobChanged(Job job) {
        JobEvent event = new JobEvent(this, job.getRegistry(), job);
        for (Iterator /*<JobListener>*/ it = listeners.iterator(); it.hasNext(); ) {
            JobListener listener = (JobListener) it.next();
            listener.jobChanged(event);
        }
    }

    private void fireJobRemoved(Job job) {
        // When this is reached from another registry's addJob, the job's registry is still this
        // one, because the new registry sets itself only after the removal.
        JobEvent event = new JobEvent(this, job.getRegistry(), job);
        for (Iterator /*<JobListener>*/ it = listeners.iterator(); it.hasNext(); ) {
            JobListener listener = (JobListener) it.next();
            listener.jobRemoved(event);
        }
    }
}
