/*
 * Stand-in for the Account Console's Hibernate 2 set-up, here on an embedded Derby database. The
 * Account Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.service.hibernate;

import com.syveno.accountconsole.service.HomeRegistry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.cfg.Configuration;

/**
 * Sets up Hibernate on the Account Console's database. The database and its schema
 * (schema.sql: the mapped tables, PLCDATA, USERDATA, EXTENDEDFILTERS and Quartz's tables) are
 * created where the database lacks them, as a 2.0 installation's database lacks the log data tables.
 */
public class HibernateService {

	private static final String RESOURCES = "com/syveno/accountconsole/service/hibernate/";

	private String dialect;
	private String driver;
	private String user;
	private String password;
	private String url;
	private SessionFactory factory;

	public void setDialect(String dialect) {
		this.dialect = dialect;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void init() throws Exception {
		Class.forName(driver);
		createSchema();
		Properties props = new Properties();
		props.setProperty("hibernate.dialect", dialect);
		props.setProperty("hibernate.connection.driver_class", driver);
		props.setProperty("hibernate.connection.url", url);
		props.setProperty("hibernate.connection.username", user);
		props.setProperty("hibernate.connection.password", password);
		props.setProperty("hibernate.cglib.use_reflection_optimizer", "false");
		Configuration cfg = new Configuration().setProperties(props);
		cfg.addResource(RESOURCES + "accountconsole.hbm.xml", getClass().getClassLoader());
		factory = cfg.buildSessionFactory();
	}

	public HomeRegistry createRegistry() throws Exception {
		return new HomeRegistry(factory.openSession());
	}

	/**
	 * Creates each table of schema.sql that the database lacks; the rows schema.sql inserts go
	 * into the tables it has just created.
	 */
	private void createSchema() throws Exception {
		Connection con = DriverManager.getConnection(url + ";create=true", user, password);
		try {
			Set<String> created = new HashSet<String>();
			Statement stmt = con.createStatement();
			for (String sql : readSchema().split(";")) {
				String[] words = sql.trim().split("\\s+");
				if (words.length < 3) {
					continue;
				}
				String table = words[2].toUpperCase();
				if (words[0].equalsIgnoreCase("CREATE")) {
					ResultSet tables = con.getMetaData().getTables(null, null, table, null);
					if (!tables.next()) {
						stmt.execute(sql);
						created.add(table);
					}
					tables.close();
				} else if (created.contains(table)) {
					stmt.execute(sql);
				}
			}
			stmt.close();
		} finally {
			con.close();
		}
	}

	private String readSchema() throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				getClass().getClassLoader().getResourceAsStream(RESOURCES + "schema.sql"), "UTF-8"));
		StringBuilder sql = new StringBuilder();
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.startsWith("--")) {
				sql.append(line).append('\n');
			}
		}
		in.close();
		return sql.toString();
	}
}
