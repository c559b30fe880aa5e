/*
 * Builds an Account Console 1.2 home in a class-level setup, runs the upgrade once in a separate
 * JVM through UpgradeRun, and then checks the new Derby database with queries only. The setup
 * fills three old HSQL file databases (fields, machines, Quartz jobs) and writes four day log
 * files. It then calls upgrade, which sets the shared static output and con that every test reads.
 * All but one test depend on that single run, so none of them may change the database.
 * aFieldThatFailsEndsTheRun builds a home of its own and expects the tool to exit with status 1.
 */
package com.syveno.upgradeaccountconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.entity.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobDataMap;

/**
 * UpgradeManager on an Account Console 1.2 home: the fields in the old HSQL fields database, the
 * machines in the old entity database with their tasks in the old Quartz database, and day logs.
 */
public class Upgrade12Test extends UpgradeRun {

	/** a day log of old machine 7: a plot delivered on special media and folded, then aborted */
	static final String PLOT = "<job name=\"plan.plt\" UID=\"17\" accountId=\"ACC1\" userId=\"ann\" source=\"pc17\""
			+ " channelType=\"SMB\" machineId=\"TDS-A\" completionId=\"2\">\n"
			+ " <received date=\"2006-03-01 10:00:00\"/>\n"
			+ " <inputpage id=\"i1\" location=\"S3\" pageNumber=\"1\" sourceType=\"PDF\" originalType=\"LINEART\">"
			+ "<dimension width=\"841\" height=\"594\"/></inputpage>\n"
			+ " <inputpage id=\"i2\" location=\"F1\" pageNumber=\"2\" sourceType=\"TIFF\" originalType=\"MAP\">"
			+ "<dimension width=\"420\" height=\"297\"/></inputpage>\n"
			+ " <layer id=\"l1\" source=\"i2\" rotation=\"90\" mirror=\"LR\"><scale width=\"50\" height=\"75\"/>"
			+ "<processing type=\"COPY\" completion=\"DONE\"/></layer>\n"
			+ " <layer id=\"l2\" source=\"i1\" rotation=\"0\" mirror=\"NONE\"><processing completion=\"ABRT\"/></layer>\n"
			+ " <physicaloutputpage pageNumber=\"1\" destination=\"Top tray\" colorMode=\"color\" qualityMode=\"normal\""
			+ " contentMode=\"lines\" mediaType=\"BOND\" mediaWeight=\"NORMAL\" mediaSource=\"Roll 1\">"
			+ "<delivered date=\"2006-03-01 10:20:00\"/><dimension width=\"841\" height=\"1189\"/>"
			+ "<resolution width=\"600\" height=\"400\"/><specialmedia/><finishing type=\"folding\" value=\"DIN\"/>"
			+ "<layerref id=\"l1\"/></physicaloutputpage>\n"
			+ " <abortedpage><layerref id=\"l2\"/></abortedpage>\n"
			+ " <accountingdata><field id=\"PROJECT\" value=\"ALPHA\"/><field id=\"DEPT\" value=\"R&amp;D\"/></accountingdata>\n"
			+ "</job>\n";


