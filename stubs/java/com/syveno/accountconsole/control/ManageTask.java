/*
 * Stand-in for the Account Console's control that sets the schedule of a machine task. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.control;

import com.syveno.accountconsole.entity.Schedule.ScheduleOption;

import org.quartz.CronTrigger;
import org.quartz.Scheduler;

/**
 * Changes the schedule of a task (a job of the scheduler). A scheduled task runs daily, or
 * weekly on a day (1 is Sunday, 7 Saturday), at an hour and minute: its trigger, named as the
 * job, carries that cron expression. A task that is not scheduled has no trigger and runs only
 * when it is started by hand.
 */
public class ManageTask {

	private Scheduler scheduler;
	private String name;
	private String group;
	private boolean scheduled;
	private int scheduleOption;
	private int hour;
	private int minutes;
	private int day;

	public void setScheduler(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setScheduled(boolean scheduled) {
		this.scheduled = scheduled;
	}

	public void setScheduleOption(int scheduleOption) {
		this.scheduleOption = scheduleOption;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void edit() throws Exception {
		scheduler.unscheduleJob(name, group);
		if (scheduled) {
			scheduler.scheduleJob(new CronTrigger(name, group, name, group, getCronExpression()));
		}
	}

	String getCronExpression() {
		if (scheduleOption == ScheduleOption.WEEKLY.getValue()) {
			return "0 " + minutes + " " + hour + " ? * " + day;
		}
		return "0 " + minutes + " " + hour + " * * ?";
	}
}
