/*
 * Drives the watchers that ALStartWatchers starts, through a running WebApp and
 * StandInController.sharedInstance(), which the tests change and query directly. Each test makes
 * its own WebApp and @After stops it; await() polls for effects that arrive on other threads. The
 * checks cover the start page following the scannerLock preference, a spooled job moving through
 * the JobController queues, a job deleted while the queues are built, the scanner lock at start
 * and after a panel timeout, and the daily removal of dated log files.
 */
package com.syveno.accountlogic.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.entity.DailyFrequency;
import com.syveno.accounting.entity.Schedules;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;
import com.syveno.accountlogic.boundary.oci.Connection;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.StandInController;
import com.syveno.accountlogic.boundary.oci.StandInOci;
import com.syveno.accountlogic.control.jobcontroller.ActivatingJobRegistry;
import com.syveno.accountlogic.control.jobcontroller.JobController;
import com.syveno.accountlogic.control.jobcontroller.JobRegistryImpl;
import com.syveno.accountlogic.control.jobwatcher.JobGuard;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.util.JobUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

/**
 * ALStartWatchers in the running web application, over the controller stand-in: its twenty steps
 * start the job controller and guard, the scanner lock and guard, the start page and the daily
 * log removal, and stopping the application runs their destroy(); the job controller starts over
 * a job deleted meanwhile.
 */
public class StartWatchersTest {
    private WebApp app;
    private StandInController controller;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * Polls up to 100 times with 100 ms between tries, about 10 seconds in all, then asserts the
     * condition once more so a timeout fails the test instead of returning quietly.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String read(File file) throws Exception {
        return new String(WebApp.read(new FileInputStream(file)), "UTF-8");
    }

