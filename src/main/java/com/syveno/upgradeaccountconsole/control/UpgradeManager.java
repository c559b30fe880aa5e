/*
 * Command-line entry that upgrades stored data for one version. args[0] is the installation home
 * and args[1] is the version. It configures logging from the home, points embedded Derby at a data
 * directory under the home, and builds a Hibernate-backed HomeRegistry. It then runs each handler
 * from UpgradeFactory in order, giving each one the registry, home, logger and a single shared
 * map. The database is shut down and the JVM exits whether or not the upgrade succeeds.
 */
package com.syveno.upgradeaccountconsole.control;

import com.syveno.accountconsole.access.ShutdownDB;
import com.syveno.accountconsole.service.HomeRegistry;
import com.syveno.accountconsole.service.hibernate.HibernateService;
import com.syveno.upgradeaccountconsole.upgrade.Upgrade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class UpgradeManager {

	/**
	 * Set in main before createHomeRegistry and ShutdownDB use it. Both must point at the same
	 * database.
	 */
	private static String toUrl;
	
	public static void main(String[] args) throws Exception {

		String acHome = "/oce/webapps";
		
		// At least two arguments are required. The first replaces the default home.
		acHome = args[0];
		Logger logger = createLogger(acHome);

		//-- Version string
		String version = args[1];
		// Cuts a 1.x version to three characters, so "1.2.5" becomes "1.2". Other versions are
		// passed on unchanged.
		if (version.startsWith("1."))
			version = version.substring(0, 3);
		logger.info("Configuring procedure to upgrade version: '" + version +
				"'...");
		
		//-- Database
		System.setProperty("derby.system.home", acHome + "/apps/AC/data");
		System.setProperty("jdbc.driver", "org.apache.derby.jdbc.EmbeddedDriver");
		System.setProperty("jdbc.url", "jdbc:derby:entity");
		toUrl = "jdbc:derby:entity";

		// Must come after derby.system.home is set, because the relative name "entity" is resolved
		// against it.
		HomeRegistry registry = createHomeRegistry();
		int status = 0;
		try {
			// One map is passed to every handler in turn, so values a handler puts there are
			// visible to the handlers after it.
			Map<String, Object> upgradeMap = new HashMap<String, Object>();
			List<Upgrade> upgradeSequence = UpgradeFactory.getUpgradeSequence(version);
			
			for (Upgrade upgradeImpl : upgradeSequence) {
				upgradeImpl.setHomeRegistry(registry);
				upgradeImpl.setHomeDirectory(acHome);
				upgradeImpl.setLogger(logger);
				logger.info(upgradeImpl.getDescription());
				upgradeImpl.upgrade(upgradeMap);
				
			}
			logger.info("All existing data has been transferred.");
		} catch (Exception e) {
			e.printStackTrace();
			// An exception in any handler stops the remaining handlers and makes the process exit
			// with 1.
			status = 1;
		} finally {
			// The database is shut down before the registry closes. The process then exits with
			// status 0, or 1 when an upgrade failed.
			ShutdownDB shutdown = new ShutdownDB(toUrl);
			shutdown.run();
			registry.close();
			System.exit(status);
		}
	}
	
	private static HomeRegistry createHomeRegistry() throws Exception {
		HibernateService service = new HibernateService();
		service.setDialect("net.sf.hibernate.dialect.DerbyDialect");
		service.setDriver("org.apache.derby.jdbc.EmbeddedDriver");
		service.setUser("tulipbridge");
		service.setPassword("DB_PASSWORD_PLACEHOLDER");
		service.setURL(toUrl);
		service.init();
		return service.createRegistry();
	}

	/**
	 * Create the upgrade logger, configured from the given home directory.
	 */
	public static Logger createLogger(String home) {

		// These loggers are raised to ERROR after configuration, which overrides any lower level
		// the XML sets for them.
		String[] loggerNames = new String[] { "org.quartz",
				"net.sf.hibernate", "org.apache", "org.apache.log4j",
				"org.apache.commons", "org.apache.commons.httpclient.HttpClient" };

		// Initialize
		DOMConfigurator
				.configure(home + "/apps/AC/config/log4j_upgrade.xml");

		// Get a logger
		Logger logger = Logger.getLogger("oce.upgradeaccountconsole");

		// Must run after DOMConfigurator.configure, or loading the file could reset these levels.
		silenceLoggers(loggerNames);
		return logger;
	}

	/**
	 * Configures other loggers to be quiet
	 * @param loggerNames
	 *            Names of the loggers to be quiet
	 */
	private static void silenceLoggers(String[] loggerNames) {
		for(String loggerName : loggerNames) {
			Logger otherLogger = Logger.getLogger(loggerName);
			otherLogger.setLevel(Level.ERROR);
		}
	}
}
