/*
 * Specialises AbstractJobsView for finished jobs. Each job is dated by its completion time, and
 * the date is labelled with the key label.completiondate from the logic bundle.
 */
package com.syveno.accountlogic.control.content;

import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobRegistry;

import java.util.Date;

public class HistoryJobsView extends AbstractJobsView {

    public HistoryJobsView(final String jobListPrefix,
                           final JobRegistry jobRegistry_p) {
        // Both arguments go straight to the superclass, and this class keeps no state of its own.
        super(jobListPrefix, jobRegistry_p);
    }

    public String getDescription() {
        return "History view";
    }

    /**
     * for HISTORY views we return the completion date.
     * @param job_p job
     * @return date
     */
    protected Date getDate(final Job job_p) {
        return job_p.getCompletionTime();
    }

    protected String getDateBundle() {
        return "logic";
    }

    protected String getDateKey() {
        // This differs from the inbox and ready views, which use label.date together with the
        // creation time.
        return "label.completiondate";
    }
}
