/*
 * Stand-in: the Account Console's task that retrieves a machine's log data. UpgradeManager only
 * schedules it; it does nothing here.
 */
package com.syveno.accountconsole.tasks.retrievelog;

import org.quartz.Job;
import org.quartz.JobExecutionContext;

public class RetrieveLog implements Job {

	public void execute(JobExecutionContext context) {
	}
}
