/*
 * Covers the account fields: installing a published dialog through ALSynchronizeFields and serving
 * the fields through ALDownloadFields. Class setup POSTs the encrypted dialog once, so every test
 * starts with a fields cache. synchronize() starts a temporary console server, points the
 * accountconsole port preference at it, asks the servlet to pull from it, then stops that server.
 * The preferences and the cache directory are shared across tests, so each synchronization
 * replaces what earlier tests installed.
 */
package com.syveno.accountlogic.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.accountconsole.access.ACDownloadDialog2;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;
import com.syveno.accountlogic.util.DataUtils;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The account fields: installed from the Account Console (ALSynchronizeFields) and served to
 * spoolers and clients (ALDownloadFields).
 */
public class FieldsTest {
    private static final File DIALOG = new File(WebApp.BASEDIR, "stubs/accountconsole/dialog");
    private static WebApp app;

    @BeforeClass
    public static void start() throws Exception {
        app = new WebApp().start();
        HttpURLConnection c = app.open("/servlet/ALSynchronizeFields");
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        // The body is the published dialog zip, encrypted by ACDownloadDialog2; a status other
        // than 200 fails setup before any test runs.
        out.write(ACDownloadDialog2.encrypt(ACDownloadDialog2.publish(DIALOG)));
        out.close();
        assertEquals(200, c.getResponseCode());
    }

    @AfterClass
    public static void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aPostedDialogBecomesTheFieldsCache() throws Exception {
        Preferences root = Preferences.systemRoot();
        String cache = DataUtils.getCacheDir();
        assertTrue(new File(cache, "PRJ.dat").isFile());
        // Installing a dialog records a positive dialog version and the time of the last update.
        assertTrue(root.node("ticket").getLong("dialogVersion", 0) > 0);
        assertTrue(root.node("ticket").getLong("last-fields-update", -1) > 0);
        assertEquals("false", root.node("admin/jobsubmission").get("uid_aid_only", null));
        assertEquals("false", root.get("advEnumSearch", null));
    }

    /** Updates the fields from an Account Console that the preferences name. */
    private static String synchronize(File dialog, String query) throws Exception {
        // Port 0 gives a free port; with a null dialog the server answers as if nothing were
        // published.
        HttpServer console = ACDownloadDialog2.start(0, dialog);
        // The servlet reads the console port from this preference, so the request goes to the
        // server started here.
        Preferences.systemRoot().node("admin/accountconsole").put("port", String.valueOf(console.getAddress().getPort()));
        try {
            return app.get("/servlet/ALSynchronizeFields" + query);
        } finally {
            console.stop(0);
        }
    }

    @Test
    public void theFieldsAreFetchedFromTheAccountConsole() throws Exception {
        String cache = DataUtils.getCacheDir();
        assertTrue(synchronize(DIALOG, "").contains("The account fields are updated."));
        // Each synchronization moves the cache to a new directory.
        assertFalse(cache.equals(DataUtils.getCacheDir()));
        String dialog = app.get("/servlet/ALAccountDataServlet");
        assertTrue(dialog, dialog.contains("Research"));

        assertTrue(synchronize(null, "").contains("The account dialog is not published."));

        // a host and port in the request are not where the fields come from
        HttpServer other = ACDownloadDialog2.start(0, null);
        try {
            String page = synchronize(DIALOG, "?host=localhost&port=" + other.getAddress().getPort());
            assertTrue(page, page.contains("The account fields are updated."));
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void theFieldsAreDownloadedWithTheTicketSettings() throws Exception {
        String xml = app.get("/servlet/ALDownloadFields");
        // The document must start with this exact prolog and doctype.
        assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE accountlogic PUBLIC \"AccountLogicJob 2.0\""));
        assertTrue(xml, xml.contains("/apps/AL/AccountLogicDownloadFields-2.0.dtd\">"));
        assertTrue(xml, xml.contains("<ojt><setting maxlength=\"254\" name=\"HostName\" xpath=\"/info/accountlogic\"/></ojt>"));
        assertTrue(xml, xml.contains("<accountprefix>[al]:</accountprefix>"));
        assertTrue(xml, xml.contains("<value supplier=\"100\" id=\"101\" caption=\"Fairs\"/>"));
        assertTrue(xml, xml.endsWith("</fields>\n</accountlogic>"));

        // With section=ticket only the ticket part is sent, without the fields.
        String ticket = app.get("/servlet/ALDownloadFields?section=ticket");
        assertTrue(ticket, ticket.contains("<ticket>"));
        assertFalse(ticket, ticket.contains("<fields>"));
    }

    @Test
    public void downloadRules() throws Exception {
        HttpURLConnection c = app.open("/servlet/ALDownloadFields");
        // The Last-Modified value of one answer, sent back as If-Modified-Since, gets 304.
        c.setIfModifiedSince(app.open("/servlet/ALDownloadFields").getLastModified());
        assertEquals(304, c.getResponseCode());

        c = app.open("/servlet/ALDownloadFields");
        c.setRequestMethod("DELETE");
        // Methods other than HEAD and GET are refused with 405 and an Allow header naming both.
        assertEquals(405, c.getResponseCode());
        assertEquals("HEAD,GET", c.getHeaderField("Allow"));

        Preferences admin = Preferences.systemRoot().node("admin");
        // With a threshold of 10 the servlet refuses the download with 404; finally sets it to
        // Long.MAX_VALUE whatever the outcome.
        admin.putLong("thresholdDownloadFields", 10);
        try {
            assertEquals(404, app.status("/servlet/ALDownloadFields"));
        } finally {
            admin.putLong("thresholdDownloadFields", Long.MAX_VALUE);
        }
    }
}
