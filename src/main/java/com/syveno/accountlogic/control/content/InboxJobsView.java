/*
 * Specialises AbstractJobsView for the inbox. Jobs are dated by their creation time and labelled
 * with the key label.date from the logic bundle, the same choices ReadyJobsView makes.
 */
package com.syveno.accountlogic.control.content;

import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobRegistry;

import java.util.Date;

public class InboxJobsView extends AbstractJobsView {

    public InboxJobsView(final String jobListPrefix_p,
                         final JobRegistry jobRegistry_p) {
        super(jobListPrefix_p, jobRegistry_p);
    }

    public String getDescription() {
        return "Inbox view";
    }

    protected Date getDate(final Job job_p) {
        return job_p.getCreationTime();
    }

    protected String getDateBundle() {
        return "logic";
    }

    protected String getDateKey() {
        return "label.date";
    }
}
