/*
 * Runs the controller start-up steps once for the whole class against a Jetty servlet context and
 * the preferences in the web app's config folder, then checks what they left behind. setup loads
 * each step class named in STEPS, calls its setup with the shared context and keeps the step.
 * destroy later calls destroy on each kept step. The tests read the context attributes and system
 * preferences the steps set. Some tests change a setting or device on the shared controller, wait
 * for the change to arrive and restore the old value in a finally block, because all tests share
 * one controller and one set of steps.
 */
package com.syveno.accountlogic.control.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.util.I18NUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;
import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.boundary.oci.StandInController;
import com.syveno.accountlogic.boundary.oci3.SessionR3;
import com.syveno.accountlogic.control.DeviceEvent;
import com.syveno.accountlogic.control.DeviceListener;
import com.syveno.accountlogic.control.DeviceManager;
import com.syveno.accountlogic.control.LicenseManager;
import com.syveno.accountlogic.entity.Device;
import com.syveno.accountlogic.entity.LicenseType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.servlet.ServletContext;

import org.eclipse.jetty.server.handler.ContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The start-up steps that connect to the controller, run in ALStartWatchers' order over the
 * controller stand-in, with the run's preferences.
 */
public class StartupStepsTest {
    /**
     * These are simple class names in StartupStep's package, and setup runs them in this order.
     */
    private static final String[] STEPS = { "StartOCI2Session", "StartOCI3Session", "SetupFieldSeparator",
            "StartLicenseManager", "DetermineMachineType", "StartLocaleFollower", "StartSettingsListener",
            "StartDeviceManager" };
    /**
     * A step is added only once its setup has returned, so if a setup throws, the AfterClass
     * method destroys just the steps started before it.
     */
    private static final List<StartupStep> steps = new ArrayList<>();
    private static ServletContext context;
    private static StandInController controller;

    @BeforeClass
    public static void setup() throws Exception {
        WebApp app = new WebApp();
        Preferences.setBackingStoreFile(new File(app.home, "config/accountlogic.xml").getPath());
        // The context only carries attributes between the steps and the tests; no server is
        // started.
        context = new ContextHandler().getServletContext();
        for (String name : STEPS) {
            // Each step needs an accessible no-argument constructor. A missing class, or one that
            // is not a StartupStep, fails the whole class setup.
            StartupStep step = (StartupStep) Class.forName(StartupStep.class.getPackage().getName() + "." + name)
                    .getDeclaredConstructor().newInstance();
            step.setup(context);
            steps.add(step);
        }
        controller = StandInController.sharedInstance();
    }

    @AfterClass
    public static void destroy() throws Exception {
        // Steps are destroyed in the same order they were set up, not in reverse.
        for (StartupStep step : steps) {
            step.destroy();
        }
    }

    /**
     * Checks the condition up to 100 times with 50 ms sleeps, about five seconds, then asserts it
     * once more so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void sessionsAreBoundAndTheMachineTypeAndSeparatorComeFromTheController() {
        assertTrue(context.getAttribute(Globals.OCI_SESSION_R2) instanceof SessionR2);
        assertTrue(context.getAttribute(Globals.OCI_SESSION_R3) instanceof SessionR3);
        Preferences root = Preferences.systemRoot();
        // The model name, version and style all come from the shared controller.
        assertEquals("TDS750", root.get("modelname", null));
        assertEquals("2.1.0", root.get("modelversion", null));
        assertEquals("ocean", root.get("ui_style", null));
        assertEquals(",", root.node("plc").get("field_separator", null));
    }

    @Test
    public void theLicenceIsReadAsUnlicensed() {
        LicenseManager manager = (LicenseManager) context.getAttribute(Globals.KEY_LICENSEMANAGER);
        assertSame(LicenseType.UNLICENSED, manager.getLicense().getType());
    }

    @Test
    public void theLocalesFollowTheControllersLanguages() throws Exception {
        assertEquals(Boolean.TRUE, context.getAttribute("com.syveno.accountlogic.firstselected"));
        assertEquals(I18NUtils.toLocale("en_us"), context.getAttribute("com.syveno.accountlogic.firstlocale"));
        assertEquals(I18NUtils.toLocale("de"), context.getAttribute("com.syveno.accountlogic.secondlocale"));
        // Setting 11590 goes from 80 to 81, which must clear firstselected. The finally block sets
        // it back to 80 even if the wait fails, since JUnit does not run these tests in source
        // order.
        controller.changeSetting(11590, 81);
        try {
            await(() -> Boolean.FALSE.equals(context.getAttribute("com.syveno.accountlogic.firstselected")));
        } finally {
            controller.changeSetting(11590, 80);
        }
    }

    @Test
    public void theDeviceManagerSeesTheScannerAndItsStatusChanges() throws Exception {
        DeviceManager manager = (DeviceManager) context.getAttribute(Globals.KEY_DEVICEMANAGER);
        // This is the first device the manager reports, and it must be present and of type 803.
        final Device scanner = (Device) manager.getAllDevices().iterator().next();
        assertEquals(803, scanner.getType());
        assertTrue(scanner.isPresent());
        final List<Device> changed = new ArrayList<>();
        manager.addDeviceListener(new DeviceListener() {
            public void deviceStatusChanged(DeviceEvent e) {
                changed.add(e.getDevice());
            }

            public void devicePanelTimedOut(DeviceEvent e) {
            }
        });
        // Changing device attribute 10828 to 853 must reach both the listener and the Device
        // object; 852 is put back afterwards.
        controller.changeDevice(scanner.getId(), 10828, 853);
        try {
            await(() -> !changed.isEmpty() && scanner.getStatus() == 853);
        } finally {
            controller.changeDevice(scanner.getId(), 10828, 852);
        }
    }

    @Test
    public void theSettingsListenerCopiesTheFileAgeAndChangesNoSettingWhileUnlicensed() throws Exception {
        final Preferences plcsettings = Preferences.systemRoot().node("admin/plcsettings");
        assertEquals(30, plcsettings.getInt("maximumLogAge", 0));
        // Setting 1629 is changed to 45 and is not put back; the wait shows that the listener
        // copies it into maximumLogAge.
        controller.changeSetting(1629, 45);
        await(() -> plcsettings.getInt("maximumLogAge", 0) == 45);
        assertEquals("always", Preferences.systemRoot().node("admin").get("printInbox", null));
        // While unlicensed, these job definition values must read as given, and getR3 for 15144
        // must still return null.
        assertEquals(2421, controller.getJobDefinition(2005, 12075));
        assertEquals(12640, controller.getJobDefinition(2005, 12078));
        assertNull(controller.getR3(165, 0, 0, 15144));
    }
}
