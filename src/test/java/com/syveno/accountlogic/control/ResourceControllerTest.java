/*
 * Checks the resource counter XML against the running WebApp. The servlet answers 404 while
 * unlicensed, so ResourceController and UsageContent are called directly with the app's R2 and R3
 * sessions. counters() writes an SDS log through StandInController, sets the modelname preference
 * for the call, restores it, and validates the output against the schema in the webroot. The tests
 * cover a model with counters, a log the reader refuses and a model that gets an empty document.
 */
package com.syveno.accountlogic.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.WebApp;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.boundary.oci.StandInController;
import com.syveno.accountlogic.boundary.oci3.SessionR3;
import com.syveno.accountlogic.control.content.UsageContent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The resource counters: refused while the controller is unlicensed; behind that check, the
 * counters of the stand-in controller and of an SDS log that the test writes.
 */
public class ResourceControllerTest {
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
     * @return the counters XML of the model over an SDS log of these sds.* lines, checked against
     *         the schema it names
     */
    private static String counters(String model, String sdsLog) throws Exception {
        Preferences root = Preferences.systemRoot();
        Properties sds = new Properties();
        // Each line of sdsLog becomes one property, an sds.* key and its value.
        sds.load(new StringReader(sdsLog));
        // The log goes to the path in the database node's sds_database preference with a fixed
        // timestamp, which reappears as every lastupdate attribute the tests expect.
        StandInController.writeSdsLog(new File(root.node("database").get("sds_database", null)), sds,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-01 08:00:00"));
        String standIn = root.get("modelname", null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // modelname picks which counters get written; the finally puts the former value back
            // so the other tests and the app see it unchanged.
            root.put("modelname", model);
            new ResourceController((SessionR2) app.attribute("oci.session.r2"), (SessionR3) app.attribute("oci.session.r3"),
                    "localhost", 8080, true).writeUsage(out);
        } finally {
            root.put("modelname", standIn);
        }
        // Validation throws when the output breaks the schema, so every caller also checks the
        // document's shape.
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                .newSchema(new File(app.webroot, "apps/AL/ALGetResourceCounters.xsd")).newValidator()
                .validate(new StreamSource(new ByteArrayInputStream(out.toByteArray())));
        // CRLF line ends become \n, so the expected strings can use \n alone.
        return out.toString("UTF-8").replace("\r\n", "\n");
    }

    @Test
    public void theUnlicensedControllerGetsNotFound() throws Exception {
        // Through the servlet the counters are not found, while the direct calls below reach them.
        assertEquals(404, app.status("/servlet/ALGetResourceCounters?identification=1"));
    }

    /**
     * Values for the TCS500 model; the assertions below expect counters such as 1520, 2310, 1234
     * and 8550 copied straight from this log.
     */
    private static final String TCS500_LOG = "sds.Consumables.48021=1520\nsds.Parameters.41081=202603\nsds.Parameters.41091=12345\n"
            + "sds.Parameters.41071=101\nsds.Parameters.41061=4276803\n"
            + "sds.UsageCounters.28501=2310\nsds.UsageCounters.28502=1980\nsds.UsageCounters.28503=1745\n"
            + "sds.UsageCounters.28504=2515\nsds.Parameters.21011=1000\nsds.Parameters.21031=5\n"
            + "sds.Parameters.21021=6699\nsds.Parameters.21041=1\n"
            + "sds.Consumables.28001=5000\nsds.Consumables.28002=30\nsds.Parameters.21002=80\n"
            + "sds.Parameters.221001=10203\nsds.Parameters.221044=2\n"
            + "sds.Consumables.228001=1234\nsds.UsageCounters.28505=8550\n";

    @Test
    public void aSupportedModelGetsItsCounters() throws Exception {
        String xml = counters("TCS500", TCS500_LOG);
        // Every timed counter carries this attribute, built from the timestamp counters() writes.
        String at = "lastupdate=\"2026-12-01 08:00:00\" ";
        String version = Preferences.systemRoot().get("modelversion", null);
        // The machine type string ends with the modelversion preference, read here rather than
        // fixed.
        assertTrue(xml, xml.contains("<machine type=\"Oce TCS500 " + version + "\"></machine>\n<identification>\n"));
        assertTrue(xml, xml.contains("<ipaddress>127.0.0.1</ipaddress>"));
        assertTrue(xml, xml.contains("<controller>2.1.0</controller>\n\t\t<printer>1.2.3</printer>"));
        assertTrue(xml, xml.contains("<resources>\n<printhead id=\"1\">\n\t<color>K</color>\n\t<totalInk " + at
                + "unit=\"ml\">1520</totalInk>\n\t<identification>2026-03-12345-101-ABC</identification>\n</printhead>\n"
                + "<ink id=\"C\">\n\t<systemTotal " + at + "unit=\"ml\">2310</systemTotal>\n"
                + "\t<tankLevel unit=\"percentage\">82</tankLevel>\n\t<tankCapacity unit=\"ml\">1000</tankCapacity>\n"
                + "\t<identification>05-0001A2B</identification>\n\t<present>1</present>\n</ink>\n<ink id=\"M\">"));
        assertTrue(xml, xml.contains("<tankLevel unit=\"percentage\">91</tankLevel>\n</ink>\n<maintenancecassette>\n"
                + "\t<fillingLevel " + at + "unit=\"percentage\">37</fillingLevel>\n</maintenancecassette>\n<totals>\n"
                + "\t<media " + at + "unit=\"m2\">1234</media>\n\t<ink " + at + "unit=\"ml\">8550</ink>\n</totals>\n"
                + "</resources>\n</resourcecounters>\n"));
    }

    @Test
    public void theCountersOfASupportedModelAreAvailable() throws Exception {
        // Writes the SDS log first; the UsageContent call then reads it under the TCS500 model and
        // must mark itself available.
        counters("TCS500", TCS500_LOG);
        Preferences root = Preferences.systemRoot();
        String standIn = root.get("modelname", null);
        UsageContent content = new UsageContent("localhost", 8080, false);
        try {
            root.put("modelname", "TCS500");
            content.writeUsageContent((SessionR2) app.attribute("oci.session.r2"), (SessionR3) app.attribute("oci.session.r3"),
                    new ByteArrayOutputStream());
        } finally {
            root.put("modelname", standIn);
        }
        assertTrue(content.isAvailable());
    }

    @Test(expected = ProcessingException.class)
    public void aLogWhileTheControllerUpdatesItIsNotRead() throws Exception {
        // With sds.Parameters.41060 set to 1 the log is not read, and ProcessingException reaches
        // the caller as the annotation expects.
        counters("TCS500", "sds.Parameters.41060=1\nsds.Consumables.48021=1520\n");
    }

    @Test
    public void aModelWithoutCountersGetsAnEmptyDocument() throws Exception {
        // TDS750 with an empty log yields only the root element, whose schema location is built
        // from the localhost and port 8080 given to ResourceController.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<resourcecounters"
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"http://localhost:8080/apps/AL/ALGetResourceCounters.xsd\">\n"
                + "</resourcecounters>\n", counters("TDS750", ""));
    }
}
