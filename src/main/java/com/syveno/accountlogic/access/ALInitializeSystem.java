package com.syveno.accountlogic.access;

import com.syveno.accounting.entity.VersionManager;
import com.syveno.accounting.util.FileUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.control.jobwatcher.FileDataLogger;
import com.syveno.accountlogic.util.DataUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Startup class for AccountLogic. Used to initialize subsystems.
 *
 */
public class ALInitializeSystem extends GenericServlet {
    private static final long serialVersionUID = -4216084846995508837L;
    private Logger logger;
    private String configurationPath;
    private String home;
    private ServletContext context;

    // Resource files
    private static final String LOG4J_CONF = "log4j.xml";

    private static final String PREFS_CONF = "accountlogic.xml";
    private static final String PREFS_BACKUP = "accountlogic.backup.xml";

    private static final String PREFS_PARTITION = "C:";
    private static final String BACKUP_PARTITION = "H:";

    private static final String HOME_PROP = "com.syveno.AL.home";

    // The expected value of system property "com.syveno.AL.home":
    private static final String ASSUMED_HOME = "/oce/webapps/apps/AL";

    /**
     * Returns the absolute file path of a file
     * @param directory the directory of the file
     * @param name the name of the file
     * @return the absolute path of the file
     * @throws ServletException if the file does not exist
     */
    private String getFilePath(String directory, String name) throws ServletException {
        File file = new File(directory, name);
        if (!file.exists()) {
            throw new UnavailableException("File '" + file.getAbsolutePath() + "' does not exist.");
        } else
            return file.getAbsolutePath();
    }

    /**
     * Initializes servlet
     * @param config
     * @throws ServletException
     */
    public void init(ServletConfig config) throws ServletException {
        // The property is read first so a value set at JVM start wins over the assumed home.
        this.home = System.getProperty(HOME_PROP);
        this.context = config.getServletContext();

        if (this.home == null) {
            // fall back to the assumed home directory
            home = ASSUMED_HOME;
            // The fallback is written back into the system properties, so later readers of the
            // property see the same home as this servlet.
            System.getProperties().put(HOME_PROP, home);
        }

        // With the assumed home, this becomes "/oce/webapps/apps/AL/config", resolved against the
        // current drive.
        configurationPath = new File(home, "config").getAbsolutePath();

        // and publish where the config folder is:
        System.getProperties().put("com.syveno.AL.configurationpath", configurationPath);

        createDefaultDir();
        // This runs before the try block because the catch below logs through the logger, which
        // does not exist yet. A missing log4j.xml fails here with UnavailableException and nothing
        // is logged.
        DOMConfigurator.configure(getFilePath(configurationPath, LOG4J_CONF));
        logger = Logger.getLogger("oce.accountlogic");
        logger.info("Initializing Account Logic " + VersionManager.getVersion());
        // This must follow DOMConfigurator.configure, so the ERROR levels override whatever
        // log4j.xml sets for these loggers.
        setupLogger();

        try {
            logger.debug("Configuration path: " + configurationPath);
            setupPreferences();
            setupFileDataLogger();
            // This is bound under "com.syveno.accountlogic.logger", so other servlets can reach the
            // logger through the context.
            this.bind("logger", logger);
            // This runs after setupPreferences because it reads the "rootpath" preference.
            removeUpgrade(logger);
            removeCacheFiles();
            logger.debug("AccountLogic initialization servlet finished.");
        } catch (Exception e) {
            logger.error("Could not initialize", e);
            throw new ServletException("Could not initialize: " + e.toString(), e);
        }
    }

    private void createDefaultDir() {
        File logDir = new File("c:/oce/ngc/log/AccountLogic");
        if (!logDir.isDirectory()) {
            logDir.mkdir();
        }
    }

