package com.syveno.accountlogic.boundary.oci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
 * The rules the R2 commands rest on, over the controller stand-in.
 */
public class SessionR2Test {
    private static Connection connection;
    private static SessionR2 session;

    @BeforeClass
    public static void connect() throws Exception {
        WebApp.copy(new File(WebApp.BASEDIR, "stubs/run/controller"), new File(".").getAbsoluteFile());
        connection = Connection.connect("localhost", "test", new StandInOci());
        session = connection.login("test", "");
    }

    @AfterClass
    public static void close() throws Exception {
        connection.close();
    }

    @Test
    public void attributesTheControllerDidNotDeliverAreLeftOut() throws Exception {
        Map values = (Map) session.execute(new GetDeviceInfo(1, new int[] { 20821, 10828 }));
        assertEquals("TDS750", values.get(20821));
        assertFalse(values.containsKey(10828));
    }

    @Test
    public void anEnumerationGivesEveryJobItsOwnValues() throws Exception {
        Properties print = new Properties();
        print.setProperty("owner", "enum");
        StandInController.sharedInstance().addJob("enumerated.plt", print, true);
        OciEnumeration jobs = session.execute(new EnumerateJobs(560, new int[] { 200, 20203, 20204, 20205 }));
        List<String> names = new ArrayList<>();
        Map previous = null;
        try {
            while (jobs.next()) {
                Map values = jobs.getValueMap();
                assertNotSame(previous, values);
                assertEquals(values.get(200), jobs.getIntValue(200));
                names.add(jobs.getStringValue(20204));
                assertNotNull(jobs.getDateValue(20205));
                previous = values;
            }
        } finally {
            jobs.close();
        }
        assertTrue(names.toString(), names.contains("enumerated.plt"));
    }

    @Test
    public void anErrorCodeArrivesAsOciCallException() throws Exception {
        try {
            session.execute(new JobGetInfoInt(Integer.MAX_VALUE, 225));
            fail();
        } catch (OciCallException e) {
            assertEquals(OciConstants.OCI_EJOBID, e.getErrorCode());
            assertEquals("OCI_EJOBID [13]", e.getMessage());
        }
    }

    @Test
    public void aClosedSessionLeavesItsConnection() throws Exception {
        SessionR2 other = connection.login("test", "");
        other.close();
        other.close();
        assertFalse(connection.getSessions().contains(other));
    }
}
