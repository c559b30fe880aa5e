package com.syveno.accountlogic.control.content;

import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobRegistry;

import java.util.Date;

/**
 * Same date source and label as InboxJobsView: creation time under "label.date" of the "logic"
 * bundle.
 */
public class ReadyJobsView extends AbstractJobsView {

    public ReadyJobsView(final String jobListPrefix_p,
                         final JobRegistry jobRegistry_p) {
        super(jobListPrefix_p, jobRegistry_p);
    }

    public String getDescription() {
        return "Ready view";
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
