/*
 * Starts a fresh WebApp per test and checks the initialize, version and API-check servlets, and
 * start-up from the backup copy when the primary preferences file holds broken XML.
 */
package com.syveno.accountlogic.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.entity.Version;
import com.syveno.accounting.entity.VersionManager;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;

/**
 * The web application starts (ALInitializeSystem) and answers its version and API checks.
 */
public class StartTest {
    private WebApp app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void startsAndAnswersVersionAndApiChecks() throws Exception {
        app = new WebApp().start();
        assertEquals("initialized", app.get("/servlet/ALInitializeSystem"));
        assertTrue(new File(app.home, "config/accountlogic.backup.xml").isFile());
        assertTrue(new File(app.home, "AL.log").isFile());

        // Parses the servlet's version answer and compares version and build with what
        // VersionManager reports in this JVM, so the test passes only when the two agree.
        Version version = VersionManager.parseVersion(app.open("/servlet/ALGetVersion").getInputStream());
        assertEquals(VersionManager.getVersion().getVersion(), version.getVersion());
        assertEquals(VersionManager.getVersion().getBuild(), version.getBuild());

        // For retrieveallog, 2.0.2 is accepted with 202 and 2.0.1 refused with 406; an unknown API
        // name is refused with 406 as well.
        assertEquals(202, app.status("/servlet/ALCheckAPI?api=retrieveallog&version=2.0.2"));
        assertEquals(406, app.status("/servlet/ALCheckAPI?api=retrieveallog&version=2.0.1"));
        assertEquals(406, app.status("/servlet/ALCheckAPI?api=unknown&version=2.1"));
    }

    @Test
    public void startsFromTheBackupWhenThePreferencesAreBroken() throws Exception {
        // Constructed but not started, so the config files can be prepared before start() reads
        // them.
        app = new WebApp();
        File config = new File(app.home, "config");
        // Copies the good file to the backup first; the primary then gets truncated XML, leaving
        // the backup as the only readable source.
        WebApp.copy(new File(config, "accountlogic.xml"), new File(config, "accountlogic.backup.xml"));
        FileWriter broken = new FileWriter(new File(config, "accountlogic.xml"));
        broken.write("<preferences><root");
        broken.close();

        app.start();
        assertEquals("initialized", app.get("/servlet/ALInitializeSystem"));
        assertTrue(Preferences.systemRoot().node("admin").getBoolean("backupConfigUsed", false));
        // the primary file is restored from the backup
        Preferences.setBackingStoreFile(new File(config, "accountlogic.xml").getPath());
        assertEquals("always", Preferences.systemRoot().node("admin").get("scannerLock", null));
    }
}
