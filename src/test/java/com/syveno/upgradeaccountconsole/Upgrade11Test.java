/*
 * Builds Account Console 1.1 homes and runs the upgrade on them through UpgradeRun. The class
 * setup gives one home a dialog with two fields in the new database, an old fields database with
 * one field, three machines in reproductiondevices.xml and one day log, then upgrades it once. The
 * first two tests query that result. The other tests each build their own home and break one
 * input, then check from the failed run's output, or from the store and database, how far the
 * upgrade got.
 */
package com.syveno.upgradeaccountconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * UpgradeManager on an Account Console 1.1 home: the fields database named in its preferences,
 * the machines of reproductiondevices.xml with their schedules, and a day log. The home's dialog
 * already holds fields, one of them dependent: the upgrade's fields replace them.
 */
public class Upgrade11Test extends UpgradeRun {

	/**
	 * There are three schedules: daily at hour 3, minute 15, with a last run; weekly at hour 22 on
	 * Wednesday; and manual. Only the first machine gets a day log in setup.
	 */
	static final String DEVICES = "<devices>\n"
			+ " <reproductiondevice id=\"732c3b10-fc02-11d6-bd13-0002a58801d2\" host=\"plotter1\" name=\"Plotter\">"
			+ "<schedule><lastrun date=\"2006-02-28 23:05\"/><frequency type=\"daily\" min=\"15\" hours=\"3\"/></schedule>"
			+ "</reproductiondevice>\n"
			+ " <reproductiondevice id=\"8f0e2c44-fc02-11d6-bd13-0002a58801d2\" host=\"scanner1\" name=\"Scanner\">"
			+ "<schedule><frequency type=\"weekly\" min=\"0\" hours=\"22\" day=\"wed\"/></schedule></reproductiondevice>\n"
			+ " <reproductiondevice id=\"9b7d1a20-fc02-11d6-bd13-0002a58801d2\" host=\"copier1\" name=\"Copier\">"
			+ "<schedule><frequency type=\"manual\"/></schedule></reproductiondevice>\n"
			+ "</devices>\n";


	@BeforeClass
	public static void upgrade() throws Exception {
		home = newHome("upgrade11");
		// The dialog's DEPT and PROJECT fields, with PROJECT depending on DEPT, each hold one
		// value, and the test expects them to be gone after the upgrade.
		derby(home, "INSERT INTO DIALOG (lastPublished) VALUES (NULL)",
				"INSERT INTO FIELD (dialog, code, contentType, supplier) VALUES (1, 'DEPT', 'ENUM', NULL), (1, 'PROJECT', 'ENUM', 1)",
				"INSERT INTO METADATA (kind, field) VALUES ('ENUM', 1), ('ENUM', 2)",
				"INSERT INTO ENUMRANGE (enumeration, supplierValue) VALUES (1, NULL), (2, 1)",
				"INSERT INTO FIELDVALUE (kind, code, range) VALUES ('ENUM', 'R&D', 1), ('ENUM', 'ALPHA', 2)");
		preferences(home, "fields11", -1);
		// NOTE is the only field in the old database, so it alone should survive.
		oldFields(home, "fields11", "INSERT INTO Fields VALUES (0, 'NOTE', 1, 'Note', 0, 0, 0, NULL)");
		Files.writeString(new File(home, "apps/AC/config/reproductiondevices.xml").toPath(), DEVICES);
		dayLog(home, "732c3b10-fc02-11d6-bd13-0002a58801d2", "20060301", Upgrade12Test.PLOT);
		upgrade("1.1");
	}

	@Test
	public void upgradesFieldsMachinesAndDayLogs() throws Exception {
		assertTrue(output, output.contains("All existing data has been transferred."));
		// One field, one dialog and no values remain, because the old fields replace the dialog's.
		assertEquals("NOTE 1 0", query("SELECT code FROM FIELD") + " " + query("SELECT COUNT(*) FROM DIALOG") + " "
				+ query("SELECT COUNT(*) FROM FIELDVALUE"));
		// Machine ids follow the file order, and only Plotter had a last run.
		assertEquals("Plotter/2006-02-28 23:05:00.0 Scanner/- Copier/-", query(
				"SELECT name || '/' || COALESCE(CAST(lastRun AS VARCHAR(32)), '-') FROM MACHINE ORDER BY id"));
		assertEquals("Plotter/TDS700", query("SELECT m.name || '/' || t.commercialName FROM MACHINE m, MACHINETYPE t"
				+ " WHERE m.machineType = t.id"));
		// All log rows belong to machine 1 and to one uid, and the user data to one job. The store
		// is empty once its day logs are moved.
		assertEquals("1 1 1", query("SELECT DISTINCT machine FROM PLCDATA") + " "
				+ query("SELECT COUNT(DISTINCT uid) FROM PLCDATA") + " "
				+ query("SELECT COUNT(DISTINCT job) FROM USERDATA"));
		assertEquals(0, new File(home, "apps/AC/store").list().length);
	}

