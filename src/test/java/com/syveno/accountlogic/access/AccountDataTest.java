/*
 * Drives the account-data servlets of a running WebApp: the dialog, job activation, scanner
 * locking and the day logs. Setup starts the application once for the class and installs a
 * published dialog as the fields cache by calling UpdateFields directly. Some tests go over HTTP;
 * others call a servlet's private steps by reflection through step(), with proxy requests whose
 * attribute map the test keeps and inspects afterwards. The application, the controller, the job
 * registries and the logs are shared by every test, so each test creates its own jobs with held()
 * rather than relying on what is already there.
 */
package com.syveno.accountlogic.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.accountconsole.access.ACDownloadDialog2;
import com.syveno.accounting.control.ValidationException;
import com.syveno.accounting.util.CrUtils;
import com.syveno.accountlogic.WebApp;
import com.syveno.accountlogic.boundary.oci.SessionPool;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.boundary.oci.StandInController;
import com.syveno.accountlogic.control.jobcontroller.JobController;
import com.syveno.accountlogic.control.jobcontroller.JobRegistryImpl;
import com.syveno.accountlogic.control.jobwatcher.DataLogger;
import com.syveno.accountlogic.control.updatefields.UpdateFields;
import com.syveno.accountlogic.entity.CopyscanCurrentAccountFields;
import com.syveno.accountlogic.entity.Job;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Account data: the dialog, activating print jobs, locking and unlocking the scanner and the day
 * logs, through the running application with a published dialog as its fields cache. The stand-in
 * is unlicensed, so the work behind the licence check is driven on the servlets' own steps.
 */
public class AccountDataTest {
    /**
     * Field values the published dialog accepts, password included; the tests append them wherever
     * validation has to pass.
     */
    private static final String VALID = "_UID=ursula&_AID=100&PRJ=101&_PWD=secret";
    private static WebApp app;
    private static StandInController controller;

    @BeforeClass
    public static void start() throws Exception {
        app = new WebApp().start();
        // The controller instance the tests use to create jobs and to read the scanner lock.
        controller = StandInController.sharedInstance();
        // publish packs the stub dialog into zip bytes, and UpdateFields installs them without
        // going through a servlet.
        byte[] zip = ACDownloadDialog2.publish(new File(WebApp.BASEDIR, "stubs/accountconsole/dialog"));
        new UpdateFields().update(new ByteArrayInputStream(zip));
    }

    @AfterClass
    public static void stop() throws Exception {
        app.stop();
    }

    private static Map form(String query) {
        Map form = new HashMap();
        // Values are not URL-decoded; the limit of -1 keeps an empty value, so "readypwd=" yields
        // the name with "" instead of an array of one element, which would throw.
        for (String pair : query.split("&")) {
            String[] nameValue = pair.split("=", -1);
            form.put(nameValue[0], nameValue[1]);
        }
        return form;
    }

