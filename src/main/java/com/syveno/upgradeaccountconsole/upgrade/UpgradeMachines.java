/*
 * A machines upgrade step whose upgrade method does nothing; getScheduler builds a Quartz
 * scheduler on the Derby entity database from the quartz.properties file under acHome.
 */
package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.accountconsole.service.QuartzFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

import org.quartz.Scheduler;

public class UpgradeMachines extends Upgrade {

	@Override
	public String getDescription() {
		return "Upgrading machines...";
	}

	@Override
	public void upgrade(Map<String, Object> upgradeMap) throws Exception {
	}

	/**
	 * The properties stream is closed whether or not creation succeeds; a failure is printed and
	 * then rethrown.
	 */
	public Scheduler getScheduler() throws Exception {

		File file = new File(acHome + "/apps/AC/upgrade/lib/quartz.properties");
		InputStream in = new FileInputStream(file);
		Scheduler scheduler;
		try {
			scheduler = QuartzFactory.createScheduler("jdbc:derby:entity", in);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			in.close();
		}
		return scheduler;
	}
}
