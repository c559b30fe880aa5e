package com.syveno.accountlogic.access;

import com.syveno.accountlogic.control.startup.DetermineMachineType;
import com.syveno.accountlogic.control.startup.RegisterSettingsListeners;
import com.syveno.accountlogic.control.startup.RegisterTimeoutPrefListener;
import com.syveno.accountlogic.control.startup.RemoveJobTempFiles;
import com.syveno.accountlogic.control.startup.RemoveLogFiles;
import com.syveno.accountlogic.control.startup.SetupDataLogger;
import com.syveno.accountlogic.control.startup.SetupDefaultViewProvider;
import com.syveno.accountlogic.control.startup.SetupFieldSeparator;
import com.syveno.accountlogic.control.startup.SetupJobController;
import com.syveno.accountlogic.control.startup.SetupScannerGuard;
import com.syveno.accountlogic.control.startup.SetupTicketValidator;
import com.syveno.accountlogic.control.startup.SetupViewController;
import com.syveno.accountlogic.control.startup.StartDeviceManager;
import com.syveno.accountlogic.control.startup.StartJobGuard;
import com.syveno.accountlogic.control.startup.StartLicenseManager;
import com.syveno.accountlogic.control.startup.StartLocaleFollower;
import com.syveno.accountlogic.control.startup.StartOCI2Session;
import com.syveno.accountlogic.control.startup.StartOCI3Session;
import com.syveno.accountlogic.control.startup.StartScannerLock;
import com.syveno.accountlogic.control.startup.StartSettingsListener;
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
    /**
     * Creates a list of all the startup steps Via this list of steps the init
     * and destroy methods are called.
     */
    private static final Class[] STEP_CLASSES = new Class[] {
        StartOCI2Session.class,
        StartOCI3Session.class,
        SetupFieldSeparator.class,
        SetupDataLogger.class,
        SetupTicketValidator.class,
        StartLicenseManager.class,
        DetermineMachineType.class,
        SetupJobController.class,
        RemoveJobTempFiles.class,
        SetupViewController.class,
        StartJobGuard.class,
        StartLocaleFollower.class,
        StartSettingsListener.class,
        StartDeviceManager.class,
        StartScannerLock.class,
        RegisterSettingsListeners.class,
        RegisterTimeoutPrefListener.class,
        SetupScannerGuard.class,
        RemoveLogFiles.class,
        SetupDefaultViewProvider.class,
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
}
