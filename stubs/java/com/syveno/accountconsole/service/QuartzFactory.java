/*
 * Stand-in for the Account Console's factory of its Quartz 1.x scheduler. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.service;

import java.io.InputStream;
import java.util.Properties;

import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Makes the Account Console's Quartz scheduler: a JDBC job store in the given database.
 */
public class QuartzFactory {

	/**
	 * @param jdbcUrl the database of the job store's data source
	 * @param quartzProps the scheduler's properties; they name the data source
	 * @return the scheduler, not started
	 */
	public static Scheduler createScheduler(String jdbcUrl, InputStream quartzProps) throws Exception {
		Properties props = new Properties();
		props.load(quartzProps);
		String dataSource = props.getProperty(StdSchedulerFactory.PROP_JOB_STORE_PREFIX + ".dataSource");
		props.setProperty(StdSchedulerFactory.PROP_DATASOURCE_PREFIX + "." + dataSource + ".URL", jdbcUrl);
		return new StdSchedulerFactory(props).getScheduler();
	}
}
