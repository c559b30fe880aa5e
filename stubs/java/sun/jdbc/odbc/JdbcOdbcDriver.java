/*
 * Stand-in for the JDBC-ODBC bridge, which is gone from Java. It takes the bridge's Access URLs,
 * jdbc:odbc:...;DBQ=<file>;..., and hands the Access file on to UCanAccess. UCanAccess runs on
 * HSQLDB 2, which can not share a class path with the HSQLDB 1.8 of the old Account Console data:
 * it is loaded from its own jars (target/ucanaccess, copied by the build). As the Access ODBC
 * driver does, it reads names in double quotes as names, where UCanAccess reads text.
 */
package sun.jdbc.odbc;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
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
		// The ODBC login (user, password) is the Access workgroup's, which a file without users
		// ignores; UCanAccess would take it for the login of its own HSQLDB copy. As the ODBC
		// driver, it keeps nothing of the file once the file's last connection is closed.
		Properties access = new Properties();
		access.putAll(info);
		access.remove("user");
		access.remove("password");
		access.setProperty("immediatelyreleaseresources", "true");
		return odbc(Connection.class, getUcanaccess().connect("jdbc:ucanaccess://" + file, access));
	}

	/** The connection, or a statement it creates, handing its SQL on with quoted names in brackets. */
	private static <T> T odbc(Class<T> type, final Object target) {
		return type.cast(Proxy.newProxyInstance(JdbcOdbcDriver.class.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					if (args != null && args.length > 0 && args[0] instanceof String
							&& method.getName().matches("execute.*|addBatch|prepare.*|nativeSQL")) {
						args[0] = brackets((String) args[0]);
					}
					try {
						Object result = method.invoke(target, args);
						return method.getName().equals("createStatement") ? odbc(Statement.class, result) : result;
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}));
	}

	/** "name" outside 'text' becomes [name]. */
	private static String brackets(String sql) {
		StringBuilder access = new StringBuilder(sql);
		boolean text = false;
		boolean name = false;
		for (int i = 0; i < access.length(); i++) {
			char c = access.charAt(i);
			if (c == '\'' && !name) {
				text = !text;
			} else if (c == '"' && !text) {
				access.setCharAt(i, name ? ']' : '[');
				name = !name;
			}
		}
		return access.toString();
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
