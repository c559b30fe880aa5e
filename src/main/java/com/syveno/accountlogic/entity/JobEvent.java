/*
 * Event whose source is the registry raising it, carrying the job and a second origin registry
 * that JobListenerImpl passes to its strategy.
 */
package com.syveno.accountlogic.entity;

import java.util.EventObject;

public class JobEvent extends EventObject {

    private Job job;

    private JobRegistry fromRegistry;

    public JobEvent(JobRegistry source, JobRegistry fromRegistry, Job job) {
        super(source);
        this.fromRegistry = fromRegistry;
        this.job = job;
    }

    public Job getJob() {
        return job;
    }

    public JobRegistry getFromRegistry()
    {
      return fromRegistry;
    }

}
