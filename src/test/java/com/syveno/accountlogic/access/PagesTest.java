package com.syveno.accountlogic.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;

import java.io.OutputStream;
import java.net.HttpURLConnection;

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

    /** @return the connection of a form posted to a path, its redirects not followed */
    private static HttpURLConnection post(String path, String form) throws Exception {
        HttpURLConnection connection = app.open(path);
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        return connection;
    }

    @Test
    public void savingTheSettingsWritesThePreferencesAndRedirects() throws Exception {
        HttpURLConnection saved = post("/servlet/ALUpdateAdminSettings",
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
}