    /**
     * Sets up preferences. Loads backup if preferences file is broken.
     * @throws ServletException if file can not be loaded (even not backup)
     */
    private void setupPreferences() throws ServletException {
        // setup folders, to avoid hassle if they don't exist in the first place

        // create folder for backup of configuration file
        String backupPath = configurationPath;
        // The replacement is case-sensitive and covers every "C:". For example, "C:\oce\config"
        // becomes "H:\oce\config". A path without "C:" is left unchanged, so the backup folder is
        // then the configuration folder itself.
        backupPath = backupPath.replace(PREFS_PARTITION, BACKUP_PARTITION);

        File backupPathFile = new File(backupPath);
        if (!backupPathFile.isDirectory()) {
            backupPathFile.mkdirs();
        }

        try {
            // The backups are overwritten only after the primary file has loaded, so a broken
            // primary never replaces a good backup.
            Preferences.setBackingStoreFile(getFilePath(configurationPath, PREFS_CONF));
            Preferences.systemRoot(); // force initialization
            FileUtils.copy(configurationPath + "\\" + PREFS_CONF, configurationPath + "\\" + PREFS_BACKUP);
            FileUtils.copy(configurationPath + "\\" + PREFS_CONF, backupPath + "\\" + PREFS_BACKUP);
            logger.info("Loaded configuration file");
        } catch (Exception x) {
            logger.warn("Configuration file not valid, trying 1st backup file (" + x.toString() + ")");

            // 1st backup
            try {
                // If this file is also broken, the exception falls through to the 2nd backup on
                // the backup partition.
                Preferences.setBackingStoreFile(getFilePath(configurationPath, PREFS_BACKUP));
                Preferences.systemRoot(); // force initialization
                FileUtils.copy(configurationPath + "\\" + PREFS_BACKUP, configurationPath + "\\" + PREFS_CONF);
                FileUtils.copy(configurationPath + "\\" + PREFS_BACKUP, backupPath + "\\" + PREFS_BACKUP);
                // The backing store is pointed back at accountlogic.xml, now restored from the
                // backup, so later writes go to the primary file.
                Preferences.setBackingStoreFile(getFilePath(configurationPath, PREFS_CONF));
                logger.warn("Loaded 1st backup of configuration file");
                // This flags that a backup was loaded. It is written only after the primary file
                // is restored.
                Preferences.systemRoot().node("admin").putBoolean("backupConfigUsed", true);
            } catch (Exception y) {
                // 2nd backup
                try {
                    logger.warn("Configuration backup file not valid, trying 2nd backup file (" + y.toString()
                            + ")");
                    // This is the last resort. When it succeeds, it restores both the primary file
                    // and the 1st backup in the configuration folder.
                    Preferences.setBackingStoreFile(getFilePath(backupPath, PREFS_BACKUP));
                    Preferences.systemRoot(); // force initialization
                    FileUtils.copy(backupPath + "\\" + PREFS_BACKUP, configurationPath + "\\" + PREFS_CONF);
                    FileUtils.copy(backupPath + "\\" + PREFS_BACKUP, configurationPath + "\\" + PREFS_BACKUP);
                    Preferences.setBackingStoreFile(getFilePath(configurationPath, PREFS_CONF));
                    logger.warn("Loaded 2nd backup of configuration file");
                    Preferences.systemRoot().node("admin").putBoolean("backupConfigUsed", true);
                } catch (Exception z) {
                    logger.error("Failed to load configuration file (or backup files), preferences can not be initialized ("
                            + z.toString() + ")");
                    // The cause z is only logged and is not attached to this exception.
                    throw new ServletException(
                            "Failed to load configuration file (or backup files), preferences can not be initialized");
                }
            }
        }
    }

    /** Setup FileDataLogger */
    private void setupFileDataLogger() throws IOException {
        // log files are saved in a fixed encoding
        final String encoding = "UTF-16BE";
        logger.info("Using log file encoding: " + encoding);
        // All FileDataLogger output written after this uses UTF-16BE, two bytes per character.
        FileDataLogger.setDefaultEncoding(encoding);
    }

    /**
     * Setups loggers used in this application
     * @throws ServletException
     */
    private void setupLogger() throws ServletException {
        final String[] loggerNames = {
            "org.apache",
            "com.syveno.stracciatella"
        };
        silenceLoggers(loggerNames);
    }

    /**
     * Sets logging level to {@link Level#ERROR} for each named logger.
     * @param loggerNames an array of strings naming the loggers to be affected.
     */
    private void silenceLoggers(final String[] loggerNames) {
        for (int i = 0; i < loggerNames.length; i++) {
            final Logger other = Logger.getLogger(loggerNames[i]);
            // Child loggers that set no level of their own inherit ERROR as well.
            other.setLevel(Level.ERROR);
        }
    }

    /**
     * Responds with "initialized" to any request.
     */
    public void service(ServletRequest req, ServletResponse res) throws ServletException, IOException {
        // Every request is answered with the same text, whatever its method or parameters.
        final PrintWriter writer = res.getWriter();
        writer.print("initialized");
    }

    /**
     * If an upgrade failed for any reason, try to remove it.
     */
    private void removeUpgrade(Logger logger) {
        // If "rootpath" is not set, the assumed home is used, so the folder checked is
        // "/oce/webapps/apps/AL/upgrade".
        String rootPath = Preferences.systemRoot().get("rootpath", "/oce/webapps/apps/AL/");
        File upgradeDir = new File(rootPath, "upgrade");

        if (upgradeDir.exists()) {
            logger.warn("Removing dangling upgrade");
            // The whole upgrade folder tree is removed, not just its files.
            FileUtils.delTree(upgradeDir);
        }
    }

    // Deletes the cached field files, if a cache is configured.
    private void removeCacheFiles() {
        Preferences prefs = Preferences.systemRoot().node("jobsubmission");
        String cache = prefs.get("fieldscache", null);
        if (cache != null) {
            DataUtils.deleteCacheFiles(cache);
        }
    }

    /**
     * Bind object reference <code>object</code>under name <code>name</code>
     * Biding an object makes it available in the webserver context, so that other
     * servlets can access it.
     * @param name Name of object
     * @param object The object itself
     */
    private void bind(String name, Object object) throws ServletException {
        if (name == null) {
            throw new ServletException("Can't bind anonymous object");
        }

        if (object == null) {
            throw new ServletException("Can't bind null object");
        }

        // The name is lower-cased, so "Logger" and "logger" bind to the same key.
        String bind = "com.syveno.accountlogic." + name.toLowerCase();
        logger.debug("Bound " + bind);
        context.setAttribute(bind, object);
    }
}
