/*
 * Posts upgrade packages to the ALReceiveUpgrade servlet of one WebApp started for the whole
 * class. It then checks the HTTP status, the stored upload file under the app's home, the AL.log
 * text and whether anything was unpacked under upgrade/META. A package built with UpgradePackage
 * is signed by its own generated key pair, so the app answers 500 after storing it.
 */
package com.syveno.accountlogic.access;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.accountlogic.WebApp;
import com.syveno.accountlogic.control.UpgradePackage;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Receiving an upgrade package: the verification key is withheld, so every package is refused at
 * the signature check.
 */
public class ReceiveUpgradeTest {
    /**
     * Shared by all tests, so files the app writes in one test, such as the upload and the log,
     * are still there in the next.
     */
    private static WebApp app;

    @BeforeClass
    public static void start() throws Exception {
        app = new WebApp().start();
    }

    @AfterClass
    public static void stop() throws Exception {
        app.stop();
    }

    private File upload() {
        return new File(app.home, "upgrade/upload/upgrade.new");
    }

    private int post(byte[] body, boolean withLength) throws Exception {
        HttpURLConnection c = app.open("/servlet/ALReceiveUpgrade");
        c.setDoOutput(true);
        if (withLength) {
            // Sends a Content-Length header of body.length; the chunked branch sends none, which
            // the second test relies on.
            c.setFixedLengthStreamingMode(body.length);
        } else {
            c.setChunkedStreamingMode(16);
        }
        OutputStream out = c.getOutputStream();
        out.write(body);
        out.close();
        return c.getResponseCode();
    }

    @Test
    public void aPackageIsStoredAndRefusedAtTheSignatureCheck() throws Exception {
        UpgradePackage pkg = new UpgradePackage();
        pkg.files.put("META/version.xml", "<versioninfo><version>2.2</version></versioninfo>".getBytes("UTF-8"));
        byte[] body = WebApp.read(new FileInputStream(pkg.write(new File("upgrade.zip"), null, true)));

        assertEquals(500, post(body, true));
        assertArrayEquals(body, WebApp.read(new FileInputStream(upload())));
        // ISO-8859-1 maps every byte to a character, so the log decodes whatever bytes it holds.
        String log = new String(WebApp.read(new FileInputStream(new File(app.home, "AL.log"))), "ISO-8859-1");
        assertTrue(log, log.contains("Could not create public key"));
        assertFalse(new File(app.home, "upgrade/META").exists());
    }

    @Test
    public void aBodyWithoutLengthIsRefusedBeforeItIsRead() throws Exception {
        // Removes an upload the other test may have left, since JUnit does not promise an order;
        // without this the final check could see that file.
        upload().delete();
        assertEquals(500, post(new byte[] { 1, 2, 3 }, false));
        assertFalse(upload().exists());
    }

    @Test
    public void withoutAProcessorRequestsAreNotFound() throws Exception {
        assertEquals(404, app.status("/servlet/ALReceiveUpgrade?step=1"));
        assertEquals(200, app.status("/servlet/ALReceiveUpgrade?$logout"));
    }
}
