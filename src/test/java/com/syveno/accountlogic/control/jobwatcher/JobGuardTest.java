/*
 * Drives the job guard and the commander through registries built on one shared controller
 * session. held creates jobs, and arrive moves them from the nursery into the inbox, where the
 * commander listens. The tests then check which registry holds the job, what the controller still
 * has and what the day log under guard-logs contains. The guard tries its strategies in array
 * order and validates tickets against a fields cache whose only rule is a required _UID. The
 * connection and session live for the whole class, while preferences, cache, registries, commander
 * and guard are rebuilt before each test.
 */
package com.syveno.accountlogic.control.jobwatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;
import com.syveno.accountlogic.boundary.oci.Connection;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.boundary.oci.StandInController;
import com.syveno.accountlogic.boundary.oci.StandInOci;
import com.syveno.accountlogic.control.jobcontroller.ActivatingJobRegistry;
import com.syveno.accountlogic.control.jobcontroller.JobRegistryImpl;
import com.syveno.accountlogic.control.jobcontroller.ReadyJobRegistry;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.util.JobUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The licence-gated work behind the check, driven directly over the controller stand-in: the job
 * guard's strategies with the ticket validator, the commander logging jobs to the day log and
 * sending them on, and the registries that release jobs.
 */
public class JobGuardTest {
    /**
     * Names an account job: this prefix followed by the name of its print job, as with plan.plt
     * and [al]:plan.plt.
     */
    private static final String PREFIX = "[al]:";
    private static Connection connection;
    private static SessionR2 session;
    private static StandInController controller;
    /**
     * The folder is deleted once before the tests and not after, so day log lines build up across
     * the tests of one run; each check therefore looks for its own job id.
     */
    private static File logDir = new File("guard-logs").getAbsoluteFile();

    private JobRegistryImpl nursery;
    private JobRegistryImpl inbox;
    private JobRegistryImpl ready;
    private JobRegistryImpl active;
    private Map registries = new HashMap();
    private JobCommanderImpl commander;
    private JobGuard guard;

    @BeforeClass
    public static void connect() throws Exception {
        // The controller files are copied into the working directory before the connection is
        // made.
        WebApp.copy(new File(WebApp.BASEDIR, "stubs/run/controller"), new File(".").getAbsoluteFile());
        connection = Connection.connect("localhost", "test", new StandInOci());
        session = connection.login("test", "");
        controller = StandInController.sharedInstance();
        WebApp.delete(logDir);
    }

    @AfterClass
    public static void close() throws Exception {
        connection.close();
    }

    @Before
    public void setup() throws Exception {
        File prefs = File.createTempFile("prefs", ".xml", new File(".").getAbsoluteFile());
        prefs.deleteOnExit();
        File cache = new File("guard-fields.cache").getAbsoluteFile();
        cache.mkdirs();
        // The backing file sets forwardJobs to true under admin and disallows zero values in
        // admin/jobsubmission, while the top-level jobsubmission node holds the fields cache path.
        write(prefs, "<preferences><root type='system'><map><entry key='rootpath' value='guard-root/'/></map>"
                + "<node name='admin'><map><entry key='forwardJobs' value='true'/></map>"
                + "<node name='jobsubmission'><map><entry key='zeroValuesAllowed' value='false'/></map></node></node>"
                + "<node name='jobsubmission'><map><entry key='fieldscache' value='" + cache.getPath() + "'/></map></node>"
                + "</root></preferences>");
        Preferences.setBackingStoreFile(prefs.getPath());
        // Only one field is defined, so a ticket passes when it has a non-empty _UID.
        write(new File(cache, "fields_stripped.xml"), "<fields><field id='_UID' required='yes'><metadata type='text'/></field></fields>");

        nursery = new JobRegistryImpl(session, "nursery", Collections.EMPTY_SET);
        inbox = new JobRegistryImpl(session, "inbox", Collections.EMPTY_SET);
        // ready is the only registry built from its own subclass.
        ready = new ReadyJobRegistry(session, "ready", Collections.EMPTY_SET);
        active = new JobRegistryImpl(session, "active", Collections.EMPTY_SET);
        registries.put("nursery", nursery);
        registries.put("inbox", inbox);
        registries.put("ready", ready);
        registries.put("active", active);
        // The commander gets all four registries by name so it can move jobs between them. It also
        // listens to the inbox, so a job added there reaches it at once.
        commander = new JobCommanderImpl(session, FileDataLogger.getLogger(logDir.getPath(), "localhost"), registries);
        inbox.addJobListener(commander);
        // SeparateJobStrategy comes before SimpleStrategy; it reads the ticket from the
        // accountlogic element inside the accountdata of a job with the prefixed name.
        guard = new JobGuard(registries, new ValidationStrategy[] {
                new SeparateJobStrategy(PREFIX, new XmlTicketExtractor("/info/accountlogic")), new SimpleStrategy() });
        guard.setValidator(new FileTicketValidator());
        guard.setJobCommander(commander);
    }

