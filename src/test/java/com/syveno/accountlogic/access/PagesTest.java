/*
 * Requests the pages of the running application through its copied web.xml and checks the markup
 * they produce. Where a page shows state, the test reads the same state from the servlet context
 * under Globals keys: the job controller, the inbox view and the scanner lock. Preferences written
 * here, such as the admin password and settings, are shared with the other tests. The alert test
 * renames a stylesheet in the copied home and renames it back in finally.
 */
package com.syveno.accountlogic.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.entity.VersionManager;
import com.syveno.accounting.util.HttpUtilsTest;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;
import com.syveno.accountlogic.control.ScannerLock;
import com.syveno.accountlogic.control.content.JobsView;
import com.syveno.accountlogic.control.jobcontroller.JobController;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.util.ValidateUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pages of the web application, through its web.xml.
 */
public class PagesTest {
    private static WebApp app;

    @BeforeClass
    public static void start() throws Exception {
        app = new WebApp().start();
    }

    @AfterClass
    public static void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theAboutPageShowsTheInstalledVersion() throws Exception {
        assertTrue(app.get("/servlet/ALViewStatic").contains("<span id=\"version\">" + VersionManager.getVersion() + "</span>"));
    }

    @Test
    public void theAdministrationTabOpensWithTheRightPasswordAndStoresANewOneHashed() throws Exception {
        assertTrue(app.get("/servlet/ALViewTabAdministration").contains("<form id=\"login\""));
        // A wrong password shows the login form again with an error message.
        String wrong = WebApp.read(app.post("/servlet/ALViewTabAdministration", "pwd=wrong"));
        assertTrue(wrong.contains("<form id=\"login\""));
        assertTrue(wrong.contains("Invalid value for Password!"));

        // no password is stored yet: the empty one opens the settings, and sets a new one
        String settings = WebApp.read(app.post("/servlet/ALViewTabAdministration", "pwd=&newpwd=s3cret"));
        assertTrue(settings.contains("<form id=\"settings\" method=\"post\" action=\"/servlet/ALUpdateAdminSettings\">"));
        // The new password is stored as ValidateUtils.hashString of it, not as typed.
        assertEquals(ValidateUtils.hashString("s3cret"), Preferences.systemRoot().node("admin").get("password", null));

        // Once a password is stored, the empty one no longer opens the settings.
        assertTrue(WebApp.read(app.post("/servlet/ALViewTabAdministration", "pwd=")).contains("<form id=\"login\""));
        assertTrue(WebApp.read(app.post("/servlet/ALViewTabAdministration", "pwd=s3cret")).contains("<form id=\"settings\""));
    }

    @Test
    public void thePrintTabShowsItsQueuesAndTheJobListTheJobsOfTheController() throws Exception {
        String tab = app.get("/servlet/ALViewTabPrint?q=history");
        assertTrue(tab.contains("<iframe name=\"jobs\" height=\"200\" src=\"/servlet/ALViewInvalidJobs?q=history\">"));
        assertTrue(tab.contains("<a href=\"/servlet/ALViewTabPrint?q=inbox\">Inbox</a>"));

        JobController controller = (JobController) app.attribute(Globals.KEY_JOBCONTROLLER);
        assertFalse(controller.getInbox().getAllJobs().isEmpty());
        String list = app.get("/servlet/ALViewInvalidJobs?q=inbox");
        assertTrue(list.contains("var plcLocale = 'en_US';"));
        assertTrue(list.contains("function togglerow(row, notify)"));
        // Every inbox job's name appears as a cell of the list.
        for (Iterator i = controller.getInbox().getAllJobs().iterator(); i.hasNext();) {
            assertTrue(list.contains("<td class='tablecell'>" + ((Job) i.next()).getName() + "</td>"));
        }

        // a browser asks again with the Last-Modified date it got
        long lastModified = ((JobsView) app.attribute(Globals.KEY_VIEW_INBOX)).getLastModified();
        HttpURLConnection unchanged = app.open("/servlet/ALViewInvalidJobs?q=inbox");
        unchanged.setIfModifiedSince(app.open("/servlet/ALViewInvalidJobs?q=inbox").getLastModified());
        assertEquals(304, unchanged.getResponseCode());
        HttpURLConnection changed = app.open("/servlet/ALViewInvalidJobs?q=inbox");
        // HTTP dates have one-second resolution, so a date one second earlier makes the list count
        // as changed and gets 200.
        changed.setIfModifiedSince(lastModified - 1000);
        assertEquals(200, changed.getResponseCode());
    }

