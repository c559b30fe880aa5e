package com.syveno.accountlogic.entity;

import com.syveno.accounting.entity.EntityException;

import java.util.Collection;

/**
 * Store-backed set of jobs. Job.setRegistry links a job back to its registry, and JobEvent carries
 * both the firing and the originating registry.
 */
public interface JobRegistry{

    /**
     * Returns all jobs at the given moment from this registry, reading them from the related store
     */
    Collection getAllJobs() throws EntityException;

    /**
     * Add a JobListener for this registry
     */
    void addJobListener(JobListener listener);

    /**
     * Remove a JobListener for this registry
     */
    void removeJobListener(JobListener listener);

    /**
     * Add a Job to the registry and store
     */
    void addJob(Job job);

    /**
     * Remove a Job from the registry and store
     */
    void removeJob(Job job);

    /**
     * Returns the name of the registry
     */
    String getName();

}
