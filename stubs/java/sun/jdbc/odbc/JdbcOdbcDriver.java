/*
 * Stand-in: the JDBC-ODBC bridge is gone from Java. This replacement (stubs/, design.md section 3)
 * takes the bridge's Access URLs, jdbc:odbc:...;DBQ=<file>;..., and hands the Access file on to
 * UCanAccess. UCanAccess runs on HSQLDB 2, which can not share a class path with the HSQLDB 1.8 of
 * the old Account Console data: it is loaded from its own jars (target/ucanaccess, copied by the build).
 */
package sun.jdbc.odbc;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

	private static Driver ucanaccess;

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url.startsWith("jdbc:odbc:");
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		int start = url.indexOf("DBQ=");
		if (start < 0) {
			throw new SQLException("No Access file (DBQ=) in " + url);
		}
		int end = url.indexOf(';', start);
		String file = url.substring(start + 4, end < 0 ? url.length() : end);
		return getUcanaccess().connect("jdbc:ucanaccess://" + file, info);
	}

	private static synchronized Driver getUcanaccess() throws SQLException {
		if (ucanaccess == null) {
			try {
				File lib = new File(new File(JdbcOdbcDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI())
						.getParentFile(), "ucanaccess");
				File[] jars = lib.listFiles();
				if (jars == null) {
					throw new SQLException("No UCanAccess in " + lib);
				}
				URL[] urls = new URL[jars.length];
				for (int i = 0; i < jars.length; i++) {
					urls[i] = jars[i].toURI().toURL();
				}
				ClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
				ucanaccess = (Driver) Class.forName("net.ucanaccess.jdbc.UcanaccessDriver", true, loader)
						.getDeclaredConstructor().newInstance();
			} catch (SQLException e) {
				throw e;
			} catch (Exception e) {
				throw new SQLException("Could not load UCanAccess", e);
			}
		}
		return ucanaccess;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