    private static void write(File file, String text) throws Exception {
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    /** A job held on the controller, as the job controller knows it. */
    private Job held(String name, String[] attributes) {
        Properties properties = new Properties();
        for (int i = 0; i < attributes.length; i += 2) {
            properties.setProperty(attributes[i], attributes[i + 1]);
        }
        // Adds the job to the controller and copies the attribute map it returns, so the Job does
        // not share the controller's map.
        return new Job(new HashMap(controller.getJob(controller.addJob(name, properties, true))));
    }

    /** The job leaves the nursery for the inbox, as the job controller moves it. */
    private void arrive(Job job) {
        // The listeners react inside inbox.addJob, since the tests check the outcome as soon as
        // arrive returns. The lifecycle is set after each add.
        nursery.addJob(job);
        job.setLifecycle(1);
        inbox.addJob(job);
        job.setLifecycle(2);
    }

    private String todaysLog() throws Exception {
        // The day log is named by today's date as yyyyMMdd.ald under the host folder and read as
        // UTF-16BE. A missing file gives an empty string, so a contains check fails instead of
        // throwing.
        File log = new File(logDir, "localhost/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".ald");
        return log.isFile() ? new String(WebApp.read(new java.io.FileInputStream(log)), "UTF-16BE") : "";
    }

    @Test
    public void aJobWhoseOwnIdsValidateIsLoggedAndSentOn() throws Exception {
        Job job = held("simple.plt", new String[] { "userid", "ursula", "accountid", "7" });
        arrive(job);
        assertTrue(active.getAllJobs().contains(job));
        // the ids of the job itself are validated; the day log holds the job
        assertTrue(todaysLog().contains("_JID=" + job.getId() + ";"));

        // zero ids are not allowed here: "0" counts as no user id, which the fields require
        Job zero = held("zero.plt", new String[] { "userid", "0", "accountid", "7" });
        arrive(zero);
        // The zero job is not moved on, so it stays in the inbox.
        assertTrue(inbox.getAllJobs().contains(zero));
    }

    @Test
    public void anAccountJobIsPairedWithItsPrintJob() throws Exception {
        Job print = held("plan.plt", new String[] {});
        arrive(print);
        // A print job without ids waits in the inbox for its account job.
        assertTrue(inbox.getAllJobs().contains(print));
        Job account = held(PREFIX + "plan.plt",
                new String[] { "accountdata", "<info><accountlogic><_UID>anton</_UID><_AID>A1</_AID></accountlogic></info>" });
        arrive(account);
        // Once the account job arrives it is removed from the controller. The print job is logged
        // with the ticket's values and moved to active.
        assertNull(controller.getJob(account.getId()));
        assertTrue(active.getAllJobs().contains(print));
        assertTrue(todaysLog().contains("_JID=" + print.getId() + ";_CID=0;_RTS="));
        assertTrue(todaysLog().contains("_UID=anton;"));

        // an account job whose ticket cannot be read is deleted, and its print job waits
        Job waiting = held("map.plt", new String[] {});
        // The accountdata is cut off inside _UID, so the XML cannot be parsed.
        Job broken = held(PREFIX + "map.plt", new String[] { "accountdata", "<info><accountlogic><_UID>x" });
        // The broken account job arrives first. When its print job arrives later, nothing pairs
        // with it, and it is neither moved nor logged.
        arrive(broken);
        arrive(waiting);
        assertNull(controller.getJob(broken.getId()));
        assertTrue(inbox.getAllJobs().contains(waiting));
        assertFalse(todaysLog().contains("_JID=" + waiting.getId() + ";"));
    }

    @Test
    public void withoutForwardingTheCommanderMarksTheJobAndPutsItInReady() throws Exception {
        // This change affects this test only, because setup writes a fresh backing file before the
        // next test.
        Preferences.systemRoot().node("admin").put("forwardJobs", "false");
        Job job = held("ready.plt", new String[] { "userid", "rita" });
        // The job goes straight into the inbox, and logJob and redirectJob are then called
        // directly with a ticket holding _AID R1.
        inbox.addJob(job);
        commander.logJob(job, Collections.singletonMap("_AID", "R1"));
        commander.redirectJob(job);
        assertTrue(ready.getAllJobs().contains(job));
        assertTrue(JobUtils.isAccountDataAvailable(job));
        assertTrue(todaysLog().contains("R1"));
        // Attribute 10202 on the controller's copy of the job is expected to read 300 after
        // redirectJob.
        assertEquals(Integer.valueOf(300), controller.getJob(job.getId()).get(10202));
    }

    @Test
    public void theActivatingRegistryReleasesJobsAndReprintsCompletedOnes() throws Exception {
        // Adding the job to this registry, named active, is what sets it printing on the
        // controller, which printed then waits for.
        ActivatingJobRegistry releasing = new ActivatingJobRegistry(session, "active", Collections.EMPTY_SET);
        final Job job = held("release.plt", new String[] {});
        ready.addJob(job);
        releasing.addJob(job);
        printed(job, 257);
        assertFalse(JobUtils.isAccountDataAvailable(job));

        // a completed job is set to status 253, and the controller prints it again
        final java.util.List statuses = new java.util.ArrayList();
        // The listener is added after the first print, so only the reprint's statuses are
        // recorded: the third argument of notification 105 for this job, in arrival order.
        controller.addListener(new StandInController.Listener() {
            public void notification(int notificationId, int arg1, int arg2) {
                if (notificationId == 105 && arg1 == job.getId()) {
                    statuses.add(arg2);
                }
            }

            public void instanceAdded(int groupId, int copyId, int instanceId) {
            }
        });
        // A fresh Job copy from the controller and a second registry instance take the completed
        // job through a second release.
        Job printed = new Job(new HashMap(controller.getJob(job.getId())));
        new ActivatingJobRegistry(session, "active", Collections.EMPTY_SET).addJob(printed);
        printed(job, 257);
        assertEquals(java.util.Arrays.asList(253, 257), statuses);
    }

    /** Waits for the stand-in to print the job, which takes it a second. */
    private void printed(Job job, int status) throws InterruptedException {
        // Polls attribute 10201 at most 50 times, 100 ms apart, for about five seconds. It then
        // asserts, so a timeout reports the last value.
        for (int i = 0; i < 50 && !Integer.valueOf(status).equals(controller.getJob(job.getId()).get(10201)); i++) {
            Thread.sleep(100);
        }
        assertEquals(Integer.valueOf(status), controller.getJob(job.getId()).get(10201));
    }
}
