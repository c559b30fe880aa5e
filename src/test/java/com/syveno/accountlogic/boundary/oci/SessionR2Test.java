/*
 * Takes one SessionR2 for localhost from the shared SessionPool, after pointing Preferences at the
 * run's config file, and uses it in every test of the class. One test enumerates jobs, including
 * one added at StandInController, and checks the values of each row. The other checks that a
 * second session for the same host shares the first one's connection.
 */
package com.syveno.accountlogic.boundary.oci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the R2 sessions and commands rest on, over the controller stand-in, with the run's
 * preferences.
 */
public class SessionR2Test {
    private static SessionR2 session;

    @BeforeClass
    public static void connect() throws Exception {
        WebApp app = new WebApp();
        // Set before the session is taken, so preferences read from then on come from that file.
        Preferences.setBackingStoreFile(new File(app.home, "config/accountlogic.xml").getPath());
        session = SessionPool.getSharedInstance().getSession("localhost");
    }

    @AfterClass
    public static void close() throws Exception {
        session.close();
    }

    @Test
    public void anEnumerationGivesEveryJobItsOwnValues() throws Exception {
        Properties print = new Properties();
        print.setProperty("owner", "enum");
        StandInController.sharedInstance().addJob("enumerated.plt", print, true);
        OciEnumeration jobs = session.execute(new EnumerateJobs(OciConstants.OCI_JOB_ENUMTYPE_ALL, new int[] {
                OciConstants.OCI_JOBID, OciConstants.OCI_JOB_OWNER, OciConstants.OCI_JOB_NAME, OciConstants.OCI_JOB_CREATIONTIME }));
        List<String> names = new ArrayList<>();
        Map previous = null;
        try {
            while (jobs.next()) {
                Map values = jobs.getValueMap();
                // A fresh map per row: reusing one map would let next() overwrite values a caller
                // still holds.
                assertNotSame(previous, values);
                // The raw map entry and the typed getter must give the same job id.
                assertEquals(values.get(OciConstants.OCI_JOBID), jobs.getIntValue(OciConstants.OCI_JOBID));
                names.add(jobs.getStringValue(OciConstants.OCI_JOB_NAME));
                assertNotNull(jobs.getDateValue(OciConstants.OCI_JOB_CREATIONTIME));
                previous = values;
            }
        } finally {
            // Closed in finally so an assertion failure mid-loop does not leave the enumeration
            // open.
            jobs.close();
        }
        assertTrue(names.toString(), names.contains("enumerated.plt"));
    }

    @Test
    public void thePoolLogsInOnOneConnectionPerHost() throws Exception {
        SessionR2 other = SessionPool.getSharedInstance().getSession("localhost");
        try {
            assertSame(session.getConnection(), other.getConnection());
        } finally {
            other.close();
        }
    }
}
