package com.syveno.upgradeaccountconsole;

import static org.junit.Assert.assertEquals;

import com.syveno.accountconsole.service.hibernate.HibernateService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Runs UpgradeManager as its README command does, in a JVM of its own, on a copy of the sample
 * Account Console home (stubs/home) that a test fills with old data.
 */
class UpgradeRun {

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
	 * @return what UpgradeManager printed; it must exit with status 0
	 */
	static String run(File home, String version) throws Exception {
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
		assertEquals(out.toString(), 0, process.waitFor());
		return out.toString();
	}

	private static String url(File home) {
		return "jdbc:derby:" + home.getAbsolutePath() + "/apps/AC/data/entity";
	}
}