	@BeforeClass
	public static void upgrade() throws Exception {
		home = newHome("upgrade12");
		// The active name picks the folder that oldFields fills. The timestamp is read back as
		// DIALOG.lastPublished in upgradesFieldsMachinesAndDayLogs.
		preferences(home, "fieldsdb", 1136073600000L);
		// The three small integer codes of each field become displayType, required and
		// contentType. For example, PIN's 2, 2, 2 becomes PASSWORD/ONDEVICE/HASHTABLE and NOTE's
		// 0, 0, 0 becomes TEXT/NO/TEXT. PROJECT's last column, 0, is DEPT's id and becomes its
		// supplier.
		oldFields(home, "fieldsdb",
				// DEPT: a list; PROJECT depends on DEPT, one of its ranges on an unknown DEPT value;
				// PIN: hash codes; NOTE: free text
				"INSERT INTO Fields VALUES (0, 'DEPT', 1, 'Department', 1, 1, 1, NULL)",
				"INSERT INTO Fields VALUES (1, 'PROJECT', 2, 'Project', 0, 1, 1, 0)",
				"INSERT INTO Fields VALUES (2, 'PIN', 3, 'Pin code', 2, 2, 2, NULL)",
				"INSERT INTO Fields VALUES (3, 'NOTE', 4, 'Note', 0, 0, 0, NULL)",
				"INSERT INTO EnumerationRanges VALUES (0, 0, NULL)", "INSERT INTO EnumerationRanges VALUES (1, 1, 'R&D')",
				"INSERT INTO EnumerationRanges VALUES (2, 1, 'HR')",
				"INSERT INTO EnumerationValues VALUES (0, 'SALES', 2, 'Sales')",
				"INSERT INTO EnumerationValues VALUES (0, 'R&D', 1, 'Research')",
				"INSERT INTO EnumerationValues VALUES (1, 'ALPHA', 1, 'Alpha')",
				"INSERT INTO EnumerationValues VALUES (1, 'BETA', 2, 'Beta')",
				"INSERT INTO EnumerationValues VALUES (2, 'GAMMA', 1, 'Gamma')",
				"INSERT INTO HashTables VALUES (2, 'iso-8859-1')",
				"INSERT INTO HashCodes VALUES (2, '1234', '81dc9bdb52d04dc20036dbd8313ed055')");
		// Old machine ids 7 and 9 are renumbered 1 and 2. Their autosync strings 'true' and
		// 'false' are expected as 1 and 0.
		hsql(new File(home, "apps/AC/upgrade/data/entity/entity"),
				"CREATE TABLE Machine (id INTEGER, name VARCHAR(64), host VARCHAR(64), autosync VARCHAR(8))",
				"INSERT INTO Machine VALUES (7, 'Plotter', 'plotter1', 'true')",
				"INSERT INTO Machine VALUES (9, 'Scanner', 'scanner1', 'false')");
		// The job data holds the old package's Message class and old machine id 7. The tests
		// expect them back as com.syveno.accounting.entity.Message and machineId 1.
		JobDataMap old = new JobDataMap();
		old.put("lastRetrieved", "20060228");
		old.put("machineId", 7);
		old.put("Message", new com.syveno.accountconsole.entity.Message("console", "task.retrieved", (Object) "plotter1"));
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(data)) {
			out.writeObject(old);
		}
		File quartz = new File(home, "apps/AC/upgrade/data/quartz/quartz");
		// This hsql call also loads the HSQL driver, which the plain DriverManager call below
		// relies on. The job row is inserted separately because its data is binary and hsql only
		// runs SQL text.
		hsql(quartz, "CREATE TABLE qrtz_cron_triggers (trigger_name VARCHAR(80), trigger_group VARCHAR(80), cron_expression VARCHAR(80))",
				"CREATE TABLE qrtz_job_details (job_name VARCHAR(80), job_group VARCHAR(80), job_data LONGVARBINARY)",
				"INSERT INTO qrtz_cron_triggers VALUES ('RetrieveLog.7', 'MachineTasks', '0 30 2 * * ?')");
		try (Connection jobs = DriverManager.getConnection("jdbc:hsqldb:" + quartz.getAbsolutePath(), "sa", "");
				PreparedStatement job = jobs.prepareStatement("INSERT INTO qrtz_job_details VALUES ('RetrieveLog.7', 'MachineTasks', ?)")) {
			job.setBytes(1, data.toByteArray());
			job.executeUpdate();
			// SHUTDOWN releases the file database so that the upgrade's own JVM can open it.
			jobs.createStatement().execute("SHUTDOWN");
		}
		// Files are named log.<old machine id>.<day>. The same plot log also goes to id 99, which
		// has no machine row, so it is not transferred.
		dayLog(home, "7", "20060301", PLOT);
		dayLog(home, "9", "20060302", "<job name=\"scan.tif\" UID=\"5\" machineId=\"TDS-B\" completionId=\"1\">"
				+ "<received date=\"2006-03-02 09:00:00\"/><inputpage id=\"i\" location=\"F1\"><dimension width=\"1\" height=\"2\"/></inputpage>"
				+ "<layer id=\"l\" source=\"i\"><processing type=\"STF\" completion=\"DONE\"/></layer>"
				+ "<digitaloutputpage pageNumber=\"1\" compression=\"GROUP4\" size=\"4096\" type=\"TIFF\">"
				+ "<delivered date=\"2006-03-02 09:01:00\"/><layerref id=\"l\"/></digitaloutputpage>"
				+ "<accountingdata><field id=\"PROJECT\" value=\"BETA\"/></accountingdata></job>\n");
		dayLog(home, "99", "20060303", PLOT);
		// Truncated XML, so this log cannot be parsed.
		dayLog(home, "9", "20060304", "<job name=\"broken.plt\"");
		// The run must still exit with status 0 even though two logs are left in the store.
		upgrade("1.2.5");
	}

	@Test
	public void upgradesFieldsMachinesAndDayLogs() throws Exception {
		assertTrue(output, output.contains("All existing data has been transferred."));
		assertEquals("DEPT PROJECT PIN NOTE", query("SELECT code FROM FIELD ORDER BY id"));
		assertEquals("2006-01-01 00:00:00.0", query("SELECT lastPublished FROM DIALOG"));
		assertEquals("Plotter/1 Scanner/0", query("SELECT name || '/' || CAST(autoSync AS CHAR(1)) FROM MACHINE ORDER BY id"));
		// Three rows: the plot's physical output page and its aborted page, plus the scan's
		// digital page. If the log of machine 99 had been taken, the count would be 5.
		assertEquals("3", query("SELECT COUNT(*) FROM PLCDATA"));
		// The order is by new machine, then field descending: machine 1 gives PROJECT then DEPT,
		// and machine 2 gives PROJECT. The escaped R&amp;D arrives as R&D.
		assertEquals("PROJECT=ALPHA DEPT=R&D PROJECT=BETA",
				query("SELECT field || '=' || value FROM USERDATA ORDER BY machine, field DESC"));
		// Each field value used in the logs appears once, sorted as text.
		assertEquals("DEPT=R&D PROJECT=ALPHA PROJECT=BETA", query("SELECT field || '=' || value FROM EXTENDEDFILTERS ORDER BY 1"));
		// a day log that does not parse stays in the store
		assertEquals("[log.9.20060304, log.99.20060303]", new TreeSet<String>(Arrays.asList(new File(home, "apps/AC/store").list())).toString());
	}

	@Test
	public void oldIntegerCodesBecomeEnumsAndRangesTheirValues() throws Exception {
		// The four rows are in id order: DEPT, PROJECT, PIN, NOTE.
		assertEquals("LIST/YES/ENUM LIST/NO/ENUM PASSWORD/ONDEVICE/HASHTABLE TEXT/NO/TEXT",
				query("SELECT displayType || '/' || required || '/' || contentType FROM FIELD ORDER BY id"));
		// The first query lists DEPT's values. R&D comes before SALES even though SALES was
		// inserted first, matching their third column, 1 and 2. The second query lists PROJECT's
		// values through the range whose supplier value is R&D.
		assertEquals("R&D:Research SALES:Sales | R&D:ALPHA:Alpha R&D:BETA:Beta",
				query("SELECT v.code || ':' || v.caption FROM FIELDVALUE v, ENUMRANGE r, METADATA m, FIELD f"
						+ " WHERE v.range = r.id AND r.enumeration = m.id AND m.field = f.id AND f.code = 'DEPT' ORDER BY v.id")
						+ " | " + query("SELECT s.code || ':' || v.code || ':' || v.caption FROM FIELDVALUE v, ENUMRANGE r, FIELDVALUE s"
								+ " WHERE v.range = r.id AND r.supplierValue = s.id ORDER BY v.id"));
		assertEquals("DEPT", query("SELECT s.code FROM FIELD f, FIELD s WHERE f.supplier = s.id AND f.code = 'PROJECT'"));
		assertEquals("1234 81dc9bdb52d04dc20036dbd8313ed055 ISO_8859_1 MD5",
				row("SELECT v.code, c.hashString, m.encoding, m.algorithm FROM HASHCODE c, FIELDVALUE v, METADATA m"
						+ " WHERE c.value = v.id AND c.hashTable = m.id"));
	}

	@Test
	public void aRangeOfAnUnknownSupplierValueIsSkippedWithAWarning() throws Exception {
		// Range 2 names DEPT value HR, which does not exist. The run only warns, and GAMMA, the
		// value in that range, is not imported.
		assertTrue(output, output.contains("Could not find value 'HR' for 'PROJECT' in 'DEPT'."));
		assertEquals("0", query("SELECT COUNT(*) FROM FIELDVALUE WHERE code = 'GAMMA'"));
	}

	@Test
	public void tasksTakeTheOldJobDataAndCronSchedules() throws Exception {
		// The trigger is renamed with the new machine id, 7 becoming 1, and keeps its cron
		// expression. No SyncFields job gets a trigger.
		assertEquals("RetrieveLog.1=0 30 2 * * ?", query("SELECT trigger_name || '=' || cron_expression FROM QRTZ_CRON_TRIGGERS"));
		assertEquals("0", query("SELECT COUNT(*) FROM QRTZ_TRIGGERS WHERE job_name LIKE 'SyncFields.%'"));
		Map<?, ?> data = jobData("RetrieveLog.1");
		assertEquals("20060228", data.get("lastRetrieved"));
		assertEquals(1, data.get("machineId"));
		Message message = (Message) data.get("Message");
		assertEquals("task.retrieved plotter1", message.getKey() + " " + message.getParams()[0]);
		// A SyncFields job exists for new machine 2, the old scanner 9.
		assertEquals(2, jobData("SyncFields.2").get("machineId"));
	}

	@Test
	public void anOutputPageRowResolvesItsLayerAndTheLayersInputPage() throws Exception {
		// The row is the physical page of the plot on machine 1. Its layer l1 takes input page i2,
		// so the source is F1, 420 × 297 and area 124740; the output area is 841 × 1189 = 999949.
		// The uid has the shape 1.<job UID>.<completion id>.<number>, the form Upgrade20Test
		// builds with the received time. specialmedia gives MedSpc Y, and lastdelivered equals
		// Dlv.
		assertEquals("plan.plt 17 2 ACC1 ann TDS-A 2006-03-01 10:00:00.0 pc17 SMB 1 1.17.2." + 1141207200000L
				+ " F1 420 297 124740 TIFF 2 MAP DONE COPY 1 2006-03-01 10:20:00.0 841 1189 999949 600 400 Top tray color lines"
				+ " normal Y BOND NORMAL Roll 1 DIN LR 90 50 75 2006-03-01 10:20:00.0",
				row("SELECT JobID, JobUID, CmpId, AccID, UserID, MachID, Rcv, JobSrc, ChnType, machine, uid, SrcLoc, SrcWth,"
						+ " SrcHgt, SrcArea, SrcType, SrcPg, OrigType, PrcCmplt, PrcType, OutPg, Dlv, OutWth, OutHgt, OutArea, ResX,"
						+ " ResY, MedDst, ColMod, ContMod, QualMod, MedSpc, MedType, MedWgt, MedSrc, Fold, Mirror, Rot, WthScl,"
						+ " HgtScl, lastdelivered FROM PLCDATA ORDER BY id"));
		// The aborted page's layer l2 had no processing type, so PrcType becomes REPLOT. Dlv,
		// MedType and Fold stay null.
		assertEquals("null null null REPLOT", row("SELECT Dlv, MedType, Fold, PrcType FROM PLCDATA WHERE PrcCmplt = 'ABRT'"));
		// A digital page fills the file columns; the media and finishing columns stay null.
		assertEquals("GROUP4 TIFF 4096 STF null null",
				row("SELECT FileCmpr, FileType, FileSz, PrcType, MedType, Fold FROM PLCDATA WHERE machine = 2"));
	}

	@Test
	public void aFieldThatFailsEndsTheRun() throws Exception {
		// The run must fail on this field's encoding, utf-16, before any machine is upgraded.
		File unknownEncoding = newHome("upgrade12-encoding");
		preferences(unknownEncoding, "fieldsdb", -1);
		oldFields(unknownEncoding, "fieldsdb", "INSERT INTO Fields VALUES (2, 'PIN', 3, 'Pin code', 2, 2, 2, NULL)",
				"INSERT INTO HashTables VALUES (2, 'utf-16')");
		String failed = run(unknownEncoding, "1.2", 1);
		assertFalse(failed, failed.contains("Upgrading machines"));
	}

	/**
	 * Reads the serialized job data from the upgraded Quartz tables through con, so it works only
	 * after upgrade. A missing job fails the assertion.
	 */
	private static Map<?, ?> jobData(String job) throws Exception {
		try (PreparedStatement s = con.prepareStatement("SELECT job_data FROM QRTZ_JOB_DETAILS WHERE job_name = ?")) {
			s.setString(1, job);
			ResultSet rs = s.executeQuery();
			assertTrue(job, rs.next());
			try (ObjectInputStream in = new ObjectInputStream(rs.getBinaryStream(1))) {
				return (Map<?, ?>) in.readObject();
			}
		}
	}
}
