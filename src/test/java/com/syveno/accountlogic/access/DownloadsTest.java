/*
 * Checks the servlets the Account Console downloads from: PLC settings as XML, PLC day logs, and a
 * zip of error log files. Tests write preferences and log files into the directories the
 * preferences name, then fetch them over HTTP and decode the answers. After each download they
 * count this process's open descriptors on the written files to show the servlets closed them. The
 * preferences are shared system-wide; the error-log test redirects three paths and restores them
 * in finally.
 */
package com.syveno.accountlogic.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.util.CrUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The downloads for the Account Console: PLC settings, PLC day logs and error log files.
 */
public class DownloadsTest {
    private static WebApp app;

    @BeforeClass
    public static void start() throws Exception {
        app = new WebApp().start();
    }

    @AfterClass
    public static void stop() throws Exception {
        app.stop();
    }

    /**
     * Creates missing parent directories; the encoding decides the bytes written, so the servlets'
     * handling of each encoding can be checked.
     */
    private static File write(String path, String text, String encoding) throws Exception {
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        out.write(text.getBytes(encoding));
        out.close();
        return file;
    }

    @Test
    public void plcSettingsAreAnsweredAsXml() throws Exception {
        // Set before the request, and the answer reflects them, so the servlet reads the
        // preferences on each request.
        Preferences.systemRoot().node("plc").put("field_separator", ",");
        Preferences.systemRoot().node("admin/plcsettings").put("maximumLogAge", "30");
        String xml = app.get("/servlet/ALGetPLCSettings");
        assertTrue(xml, xml.contains("<setting name=\"ACCOUNTING_FIELD_SEPARATOR\" value=\",\"/>"));
        assertTrue(xml, xml.contains("<max_logging_age>30</max_logging_age>"));
        assertTrue(xml, xml.contains("<AllowZeroUIDAID>true</AllowZeroUIDAID>"));
    }

    private static String download(String day) throws Exception {
        byte[] data = WebApp.read(app.open("/servlet/ALDownloadPLCLog/" + day + ".log").getInputStream());
        // The servlet ends lines with the platform separator, which is turned into \n so the
        // expected strings hold on any platform.
        return new String(CrUtils.createCipher(Cipher.DECRYPT_MODE).doFinal(data), "UTF-16BE")
                .replace(System.lineSeparator(), "\n");
    }

    @Test
    public void aPlcDayLogIsAnsweredEncrypted() throws Exception {
        String logPath = Preferences.systemRoot().get("log_path", null);
        // log_path is used as a plain prefix, so the preference must end with a separator; the two
        // files use different encodings, ISO-8859-1 and UTF-16LE, and both come back as the same
        // text.
        File csv = write(logPath + "20260301.csv", "a;b\r\n\u00e9;d\r\n", "iso-8859-1");
        File txt = write(logPath + "20260302.txt", "x;y\r\n", "UTF-16LE");

        assertEquals("a;b\n\u00e9;d\n", download("20260301"));
        assertEquals("x;y\n", download("20260302"));
        // A day with no log file answers 404.
        assertEquals(404, app.status("/servlet/ALDownloadPLCLog/20260303.log"));
        assertEquals(0, WebApp.openFiles(csv));
        assertEquals(0, WebApp.openFiles(txt));
    }

    @Test
    public void errorLogFilesAreZipped() throws Exception {
        Preferences root = Preferences.systemRoot();
        File csv = write(root.get("log_path", null) + "20260304.csv", "a;b\r\n", "iso-8859-1");
        // The .ald file lies in a subdirectory of the log directory named after the default host.
        File ald = write(root.node("log").get("dir", null) + root.get("defaulthost", null) + "/20260304.ald", "x", "UTF-16BE");

        ZipInputStream zip = new ZipInputStream(app.open("/servlet/ALGetErrorLogFiles").getInputStream());
        Set names = new HashSet();
        for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
            names.add(e.getName());
        }
        zip.close();
        assertTrue(names.toString(), names.contains("AL.log"));
        assertTrue(names.toString(), names.contains("20260304.csv"));
        assertTrue(names.toString(), names.contains("20260304.ald"));

        String rootPath = root.get("rootpath", null);
        String logPath = root.get("log_path", null);
        String logDir = root.node("log").get("dir", null);
        // nanoTime makes a directory name that does not exist; with all three roots pointing
        // there, the zip cannot be built and the servlet answers 500.
        String nowhere = "nowhere-" + System.nanoTime() + "/";
        try {
            root.put("rootpath", nowhere);
            root.put("log_path", nowhere);
            root.node("log").put("dir", nowhere);
            assertEquals(500, app.status("/servlet/ALGetErrorLogFiles"));
        } finally {
            root.put("rootpath", rootPath);
            root.put("log_path", logPath);
            root.node("log").put("dir", logDir);
        }
        assertEquals(0, WebApp.openFiles(csv));
        assertEquals(0, WebApp.openFiles(ald));
    }
}
