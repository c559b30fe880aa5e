package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accountlogic.entity.Job;

import java.util.Map;

/**
 * Interface for commands for PLCs. A JobCommander instructs the PLC to remove
 * jobs from their spooler.
 */
public interface JobCommander {

    /**
     * Moves the job from its original queue to the queue as configured in the
     * admin preferences.
     *
     * @param job
     *            the job to send
     */
    void redirectJob(Job job) throws CommanderException;

    /**
     * Logs the accounting data for the given job.
     *
     * @param job
     *            the job for which the data is logged
     * @param data
     *            the accounting data to log
     *
     * @exception CommanderException
     *                if any error occurs
     */
    void logJob(Job job, Map data) throws CommanderException;

    /**
     * Removes a job from the PLC's spool.
     *
     * @param job
     *            the job to remove
     *
     * @exception CommanderException
     *                if any error occurs
     */
    void deleteJob(Job job) throws CommanderException;

    /**
     * Returns whether the given job has been removed or deleted from the queue.
     *
     * @param job
     *            the job to query
     * @return true if the job has been removed or deleted, false otherwise
     */
    boolean hasProcessed(Job job);
}
