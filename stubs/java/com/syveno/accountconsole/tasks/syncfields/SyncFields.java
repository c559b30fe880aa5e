/*
 * Stand-in: the Account Console's task that sends the dialog's fields to a machine.
 * UpgradeManager only schedules it; it does nothing here.
 */
package com.syveno.accountconsole.tasks.syncfields;

import org.quartz.Job;
import org.quartz.JobExecutionContext;

public class SyncFields implements Job {

	public void execute(JobExecutionContext context) {
	}
}
