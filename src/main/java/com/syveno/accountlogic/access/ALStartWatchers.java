package com.syveno.accountlogic.access;

import com.syveno.accountlogic.control.startup.StartupStep;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This servlet procides features to manage the watchers
 */
public class ALStartWatchers extends GenericServlet {
    // Cached step classes, resolved lazily while building STEP_CLASSES.
    static Class startOCI2SessionClass;
    static Class startOCI3SessionClass;
    static Class setupFieldSeparatorClass;
    static Class setupDataLoggerClass;
    static Class setupTicketValidatorClass;
    static Class startLicenseManagerClass;
    static Class determineMachineTypeClass;
    static Class setupJobControllerClass;
    static Class removeJobTempFilesClass;
    static Class setupViewControllerClass;
    static Class startJobGuardClass;
    static Class startLocaleFollowerClass;
    static Class startSettingsListenerClass;
    static Class startDeviceManagerClass;
    static Class startScannerLockClass;
    static Class registerSettingsListenersClass;
    static Class registerTimeoutPrefListenerClass;
    static Class setupScannerGuardClass;
    static Class removeLogFilesClass;
    static Class setupDefaultViewProviderClass;

    /**
     * Creates a list of all the startup steps Via this list of steps the init
     * and destroy methods are called.
     */
    private static final Class[] STEP_CLASSES = new Class[] {
        startOCI2SessionClass != null ? startOCI2SessionClass : (startOCI2SessionClass = classForName("com.syveno.accountlogic.control.startup.StartOCI2Session")),
        startOCI3SessionClass != null ? startOCI3SessionClass : (startOCI3SessionClass = classForName("com.syveno.accountlogic.control.startup.StartOCI3Session")),
        setupFieldSeparatorClass != null ? setupFieldSeparatorClass : (setupFieldSeparatorClass = classForName("com.syveno.accountlogic.control.startup.SetupFieldSeparator")),
        setupDataLoggerClass != null ? setupDataLoggerClass : (setupDataLoggerClass = classForName("com.syveno.accountlogic.control.startup.SetupDataLogger")),
        setupTicketValidatorClass != null ? setupTicketValidatorClass : (setupTicketValidatorClass = classForName("com.syveno.accountlogic.control.startup.SetupTicketValidator")),
        startLicenseManagerClass != null ? startLicenseManagerClass : (startLicenseManagerClass = classForName("com.syveno.accountlogic.control.startup.StartLicenseManager")),
        determineMachineTypeClass != null ? determineMachineTypeClass : (determineMachineTypeClass = classForName("com.syveno.accountlogic.control.startup.DetermineMachineType")),
        setupJobControllerClass != null ? setupJobControllerClass : (setupJobControllerClass = classForName("com.syveno.accountlogic.control.startup.SetupJobController")),
        removeJobTempFilesClass != null ? removeJobTempFilesClass : (removeJobTempFilesClass = classForName("com.syveno.accountlogic.control.startup.RemoveJobTempFiles")),
        setupViewControllerClass != null ? setupViewControllerClass : (setupViewControllerClass = classForName("com.syveno.accountlogic.control.startup.SetupViewController")),
        startJobGuardClass != null ? startJobGuardClass : (startJobGuardClass = classForName("com.syveno.accountlogic.control.startup.StartJobGuard")),
        startLocaleFollowerClass != null ? startLocaleFollowerClass : (startLocaleFollowerClass = classForName("com.syveno.accountlogic.control.startup.StartLocaleFollower")),
        startSettingsListenerClass != null ? startSettingsListenerClass : (startSettingsListenerClass = classForName("com.syveno.accountlogic.control.startup.StartSettingsListener")),
        startDeviceManagerClass != null ? startDeviceManagerClass : (startDeviceManagerClass = classForName("com.syveno.accountlogic.control.startup.StartDeviceManager")),
        startScannerLockClass != null ? startScannerLockClass : (startScannerLockClass = classForName("com.syveno.accountlogic.control.startup.StartScannerLock")),
        registerSettingsListenersClass != null ? registerSettingsListenersClass : (registerSettingsListenersClass = classForName("com.syveno.accountlogic.control.startup.RegisterSettingsListeners")),
        registerTimeoutPrefListenerClass != null ? registerTimeoutPrefListenerClass : (registerTimeoutPrefListenerClass = classForName("com.syveno.accountlogic.control.startup.RegisterTimeoutPrefListener")),
        setupScannerGuardClass != null ? setupScannerGuardClass : (setupScannerGuardClass = classForName("com.syveno.accountlogic.control.startup.SetupScannerGuard")),
        removeLogFilesClass != null ? removeLogFilesClass : (removeLogFilesClass = classForName("com.syveno.accountlogic.control.startup.RemoveLogFiles")),
        setupDefaultViewProviderClass != null ? setupDefaultViewProviderClass : (setupDefaultViewProviderClass = classForName("com.syveno.accountlogic.control.startup.SetupDefaultViewProvider")),
        };

    private Collection steps;

    private Log logger;

    /**
     * Called by the servlet container to indicate to a servlet that the
     * servlet is being placed into service.
     * 
     * @param config The ServletConfig object that contains configutation
     *            information for this servlet.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        logger = LogFactory.getLog(getClass());
        logger.debug("Initialize ALStartWatchers");

        try {
            setup(config.getServletContext());
        } catch (Exception e) {
            logger.error("Error in initialization", e);
            // the container calls no destroy() after a failed init: stop the steps started so far
            destroy();

            throw new UnavailableException(e.toString());
        }

        logger.info("Account Locking mechanism started");
    }

    /**
     * Iterates over the steps defined in STEP_CLASSES and start those
     * 
     * @param servletContext the {@link ServletContext} this app is running in.
     */
    private void setup(ServletContext servletContext) throws Exception {
        steps = new ArrayList(STEP_CLASSES.length);

        for (int i = 0; i < STEP_CLASSES.length; i++) {
            Class clazz = STEP_CLASSES[i];
            logger.debug("Starting " + clazz.getName());

            StartupStep step = (StartupStep) clazz.newInstance();
            step.setup(servletContext);
            steps.add(step);
        }
    }

    /**
     * Destroys all started steps.
     * 
     */
    public void destroy() {
        Iterator iterator = steps.iterator();

        while (iterator.hasNext()) {
            StartupStep step = (StartupStep) iterator.next();
            Class clazz = step.getClass();

            try {
                logger.debug("Stopping " + clazz.getName());
                step.destroy();
            } catch (Throwable t) {
                logger.error("Error destroying step " + clazz.getName());
            }
        }
    }

    /**
     * Responds with a fixed message stating that the watchers are started.
     * 
     * @param request servletrequest
     * @param response response
     */
    public void service(ServletRequest request, ServletResponse response)
            throws ServletException, IOException {
        PrintWriter writer = response.getWriter();
        writer.print("job watchers started");
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