    private static void write(File file, String text) throws Exception {
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    @Test
    public void theWatchersStartThePageFollowsThePreferencesAndStoppingRunsTheirDestroy() throws Exception {
        app = new WebApp().start();
        assertEquals("job watchers started", app.get("/servlet/ALStartWatchers"));
        File page = new File(app.webroot, "AccountLogic.html");
        assertTrue(read(page).contains("URL=servlet/ALViewTabCopyscan"));
        Preferences admin = Preferences.systemRoot().node("admin");
        admin.put("scannerLock", "never");
        // Read right after the put with no await, so the page must already be rewritten when put
        // returns.
        assertTrue(read(page).contains("URL=servlet/ALViewTabPrint"));
        admin.put("scannerLock", "always");
        assertTrue(read(page).contains("URL=servlet/ALViewTabCopyscan"));

        // After stop the page is deleted and the preference changed again; the page staying absent
        // shows that nothing reacts to the preference any more.
        app.stop();
        page.delete();
        admin.put("scannerLock", "never");
        assertFalse(page.exists());
    }

    @Test
    public void aSpooledPrintJobMovesThroughTheQueuesAndNothingReleasesItWhileUnlicensed() throws Exception {
        app = new WebApp().start();
        controller = StandInController.sharedInstance();
        // the print destination holds new jobs
        controller.setJobDefinition(2005, 12075, 2420);
        try {
            final JobController jobs = (JobController) app.attribute(Globals.KEY_JOBCONTROLLER);
            File spooled = new File("report.plt");
            write(spooled, "owner=tester\nuserid=ursula\naccountid=7\n");
            // Written outside the spool directory and moved in, so the file appears there
            // complete; renameTo returns false rather than throwing when the move fails.
            assertTrue(spooled.renameTo(new File(StandInController.SPOOL_DIR, "report.plt")));
            // Exceptions while reading the inbox count as not yet, so polling goes on until the
            // job shows up or the wait runs out.
            await(() -> {
                try {
                    return JobUtils.findJob("report.plt", jobs.getInbox()) != null;
                } catch (Exception e) {
                    return false;
                }
            });
            final Job job = JobUtils.findJob("report.plt", jobs.getInbox());
            assertTrue(((JobGuard) app.attribute(Globals.KEY_JOBGUARD)).getEnabledStrategies().isEmpty());
            assertFalse(jobs.getActive() instanceof ActivatingJobRegistry);
            // Attribute 10202 of the job at the controller still reads 300, while no strategy is
            // enabled and the active registry is not an ActivatingJobRegistry.
            assertEquals(Integer.valueOf(300), controller.getJob(job.getId()).get(10202));

            // released at the controller, it is printed and goes to the history
            controller.setJobAttribute(job.getId(), 10202, 301);
            await(() -> jobs.getHistory().getAllJobs().contains(job));
            controller.deleteJob(job.getId());
            await(() -> !jobs.getHistory().getAllJobs().contains(job));
        } finally {
            // Restores the definition in finally so later tests on the shared controller start
            // from it even when an assertion fails.
            controller.setJobDefinition(2005, 12075, 2421);
        }
    }

    @Test
    public void aJobDeletedWhileTheJobControllerStartsIsLeftOut() throws Exception {
        app = new WebApp();
        controller = StandInController.sharedInstance();
        final int gone = controller.addJob("gone.plt", new Properties(), true);
        // The overriding StandInOci deletes the job at the controller when its info is queried,
        // which comes after enumeration has listed it.
        Connection connection = Connection.connect("localhost", "test", new StandInOci() {
            public int ociJobGetInfoInt(int sessionId, int jobId, int attributeId) throws OciException {
                // deleted on the controller after it was enumerated
                if (jobId == gone) {
                    controller.deleteJob(gone);
                }
                return super.ociJobGetInfoInt(sessionId, jobId, attributeId);
            }
        });
        try {
            JobController jobs = new JobController(connection.login("test", ""), null);
            JobRegistryImpl[] queues = { jobs.getNursery(), jobs.getInbox(), jobs.getHistory(), jobs.getActive(), jobs.getReady() };
            int count = 0;
            for (JobRegistryImpl queue : queues) {
                assertNull(JobUtils.findJob("gone.plt", queue));
                count += queue.getAllJobs().size();
            }
            // The sum over all five queues must equal the jobs still at the controller, so no
            // other job is lost or counted twice while the deleted one is left out.
            assertEquals(controller.getJobs().size(), count);
        } finally {
            connection.close();
        }
    }

    @Test
    public void theScannerIsLockedAtStartAndAgainWhenItsPanelTimesOut() throws Exception {
        app = new WebApp();
        File prefs = new File(app.home, "config/accountlogic.xml");
        // Switches lockStartup to true in the preferences file before start() reads it.
        write(prefs, read(prefs).replace("\"lockStartup\" value=\"false\"", "\"lockStartup\" value=\"true\""));
        controller = StandInController.sharedInstance();
        controller.setR3(100, 0, 1, 15054, 1548);
        app.start();
        assertTrue(controller.isScannerLocked());

        // The same setR3 call again leaves the scanner reported unlocked, so the lock awaited
        // below can only come from the panel timeout.
        controller.setR3(100, 0, 1, 15054, 1548);
        assertFalse(controller.isScannerLocked());
        controller.panelTimedOut();
        await(() -> controller.isScannerLocked());
    }

    @Test
    public void theDailyLogRemovalDeletesDayLogsOlderThanTheFileAgePlusTwoDays() throws Exception {
        app = new WebApp().start();
        File logs = new File(Preferences.systemRoot().node("log").get("dir", null), "localhost");
        logs.mkdirs();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // 40 × 86400000 ms is 3,456,000,000, above the int maximum, hence the long literal; with a
        // file age of 30 plus two days, the 40-day-old files fall past 32 days and the 20-day-old
        // ones stay.
        String old = day.format(new Date(System.currentTimeMillis() - 40 * 86400000L));
        String recent = day.format(new Date(System.currentTimeMillis() - 20 * 86400000L));
        String[] names = { old + ".alm", old + ".ald", recent + ".alm", recent + ".ald" };
        for (int i = 0; i < names.length; i++) {
            write(new File(logs, names[i]), "");
        }
        // the controller's file age is 30 days; the removal runs daily at 2:15
        Schedules.runDue(new DailyFrequency(2, 15).getNextTime(System.currentTimeMillis()));
        assertFalse(new File(logs, old + ".alm").exists());
        assertFalse(new File(logs, old + ".ald").exists());
        assertTrue(new File(logs, recent + ".alm").exists());
        assertTrue(new File(logs, recent + ".ald").exists());
    }
}
