/*
 * Holds shared string constants: keys for objects stored as servlet context attributes, preference
 * and setting names, queue names, a log file path and the HTML content type. It has only static
 * fields, and the private constructor keeps it from being instantiated.
 */
package com.syveno.accountlogic.access;

public class Globals {
    /**
     * AppXSLTransformerServlet reads KEY_LICENSEMANAGER and KEY_SCANNERGUARD as ServletContext
     * attribute names, so code that stores those attributes must use the same constants.
     */
    public static final String KEY_DATALOGGER =
        "com.syveno.accountlogic.DataLogger";
    public static final String KEY_LICENSEMANAGER =
        "com.syveno.accountlogic.LicenseManager";
    public static final String KEY_VALIDATOR =
        "com.syveno.accountlogic.Validator";
    public static final String KEY_SCANNERLOCK =
        "com.syveno.accountlogic.ScannerLock";
    public static final String KEY_SCANNERGUARD =
        "com.syveno.accountlogic.ScannerGuard";
    public static final String KEY_JOBGUARD =
        "com.syveno.accountlogic.JobGuard";
    public static final String KEY_JOBCONTROLLER =
        "com.syveno.accountlogic.JobController";
    /**
     * These three view keys use the com.syveno.AL prefix rather than com.syveno.accountlogic.
     */
    public static final String KEY_VIEW_HISTORY =
        "com.syveno.AL.historyview";
    public static final String KEY_VIEW_INBOX =
        "com.syveno.AL.inboxview";
    public static final String KEY_VIEW_READY =
        "com.syveno.AL.readyview";
    public static final String KEY_DEVICEMANAGER =
        "com.syveno.accountlogic.DeviceManager";

    public static final String PREF_LOGFILES =
        "/oce/webapps/apps/AL/logfiles/";

    public static final String CONTENT_TYPE =
        "text/html; charset=utf-8";

    /**
     * Values of the account input setting: required is spelled always, not allowed is spelled
     * never.
     */
    public static final String ACCOUNT_INPUT_REQUIRED =
        "always";
    public static final String ACCOUNT_INPUT_OPTIONAL =
        "optional";
    public static final String ACCOUNT_INPUT_NOT_ALLOWED =
        "never";

    public static final String KEY_JOB_MANAGEMENT =
        "jobmanagement";
    public static final String KEY_USER_RIGHTS =
        "userrights";
    public final static String OCI_SESSION_R2 = "oci.session.r2";
    public final static String OCI_SESSION_R3 = "oci.session.r3";
    public static final String KEY_SETTINGSLISTENER =
        "settingslistener";

    public static final String KEY_FORWARDJOBS =
        "forwardJobs";

    /**
     * The five queue names, as plain lower-case strings.
     */
    public static final String KEY_NURSERY_QUEUE =
        "nursery";
    public static final String KEY_INBOX_QUEUE =
        "inbox";
    public static final String KEY_READY_QUEUE =
        "ready";
    public static final String KEY_ACTIVE_QUEUE =
        "active";
    public static final String KEY_HISTORY_QUEUE =
        "history";

    public static final String KEY_MAXIMUM_LOG_AGE =
        "maximumLogAge";

    public static final String KEY_ZERO_ALLOWED =
        "zeroValuesAllowed";

    public static final String KEY_DEFAULTVIEWPROVIDER =
        "com.syveno.accountlogic.DefaultViewProvider";

    private Globals() {}
}
