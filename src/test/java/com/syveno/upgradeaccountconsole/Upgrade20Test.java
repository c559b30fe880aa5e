/*
 * Sets up an Account Console 2.0 home and runs the upgrade once in a separate JVM. The setup first
 * drops the log data tables from the sample Derby database and creates the old 2.0 job tables,
 * filling them with three jobs and five deliveries. A local HTTP server answers the version probe
 * for machine A only. The tests then query the shared con and output set by upgrade. Each delivery
 * becomes one PLCDATA row.
 */
package com.syveno.upgradeaccountconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.upgradeaccountconsole.control.UpgradeFactory;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * UpgradeManager on a home whose database holds an Account Console 2.0 installation's tables, its
 * machines and job tables but no log data tables yet: two machines, one whose AccountLogic answers
 * the version probe (a local server) and one that does not, and three jobs with deliveries, pages,
 * layers, media, finishing and account fields.
 */
public class Upgrade20Test extends UpgradeRun {


	@BeforeClass
	public static void upgrade() throws Exception {
		// Binds to loopback on a free port, given by port 0. The port is read after start and
		// stored as machine A's host.
		HttpServer accountLogic = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		accountLogic.createContext("/servlet/ALGetVersion", exchange -> {
			// The build has a trailing space; the test expects it trimmed to 42.
			byte[] answer = "<versioninfo>\n  <version>2.1.0</version>\n  <build>42 </build>\n</versioninfo>\n"
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		accountLogic.start();
		home = newHome("upgrade20");
		try (Connection old = open(home); PreparedStatement machines = old.prepareStatement(
				"INSERT INTO MACHINE (id, name, host, machineId) VALUES (1, 'A', ?, 'TDS-A'), (2, 'B', '127.0.0.1:1', 'TDS-B')")) {
			machines.setString(1, "127.0.0.1:" + accountLogic.getAddress().getPort());
			machines.executeUpdate();
		}
		// Field codes are mapped from these integers. With these rows, job 1 is expected to show
		// channel type SMB, source S3, PDF, LINEART, processing PLOT/DONE, medium BOND/NORMAL and
		// folding DIN2.
		derby(home,
			// a 2.0 installation's database has no log data tables yet
			"DROP TABLE PLCDATA", "DROP TABLE USERDATA", "DROP TABLE EXTENDEDFILTERS",
			"CREATE TABLE host (id INTEGER, address VARCHAR(64))",
			"CREATE TABLE jobdata (id INTEGER, jobuniqueid INTEGER, jobname VARCHAR(64), received TIMESTAMP,"
					+ " machine INTEGER, completionid INTEGER, accountid VARCHAR(32), userid VARCHAR(32),"
					+ " channeltype INTEGER, sourcehost INTEGER)",
			"CREATE TABLE delivery (id INTEGER, jobdata INTEGER, delivered TIMESTAMP)",
			"CREATE TABLE processing (id INTEGER, delivery INTEGER, type INTEGER, completion INTEGER,"
					+ " layer INTEGER, outputpage INTEGER)",
			"CREATE TABLE layer (id INTEGER, inputpage INTEGER)",
			"CREATE TABLE operation (layer INTEGER, type INTEGER, direction INTEGER, angle INTEGER,"
					+ " width INTEGER, height INTEGER)",
			"CREATE TABLE inputpage (id INTEGER, pagenumber INTEGER, sourcelocation INTEGER, sourcetype INTEGER,"
					+ " originaltype INTEGER, sourcewidth BIGINT, sourceheight BIGINT)",
			"CREATE TABLE sourcelocation (id INTEGER, type INTEGER, index INTEGER)",
			"CREATE TABLE outputpage (id INTEGER, pagenumber INTEGER, width BIGINT, height BIGINT,"
					+ " mediumsource INTEGER, medium INTEGER, destination INTEGER, colormode VARCHAR(16),"
					+ " filesize BIGINT, filetype INTEGER, compression INTEGER)",
			"CREATE TABLE finishing (outputpage INTEGER, type VARCHAR(8), method INTEGER, bidirectional SMALLINT)",
			"CREATE TABLE medium (id INTEGER, type INTEGER, weight INTEGER, special SMALLINT)",
			"CREATE TABLE mediumsource (id INTEGER, name VARCHAR(32))",
			"CREATE TABLE destination (id INTEGER, name VARCHAR(32))",
			"CREATE TABLE accountingdata (id INTEGER, delivery INTEGER)",
			"CREATE TABLE fielddata (accountingdata INTEGER, field_key VARCHAR(32), value VARCHAR(64))",
			"INSERT INTO host VALUES (1, '10.1.2.3')",
			// a plot job on A delivered twice, a scan-to-file job on B, a later job on A whose second
			// delivery has no date
			"INSERT INTO jobdata VALUES (1, 17, 'plan.plt', '2006-03-01 10:00:00', 1, 2, 'ACC1', 'ann', 1, 1),"
					+ " (2, 5, 'scan.pdf', '2006-03-02 09:00:00', 2, 1, 'ACC2', 'bob', 0, NULL),"
					+ " (3, 18, 'late.plt', '2006-03-05 08:00:00', 1, 1, 'ACC1', 'ann', 1, 1)",
			"INSERT INTO delivery VALUES (1, 1, '2006-03-01 10:05:00'), (2, 1, '2006-03-01 10:20:00'),"
					+ " (3, 2, '2006-03-02 09:01:00'), (4, 3, '2006-03-05 08:30:00'), (5, 3, NULL)",
			"INSERT INTO processing VALUES (1, 1, 0, 0, 1, 1), (2, 2, 0, 0, 1, 1), (3, 3, 2, 0, 2, 2), (4, 4, 0, 0, 1, 1),"
					+ " (5, 5, 0, 0, 1, 1)",
			"INSERT INTO layer VALUES (1, 1), (2, 2)",
			"INSERT INTO operation VALUES (1, 0, 1, NULL, NULL, NULL), (1, 1, NULL, 90, NULL, NULL), (1, 2, NULL, NULL, 50, 0)",
			"INSERT INTO inputpage VALUES (1, 1, 1, 2, 3, 841, 594), (2, 1, 2, 0, 2, 210, 297)",
			"INSERT INTO sourcelocation VALUES (1, 1, 3), (2, 0, 1)",
			"INSERT INTO outputpage VALUES (1, 1, 841, 1189, 1, 1, 1, 'color', NULL, NULL, NULL),"
					+ " (2, 1, 210, 297, NULL, NULL, 2, NULL, 12345, 2, 6)",
			"INSERT INTO finishing VALUES (1, 'fold', 2, 1)",
			"INSERT INTO medium VALUES (1, 6, 1, 0)",
			"INSERT INTO mediumsource VALUES (1, 'Roll 1')",
			"INSERT INTO destination VALUES (1, 'Top tray'), (2, 'scan share')",
			"INSERT INTO accountingdata VALUES (1, 1), (2, 2)",
			"INSERT INTO fielddata VALUES (1, 'PROJECT', 'Alpha'), (1, 'DEPT', 'R&D'), (2, 'PROJECT', 'Beta')");
		try {
			// run shuts the embedded Derby database down first so that the child JVM can open it.
			// The finally block stops the server at once, even if the run fails.
			upgrade("2.0");
		} finally {
			accountLogic.stop(0);
		}
	}

	@Test
	public void transfersEveryDeliveryAndProbesEachMachine() throws Exception {
		assertTrue(output, output.contains("All existing data has been transferred."));
		assertTrue(output, output.contains("Could not get the version for machine 'B'."));
		// B's probe failed, so its version and build are NULL. The concatenation is then NULL and
		// is printed as null.
		assertEquals("2.1.0/42 null", query("SELECT productVersion || '/' || productBuild FROM MACHINE ORDER BY id"));
		// Five deliveries give five rows; job 3's delivery without a date is kept too.
		assertEquals("5", query("SELECT COUNT(*) FROM PLCDATA"));
		assertEquals("PROJECT=Alpha DEPT=R&D PROJECT=Beta", query("SELECT field || '=' || value FROM USERDATA ORDER BY id"));
	}

	@Test
	public void mapsOldColumnsOntoTheLogDataColumns() throws Exception {
		// Layer 1's operations give mirror LR, rotation 90 and scale 50 by 0. The expected height
		// scale is 100, so a zero scale is stored as 100. JobInt repeats the job unique id, 17.
		assertEquals("plan.plt 17 17 2 ACC1 ann TDS-A 2006-03-01 10:00:00.0 10.1.2.3 SMB 1 S3 841 594 PDF 1 LINEART"
				+ " DONE PLOT 1 2006-03-01 10:20:00.0 841 1189 Top tray color N BOND NORMAL Roll 1 DIN2 LR 90 50 100 1",
				row("SELECT JobID, JobUID, JobInt, CmpId, AccID, UserID, MachID, Rcv, JobSrc, ChnType, machine, SrcLoc,"
						+ " SrcWth, SrcHgt, SrcType, SrcPg, OrigType, PrcCmplt, PrcType, OutPg, Dlv, OutWth, OutHgt, MedDst,"
						+ " ColMod, MedSpc, MedType, MedWgt, MedSrc, Fold, Mirror, Rot, WthScl, HgtScl, VERSION"
						+ " FROM PLCDATA WHERE Dlv = '2006-03-01 10:20:00'"));
		// Layer 2 has no operations, so scale is 100 by 100 and rotation 0. The file type and
		// compression codes, 2 and 6, are expected as PDF and FLATE.
		assertEquals("scan.pdf 12345 PDF FLATE STF 100 100 0 scan share",
				row("SELECT JobID, FileSz, FileType, FileCmpr, PrcType, WthScl, HgtScl, Rot, FileDst FROM PLCDATA WHERE machine = 2"));
	}

	@Test
	public void aDeliveryTakesNoValueOfTheDeliveryBefore() throws Exception {
		// Job 3's second delivery has no date, and its Dlv stays null rather than copying 08:30.
		assertEquals("2006-03-05 08:30:00.0 null", query("SELECT Dlv FROM PLCDATA WHERE JobID = 'late.plt' ORDER BY id"));
	}

	@Test
	public void aFailedLogDataStepEndsTheRunWithStatusOne() throws Exception {
		// a home whose database holds no 2.0 job tables
		String failed = run(newHome("upgrade20-nojobs"), "2.0", 1);
		// A fresh home still has the log data tables but none of the old job tables, so the
		// transfer must fail with status 1.
		assertFalse(failed, failed.contains("All existing data has been transferred."));
	}

	@Test
	public void buildsTheJobUidFromMachineJobCompletionAndReceived() throws Exception {
		// The uid is machine.job unique id.completion id.received milliseconds. Job 1's two
		// deliveries share it, so both PLCDATA rows match. All three of its account fields match
		// too: two from delivery 1 and one from delivery 2.
		String uid = "1.17.2." + Timestamp.valueOf("2006-03-01 10:00:00").getTime();
		assertEquals("2", query("SELECT COUNT(*) FROM PLCDATA WHERE uid = ?", uid));
		assertEquals("3", query("SELECT COUNT(*) FROM USERDATA WHERE job = ? AND machine = 1", uid));
	}

	@Test
	public void setsLastDeliveredDatesPerJobAndMachine() throws Exception {
		// lastdelivered is each job's latest dated delivery, so both rows of job 1 hold 10:20.
		// Ordered by Dlv, job 3's undated row comes last.
		assertEquals("2006-03-01 10:20:00.0 2006-03-01 10:20:00.0 2006-03-02 09:01:00.0 2006-03-05 08:30:00.0 2006-03-05 08:30:00.0",
				query("SELECT lastdelivered FROM PLCDATA ORDER BY Dlv"));
		// Machine A begins at 10:20, not at its first delivery at 10:05. Its range spans the
		// earliest and latest lastdelivered of its rows.
		assertEquals("2006-03-01 10:20:00.0/2006-03-05 08:30:00.0 2006-03-02 09:01:00.0/2006-03-02 09:01:00.0",
				query("SELECT CAST(logdatabegin AS VARCHAR(32)) || '/' || CAST(logdataend AS VARCHAR(32)) FROM MACHINE ORDER BY id"));
	}

	@Test
	public void anUnknownVersionRunsNoStep() throws Exception {
		// Only versions with a known upgrade sequence run steps: 2.0.1 has none, while 2.0 has at
		// least one.
		assertTrue(UpgradeFactory.getUpgradeSequence("2.0.1").isEmpty());
		assertFalse(UpgradeFactory.getUpgradeSequence("2.0").isEmpty());
	}
}
