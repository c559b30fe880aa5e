package com.syveno.upgradeaccountconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syveno.accountconsole.service.hibernate.HibernateService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.AfterClass;

/**
 * Runs UpgradeManager as its README command does, in a JVM of its own, on a copy of the sample
 * Account Console home (stubs/home) that a test fills with old data; the tests then read the
 * Account Console's database.
 */
abstract class UpgradeRun {

	protected static File home;
	protected static String output;
	protected static Connection con;

	/**
	 * @return a fresh copy of the sample home, with the Account Console's database made
	 */
	static File newHome(String name) throws Exception {
		Path home = new File(name).getAbsoluteFile().toPath();
		if (Files.exists(home)) {
			try (Stream<Path> old = Files.walk(home)) {
				old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		Path sample = new File(System.getProperty("project.basedir"), "stubs/home").toPath();
		try (Stream<Path> files = Files.walk(sample)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = home.resolve(sample.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(to);
				} else {
					Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		HibernateService service = new HibernateService();
		service.setDialect("net.sf.hibernate.dialect.DerbyDialect");
		service.setDriver("org.apache.derby.jdbc.EmbeddedDriver");
		service.setUser("tulipbridge");
		service.setPassword("");
		service.setURL(url(home.toFile()));
		service.init();
		return home.toFile();
	}

	/**
	 * @return a connection to the home's Account Console database; close it with shutdown
	 */
	static Connection open(File home) throws SQLException {
		return DriverManager.getConnection(url(home), "tulipbridge", "");
	}

	/**
	 * Closes the home's database, so that another JVM may open it.
	 */
	static void shutdown(File home) {
		try {
			DriverManager.getConnection(url(home) + ";shutdown=true");
		} catch (SQLException expected) {
			// 08006: the database is shut down
		}
	}

	/**
	 * Runs UpgradeManager on the home, which must exit with status 0, and opens the home's database.
	 */
	static void upgrade(String version) throws Exception {
		output = run(home, version, 0);
		con = open(home);
	}

	@AfterClass
	public static void close() throws Exception {
		if (con != null) {
			con.close();
			con = null;
		}
		shutdown(home);
	}

	/**
	 * @return what UpgradeManager printed; it must exit with the given status
	 */
	static String run(File home, String version, int status) throws Exception {
		shutdown(home);
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp", System.getProperty("java.class.path"),
				"com.syveno.upgradeaccountconsole.control.UpgradeManager", home.getPath(), version);
		pb.redirectErrorStream(true);
		Process process = pb.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = process.getInputStream()) {
			in.transferTo(out);
		}
		assertEquals(out.toString(), status, process.waitFor());
		return out.toString();
	}

	/**
	 * Writes the home's Account Console preferences: the active fields database and when the
	 * dialog was last published.
	 */
	static void preferences(File home, String active, long lastPublished) throws Exception {
		Files.writeString(new File(home, "apps/AC/config/accountconsole.xml").toPath(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<preferences EXTERNAL_XML_VERSION=\"1.0\"><root type=\"system\"><map/>"
						+ "<node name=\"database\"><map><entry key=\"active\" value=\"" + active + "\"/>"
						+ "<entry key=\"jdbc_url_path\" value=\"jdbc:odbc:DRIVER={Microsoft Access Driver (*.mdb)};DBQ=\"/></map></node>"
						+ "<node name=\"cache\"><map><entry key=\"last-published\" value=\"" + lastPublished + "\"/></map></node>"
						+ "</root></preferences>\n");
	}

	/**
	 * Runs SQL on the home's Account Console database.
	 */
	static void derby(File home, String... sql) throws Exception {
		try (Connection ac = open(home); Statement s = ac.createStatement()) {
			for (String q : sql) {
				s.execute(q);
			}
		}
	}

	/**
	 * Runs SQL on an old HSQL file database (made when missing) and shuts it down.
	 */
	static void hsql(File database, String... sql) throws Exception {
		Class.forName("org.hsqldb.jdbcDriver");
		try (Connection con = DriverManager.getConnection("jdbc:hsqldb:" + database.getAbsolutePath(), "sa", "");
				Statement s = con.createStatement()) {
			for (String q : sql) {
				s.execute(q);
			}
			s.execute("SHUTDOWN");
		}
	}

	/**
	 * Makes an old 1.1/1.2 fields database, with the schema of the tool's own fields database in
	 * the sample home, and fills it.
	 */
	static void oldFields(File home, String active, String... sql) throws Exception {
		File dir = new File(home, "apps/AC/upgrade/data/" + active);
		dir.mkdirs();
		for (String f : new String[] { "fields.script", "fields.properties" }) {
			Files.copy(new File(home, "apps/AC/upgrade/database/fields.data/" + f).toPath(), new File(dir, f).toPath());
		}
		hsql(new File(dir, "fields"), sql);
	}

	/**
	 * Puts a day log of an old machine into the home's store.
	 */
	static void dayLog(File home, String oldId, String day, String xml) throws Exception {
		File store = new File(home, "apps/AC/store");
		store.mkdirs();
		Files.writeString(new File(store, "log." + oldId + "." + day).toPath(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<logdata machineType=\"TDS700\">\n" + xml + "</logdata>\n");
	}

	/** @return the first column of every row, space separated */
	static String query(String sql, Object... params) throws Exception {
		StringBuilder result = new StringBuilder();
		try (PreparedStatement s = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				s.setObject(i + 1, params[i]);
			}
			ResultSet rs = s.executeQuery();
			while (rs.next()) {
				result.append(result.length() == 0 ? "" : " ").append(rs.getString(1));
			}
		}
		return result.toString();
	}

	/** @return every column of the first row, space separated */
	static String row(String sql) throws Exception {
		StringBuilder result = new StringBuilder();
		try (Statement s = con.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			assertTrue(sql, rs.next());
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				result.append(i == 1 ? "" : " ").append(rs.getString(i));
			}
		}
		return result.toString();
	}

	private static String url(File home) {
		return "jdbc:derby:" + home.getAbsolutePath() + "/apps/AC/data/entity";
	}
}