	@Test
	public void tasksAreScheduledDailyWeeklyOrManually() throws Exception {
		// Each machine gives a RetrieveLog and a SyncFields job numbered by machine id. Minute 15
		// and hour 3 give 0 15 3 every day, and wed gives day 4 in the weekly expression.
		assertEquals("RetrieveLog.1=0 15 3 * * ? RetrieveLog.2=0 0 22 ? * 4 SyncFields.1=0 15 3 * * ? SyncFields.2=0 0 22 ? * 4",
				query("SELECT trigger_name || '=' || cron_expression FROM QRTZ_CRON_TRIGGERS ORDER BY 1"));
		// The manual machine's jobs exist without triggers.
		assertEquals("RetrieveLog.3 SyncFields.3",
				query("SELECT job_name FROM QRTZ_JOB_DETAILS WHERE job_name NOT IN"
						+ " (SELECT job_name FROM QRTZ_TRIGGERS) ORDER BY 1"));
	}

	@Test
	public void withoutQuartzPropertiesTheRunFailsOnThatError() throws Exception {
		File noQuartz = newHome("upgrade11-noquartz");
		// Without quartz.properties, the run must end on FileNotFoundException with no
		// NullPointerException after it.
		new File(noQuartz, "apps/AC/upgrade/lib/quartz.properties").delete();
		String failed = run(noQuartz, "1.1", 1);
		assertTrue(failed, failed.contains("FileNotFoundException"));
		assertFalse(failed, failed.contains("NullPointerException"));
	}

	@Test
	public void aMachineThatFailsEndsTheRunBeforeTheDayLogs() throws Exception {
		File badDate = newHome("upgrade11-baddate");
		// Only the weekly machine gets an unparseable last run, and the run must stop before the
		// logs are upgraded.
		Files.writeString(new File(badDate, "apps/AC/config/reproductiondevices.xml").toPath(),
				DEVICES.replace("<frequency type=\"weekly\"", "<lastrun date=\"yesterday\"/><frequency type=\"weekly\""));
		dayLog(badDate, "732c3b10-fc02-11d6-bd13-0002a58801d2", "20060301", Upgrade12Test.PLOT);
		String failed = run(badDate, "1.1", 1);
		assertTrue(failed, failed.contains("Unparseable date: \"yesterday\""));
		assertFalse(failed, failed.contains("Upgrading logdata"));
	}

	@Test
	public void aJobThatFailsKeepsWhatTheDayLogsBeforeItGave() throws Exception {
		File failing = newHome("upgrade11-failingjob");
		Files.writeString(new File(failing, "apps/AC/config/reproductiondevices.xml").toPath(), DEVICES);
		String plotter = "732c3b10-fc02-11d6-bd13-0002a58801d2";
		dayLog(failing, plotter, "20060301", Upgrade12Test.PLOT);
		// The second day log lacks the received element, which makes its job fail.
		dayLog(failing, plotter, "20060302", Upgrade12Test.PLOT.replace("<received date=\"2006-03-01 10:00:00\"/>", ""));
		run(failing, "1.1", 1);
		// the first day log, removed from the store, stays in the database
		assertEquals("[log." + plotter + ".20060302]", Arrays.toString(new File(failing, "apps/AC/store").list()));
		// The database is opened on the failed home and shut down in the finally block.
		try (Connection ac = open(failing); ResultSet rs = ac.createStatement().executeQuery("SELECT COUNT(*) FROM PLCDATA")) {
			rs.next();
			assertEquals(2, rs.getInt(1));
		} finally {
			shutdown(failing);
		}
	}
}