    @Test
    public void theCopyscanTabAndItsPollPageShowTheLockState() throws Exception {
        // The lock state is read first, so the check holds whether or not the scanner is locked.
        boolean locked = ((ScannerLock) app.attribute(Globals.KEY_SCANNERLOCK)).isLocked();
        String tab = app.get("/servlet/ALViewTabCopyscan");
        assertTrue(tab.contains("<body onload=\"setLocked(" + locked + ");\">"));
        assertTrue(tab.contains("src=\"/servlet/ALGetScannerLockState\""));

        // The ts value is echoed back into the script that polls the lock state.
        String poll = app.get("/servlet/ALGetScannerLockState?ts=7");
        assertTrue(poll.contains("parent.checkScannerLockState('7'); parent.checkLanguageChanged('en_US');"));
        assertTrue(poll.contains("var locked=" + locked + ";"));
    }

    @Test
    public void anAlertShowsItsMessageAndRedirectAndFallsBackToTheErrorPage() throws Exception {
        // without its stylesheet the alert fails
        File xsl = new File(app.home, "vanilla/alert.xsl");
        File moved = new File(app.home, "vanilla/alert.moved");
        // Without alert.xsl the servlet cannot render, so it redirects with 302 to the error page,
        // which must itself be served; finally restores the file for later requests.
        assertTrue(xsl.renameTo(moved));
        try {
            HttpURLConnection failed = app.open("/servlet/ALAlertUser?msg=x");
            failed.setInstanceFollowRedirects(false);
            assertEquals(302, failed.getResponseCode());
            assertEquals("/apps/AL/error.html", new URL(failed.getHeaderField("Location")).getPath());
            assertEquals(200, app.status("/apps/AL/error.html"));
        } finally {
            moved.renameTo(xsl);
        }

        // The redirect parameter arrives URL-encoded and appears decoded in the link.
        String alert = app.get("/servlet/ALAlertUser?msg=Not+now&redirect=ALViewTabPrint%3Fq%3Dinbox");
        assertTrue(alert.contains("<p id=\"msg\" class=\"message\">Not now</p>"));
        assertTrue(alert.contains("<a id=\"redirect\" href=\"ALViewTabPrint?q=inbox\">"));
    }

    @Test
    public void savingTheSettingsWritesThePreferencesAndRedirects() throws Exception {
        // An empty forwardJobs is stored as true, and downloadFieldsAllowed=false becomes a
        // download threshold of -1, as the checks below show.
        HttpURLConnection saved = app.post("/servlet/ALUpdateAdminSettings",
            "scannerLock=optional&remoteCopy=true&forwardJobs=&zeroValuesAllowed=false&acHost=ac1&acPort=8002"
            + "&downloadFieldsAllowed=false&redirect=/AccountLogic.html");
        assertEquals(302, saved.getResponseCode());
        assertTrue(saved.getHeaderField("Location").endsWith("/AccountLogic.html"));

        Preferences admin = Preferences.systemRoot().node("admin");
        assertEquals("optional", admin.get("scannerLock", null));
        assertEquals("true", admin.get("remoteCopy", null));
        assertEquals("true", admin.get("forwardJobs", null));
        assertEquals(-1, admin.getLong("thresholdDownloadFields", 0));
        assertEquals("false", admin.node("jobsubmission").get("zeroValuesAllowed", null));
        assertEquals("ac1", admin.node("accountconsole").get("host", null));
        assertEquals("8002", admin.node("accountconsole").get("port", null));
    }

    @Test
    public void theServiceIsNotStoppedFromAnotherMachine() throws Exception {
        // from this machine it would end this virtual machine
        new ALStopService().service(HttpUtilsTest.request("10.0.0.9", new HashMap()), null);
    }
}