    /** A request of a form, keeping its attributes, as a servlet sees it. */
    private static HttpServletRequest request(final Map form, final Map attributes) {
        // Only these five methods answer; every other call returns null, so a servlet step that
        // needs more of the request fails.
        return (HttpServletRequest) Proxy.newProxyInstance(AccountDataTest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getParameter": return form.get(args[0]);
                case "getParameterNames": return Collections.enumeration(form.keySet());
                case "getAttribute": return attributes.get(args[0]);
                case "setAttribute": return attributes.put(args[0], args[1]);
                // A value is needed here because getContentLength returns an int, and a null from
                // the proxy could not be unboxed.
                case "getContentLength": return -1;
                default: return null;
                }
            });
    }

    /** Runs a private step of a servlet of the running application. */
    private static Object step(String servlet, String name, Object... args) throws Throwable {
        Servlet instance = app.servlet(servlet);
        // Only methods declared on the servlet's own class are searched, matched by name and
        // argument count; if several match, the first one the reflection API returns is used.
        for (Method method : instance.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                try {
                    return method.invoke(instance, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping lets tests catch the step's own exception, such as a
                    // ValidationException.
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** @return the account data dialog for a request, as its servlet renders it */
    private static String dialog(HttpServletRequest request) throws Exception {
        final StringWriter page = new StringWriter();
        // Only getWriter answers, with a writer into page; every other response call returns null.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(AccountDataTest.class.getClassLoader(),
            new Class[] { HttpServletResponse.class },
            (proxy, method, args) -> method.getName().equals("getWriter") ? new PrintWriter(page) : null);
        // service is called directly with the test's request, so attributes left by an earlier
        // step, such as an error from respondError, reach the rendered page.
        app.servlet("ALAccountDataServlet").service(request, response);
        return page.toString();
    }

    private static JobController jobs() {
        return (JobController) app.attribute("com.syveno.accountlogic.JobController");
    }

    /** A job held on the controller, put into one of the job controller's registries. */
    private static Job held(JobRegistryImpl registry) {
        // The job is created on the controller, read back as a property map and copied into a new
        // HashMap for the Job, then registered in the given queue.
        Job job = new Job(new HashMap(controller.getJob(controller.addJob("report.plt", new Properties(), true))));
        registry.addJob(job);
        return job;
    }

    private static String todaysLog() throws Exception {
        // Today's log is named by the local date, as yyyyMMdd followed by .log.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        byte[] data = WebApp.read(app.open("/servlet/ALDownloadLog/" + day + ".log").getInputStream());
        // The log comes back encrypted; decrypting with CrUtils' cipher gives UTF-16BE text.
        return new String(CrUtils.createCipher(Cipher.DECRYPT_MODE).doFinal(data), "UTF-16BE");
    }

    @Test
    public void theDialogShowsTheFieldsAndADependentFieldTheValuesOfItsSuppliersValue() throws Exception {
        String page = app.get("/servlet/ALAccountDataServlet");
        assertTrue(page, page.contains("<label for=\"_UID\">User</label>"));
        assertTrue(page, page.contains("<option value=\"200\">Research</option>"));
        assertFalse(page, page.contains("Fairs"));

        // Posting with modifiedField=_AID re-renders the dialog with the chosen account selected,
        // lists only the dependent values of that supplier, and keeps the focus on the modified
        // field.
        page = WebApp.read(app.post("/servlet/ALAccountDataServlet", "_UID=ursula&_AID=200&modifiedField=_AID&focusField=_AID"));
        assertTrue(page, page.contains("value=\"ursula\""));
        assertTrue(page, page.contains("<option value=\"200\" selected>Research</option>"));
        assertTrue(page, page.contains("<option value=\"201\">Prototypes</option>"));
        assertFalse(page, page.contains("Fairs"));
        assertTrue(page, page.contains("data-focus=\"_AID\""));
    }

    @Test
    public void unlicensedActivationLeavesTheJobsAndShowsTheInbox() throws Exception {
        Job job = held(jobs().getHistory());
        // Over HTTP the unlicensed application takes the inbox path: the history job stays where
        // it was and the form values are kept.
        String page = WebApp.read(app.post("/servlet/ALActivatePrintjob", "q=history&selectedItems=" + job.getId() + "&" + VALID));
        assertTrue(page, page.contains("data-queue=\"inbox\""));
        assertTrue(page, page.contains("value=\"ursula\""));
        assertTrue(jobs().getHistory().getAllJobs().contains(job));
    }

    @Test
    public void selectedInboxAndHistoryJobsAreValidatedLoggedAndSentOn() throws Throwable {
        Job inboxJob = held(jobs().getInbox());
        Map attributes = new HashMap();
        // Without _PWD validation fails, so the job stays in the inbox, clear is set to false and
        // the page script alerts the missing field and selects it.
        step("ALActivatePrintjob", "doService", request(form("q=inbox&selectedItems=" + inboxJob.getId() + "&_UID=ursula&_AID=100"), attributes), null);
        assertTrue(jobs().getInbox().getAllJobs().contains(inboxJob));
        assertEquals(Boolean.FALSE, attributes.get("clear"));
        String script = (String) attributes.get("$script");
        assertTrue(script, script.contains("alert(\"A value for _PWD is required\");dialogForm[\"_PWD\"].select();"));

        attributes.clear();
        // On success the step returns the path it forwards to, moves the job to the active queue
        // and sets clear to true.
        assertEquals("/servlet/ALAccountDataServlet", step("ALActivatePrintjob", "doService",
            request(form("q=inbox&selectedItems=" + inboxJob.getId() + "&" + VALID), attributes), null));
        assertTrue(jobs().getActive().getAllJobs().contains(inboxJob));
        assertEquals(Boolean.TRUE, attributes.get("clear"));

        Job historyJob = held(jobs().getHistory());
        controller.setJobAttribute(historyJob.getId(), 225, 4);
        // A pooled session for localhost is passed as the step's last argument and is closed in
        // finally even when the step throws.
        SessionR2 session = SessionPool.getSharedInstance().getSession("localhost");
        try {
            step("ALActivatePrintjob", "doService",
                request(form("q=history&selectedItems=" + historyJob.getId() + "&" + VALID), new HashMap()), session);
        } finally {
            session.close();
        }
        // Each activated job leaves its own line in today's log, with its job id, its _CID value
        // and the user.
        String log = todaysLog();
        assertTrue(log, log.contains("_JID=" + inboxJob.getId() + ";_CID=0;"));
        assertTrue(log, log.contains("_JID=" + historyJob.getId() + ";_CID=5;"));
        assertTrue(log, log.contains("_UID=ursula;"));
    }

    @Test
    public void waitingJobsAreReleasedWithTheReadyPassword() throws Throwable {
        Job job = held(jobs().getReady());
        Map attributes = new HashMap();
        // A wrong ready password forwards to the print tab, marks the password incorrect, and
        // returns a script that selects the job again, leaving it inactive.
        assertEquals("/servlet/ALViewTabPrint", step("ALActivatePrintjob", "doService",
            request(form("q=waiting&selectedItems=" + job.getId() + "&readypwd=wrong"), attributes), null));
        assertEquals("false", attributes.get("readyPwdCorrect"));
        assertTrue((String) attributes.get("reselectJobs"), ((String) attributes.get("reselectJobs")).contains("parent.setSelectedJob(" + job.getId() + ");"));
        assertFalse(jobs().getActive().getAllJobs().contains(job));

        // no password is stored: the empty one is right
        attributes.clear();
        step("ALActivatePrintjob", "doService", request(form("q=waiting&selectedItems=" + job.getId() + "&readypwd="), attributes), null);
        assertEquals("true", attributes.get("readyPwdCorrect"));
        assertTrue(jobs().getActive().getAllJobs().contains(job));

        // an inbox request that comes in while a waiting one is answered leaves it its queue
        Map waiting = new HashMap() {
            public Object put(Object key, Object value) {
                if ("reselectJobs".equals(key)) {
                    try {
                        step("ALActivatePrintjob", "doService", request(form("q=inbox&selectedItems=0&_UID=ursula"), new HashMap()), null);
                    } catch (Throwable e) {
                        // put cannot throw a checked Throwable, so any failure of the nested
                        // request becomes an AssertionError.
                        throw new AssertionError(e);
                    }
                }
                return super.put(key, value);
            }
        };
        step("ALActivatePrintjob", "doService", request(form("q=waiting&selectedItems=0&readypwd=wrong"), waiting), null);
        assertEquals("waiting", waiting.get("q"));
    }

    @Test
    public void unlicensedUnlockIsRefusedAndAnUnknownCommandGoesToTheDialog() throws Exception {
        // The lock state before the request is remembered, because the unlicensed unlock must
        // leave it unchanged and store no fields for the host.
        boolean locked = controller.isScannerLocked();
        String page = WebApp.read(app.post("/servlet/ALLockScanner", "cmd=unlock&" + VALID));
        assertTrue(page, page.contains("<input type=\"text\" id=\"_UID\" name=\"_UID\" value=\"\">"));
        assertEquals(locked, controller.isScannerLocked());
        assertTrue(CopyscanCurrentAccountFields.getFields("localhost").isEmpty());

        HttpURLConnection unknown = app.post("/servlet/ALLockScanner", "cmd=scan");
        // An unknown command answers with a redirect to the account data dialog.
        assertEquals(302, unknown.getResponseCode());
        assertTrue(unknown.getHeaderField("Location").endsWith("/servlet/ALAccountDataServlet"));
    }

    @Test
    public void unlockingKeepsTheValidDataOfTheRequestsHostAndLockingClearsIt() throws Throwable {
        Map invalid = form("cmd=unlock&hostname=Desk1&_UID=ursula&_AID=100&_PWD=wrong");
        Map attributes = new HashMap();
        HttpServletRequest request = request(invalid, attributes);
        try {
            // The wrong password has to make doService throw; respondError then stores the error
            // on the request, which dialog() renders as an alert.
            step("ALLockScanner", "doService", request, invalid, new HashMap());
            throw new AssertionError("the wrong password unlocked");
        } catch (ValidationException e) {
            step("ALLockScanner", "respondError", request, e);
        }
        // The host name Desk1 is looked up as desk1, so the stored fields are keyed in lower case.
        assertTrue(CopyscanCurrentAccountFields.getFields("desk1").isEmpty());
        String page = dialog(request);
        assertTrue(page, page.contains("alert(\"Invalid value for _PWD\");dialogForm[\"_PWD\"].select();"));

        Map valid = form("cmd=unlock&hostname=Desk1&" + VALID);
        // doService returns the lock state it leaves behind: false after an unlock, true after a
        // lock.
        assertEquals(Boolean.FALSE, step("ALLockScanner", "doService", request(valid, new HashMap()), valid, new HashMap()));
        assertFalse(controller.isScannerLocked());
        assertEquals("ursula", CopyscanCurrentAccountFields.getFields("desk1").get("_UID"));

        Map lock = form("cmd=lock&hostname=Desk1");
        assertEquals(Boolean.TRUE, step("ALLockScanner", "doService", request(lock, new HashMap()), lock, new HashMap()));
        assertTrue(controller.isScannerLocked());
        assertTrue(CopyscanCurrentAccountFields.getFields("desk1").isEmpty());
    }

    @Test
    public void aDayLogIsAnsweredEncryptedUnlessUnchangedMissingOrWithoutPath() throws Exception {
        // A fixed day is logged, so the download can be checked without depending on today's date.
        long day = new SimpleDateFormat("yyyyMMdd").parse("20261201").getTime();
        ((DataLogger) app.attribute("com.syveno.accountlogic.DataLogger"))
            .log(Collections.singletonMap("_UID", "dora"), day, null);
        HttpURLConnection download = app.open("/servlet/ALDownloadLog/20261201.log");
        byte[] data = WebApp.read(download.getInputStream());
        assertTrue(new String(CrUtils.createCipher(Cipher.DECRYPT_MODE).doFinal(data), "UTF-16BE").contains("_UID=dora"));

        HttpURLConnection again = app.open("/servlet/ALDownloadLog/20261201.log");
        // Sending back the Last-Modified value as If-Modified-Since gets 304 while the log is
        // unchanged.
        again.setRequestProperty("If-Modified-Since", download.getHeaderField("Last-Modified"));
        assertEquals(304, again.getResponseCode());
        // A day without a log and a day with an impossible month both answer 404, and a request
        // without a path answers 403.
        assertEquals(404, app.status("/servlet/ALDownloadLog/20261202.log"));
        assertEquals(404, app.status("/servlet/ALDownloadLog/20261301.log"));
        assertEquals(403, app.status("/servlet/ALDownloadLog"));
    }
}
