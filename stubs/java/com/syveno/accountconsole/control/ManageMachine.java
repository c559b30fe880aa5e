/*
 * Stand-in for the Account Console's control that adds a machine with its scheduled tasks. The
 * Account Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.control;

import com.syveno.accountconsole.entity.Machine;
import com.syveno.accountconsole.entity.MachineHome;
import com.syveno.accountconsole.service.HomeRegistry;
import com.syveno.accountconsole.tasks.retrievelog.RetrieveLog;
import com.syveno.accountconsole.tasks.syncfields.SyncFields;
import com.syveno.accountconsole.util.TaskUtils;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.Scheduler;

/**
 * Adds a machine: the machine itself and its tasks, RetrieveLog and SyncFields, as jobs of the
 * group MachineTasks that run only when they are triggered.
 */
public class ManageMachine {

	public static final String TASK_GROUP = "MachineTasks";

	private HomeRegistry registry;
	private String host;
	private String name;
	private Boolean autoSync;
	private Scheduler scheduler;
	private Date lastRun;

	public void setHomeRegistry(HomeRegistry registry) {
		this.registry = registry;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAutoSync(Boolean autoSync) {
		this.autoSync = autoSync;
	}

	public void setScheduler(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	public void setLastRun(Date lastRun) {
		this.lastRun = lastRun;
	}

	/**
	 * Adds the machine in the caller's transaction, which commits it.
	 *
	 * @return the id of the new machine
	 */
	public Integer create() throws Exception {
		Machine machine = registry.getHome(MachineHome.class).create(host, name);
		machine.setAutoSync(autoSync);
		machine.setLastRun(lastRun);
		addTask("RetrieveLog", RetrieveLog.class, machine.getId());
		addTask("SyncFields", SyncFields.class, machine.getId());
		return machine.getId();
	}

	private void addTask(String task, Class<? extends Job> jobClass, Integer machineId) throws Exception {
		JobDetail job = new JobDetail(TaskUtils.getTaskName(task, machineId.intValue()), TASK_GROUP, jobClass);
		job.setDurability(true);
		job.getJobDataMap().put("machineId", machineId);
		scheduler.addJob(job, true);
	}
}
