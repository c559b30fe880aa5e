/*
 * Builds an Account Console 1.0 home with an Access file of fields, enumerations and hash codes,
 * runs the upgrade once for the class and checks the result through UpgradeRun's query and output.
 * The Access file is written through UCanAccess loaded from its own class loader. After the
 * upgrade, the fields, their dependent values and the hash are read back from the new tables, and
 * the Access file must be gone.
 */
package com.syveno.upgradeaccountconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.Statement;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * UpgradeManager on an Account Console 1.0 home: the fields in an Access file, through the
 * JDBC-ODBC bridge's replacement (its machines and day logs are upgraded as 1.1's).
 */
public class Upgrade10Test extends UpgradeRun {

	/**
	 * The Access file, written before the upgrade and checked after it.
	 */
	private static File mdb;

	@BeforeClass
	public static void upgrade() throws Exception {
		home = newHome("upgrade10");
		preferences(home, "fields.mdb", -1);
		mdb = new File(home, "apps/AC/upgrade/data/fields.mdb");
		// The data folder must exist before UCanAccess creates the file in it.
		mdb.getParentFile().mkdirs();
		// DEPT has two values, and PROJECT depends on DEPT through supplier_id with one value per
		// DEPT value. PIN carries the only hash.
		access("CREATE TABLE Fields (field_id TEXT(64), sequence INTEGER, caption TEXT(255), required INTEGER,"
				+ " ui_type INTEGER, content_type INTEGER, supplier_id TEXT(64))",
				"CREATE TABLE Enumerations (field_id TEXT(64), supplier_value TEXT(255), value_id TEXT(255), sequence INTEGER,"
						+ " caption TEXT(255))",
				"CREATE TABLE HashCodes (field_id TEXT(64), supplier_value TEXT(255), hash TEXT(255))",
				"INSERT INTO Fields VALUES ('DEPT', 1, 'Department', 1, 1, 1, NULL)",
				"INSERT INTO Fields VALUES ('PROJECT', 2, 'Project', 0, 1, 1, 'DEPT')",
				"INSERT INTO Fields VALUES ('PIN', 3, 'Pin code', 2, 2, 2, NULL)",
				"INSERT INTO Enumerations VALUES ('DEPT', NULL, 'R&D', 1, 'Research')",
				"INSERT INTO Enumerations VALUES ('DEPT', NULL, 'SALES', 2, 'Sales')",
				"INSERT INTO Enumerations VALUES ('PROJECT', 'R&D', 'ALPHA', 1, 'Alpha')",
				"INSERT INTO Enumerations VALUES ('PROJECT', 'SALES', 'OMEGA', 1, 'Omega')",
				"INSERT INTO HashCodes VALUES ('PIN', '1234', '81dc9bdb52d04dc20036dbd8313ed055')");
		upgrade("1.0");
	}

	/** Writes the Access file with UCanAccess, loaded apart as the bridge's replacement loads it. */
	private static void access(String... sql) throws Exception {
		// Every file under target/ucanaccess in project.basedir goes on the class path; a missing
		// folder makes listFiles return null and the loop throw.
		File[] jars = new File(System.getProperty("project.basedir"), "target/ucanaccess").listFiles();
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++) {
			urls[i] = jars[i].toURI().toURL();
		}
		// With the platform class loader as parent, the test class path stays out, and the driver
		// is used directly rather than through DriverManager.
		Driver driver = (Driver) Class.forName("net.ucanaccess.jdbc.UcanaccessDriver", true,
				new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())).getDeclaredConstructor().newInstance();
		// newdatabaseversion=V2000 makes UCanAccess create the file in that format when it does
		// not exist; the statements then run in order.
		try (Connection access = driver.connect("jdbc:ucanaccess://" + mdb + ";newdatabaseversion=V2000", new Properties());
				Statement s = access.createStatement()) {
			for (String q : sql) {
				s.execute(q);
			}
		}
	}

	@Test
	public void upgradesTheAccessFields() throws Exception {
		assertTrue(output, output.contains("All existing data has been transferred."));
		// The integer codes map as in the rows above: required 1, 0 and 2 become YES, NO and
		// ONDEVICE, and ui_type 1 and 2 become LIST and PASSWORD.
		assertEquals("DEPT/LIST/YES PROJECT/LIST/NO PIN/PASSWORD/ONDEVICE",
				query("SELECT code || '/' || displayType || '/' || required FROM FIELD ORDER BY id"));
		// Dependent values are shown with their supplier's code as a prefix, so R&D:ALPHA is ALPHA
		// under R&D.
		assertEquals("R&D SALES R&D:ALPHA SALES:OMEGA", query("SELECT COALESCE(s.code || ':', '') || v.code"
				+ " FROM FIELDVALUE v JOIN ENUMRANGE r ON v.range = r.id LEFT JOIN FIELDVALUE s ON r.supplierValue = s.id ORDER BY v.id"));
		// The hash string is kept exactly as stored and tied to the value 1234.
		assertEquals("1234=81dc9bdb52d04dc20036dbd8313ed055",
				query("SELECT v.code || '=' || c.hashString FROM HASHCODE c, FIELDVALUE v WHERE c.value = v.id"));
		assertFalse(mdb.exists());
	}
}
