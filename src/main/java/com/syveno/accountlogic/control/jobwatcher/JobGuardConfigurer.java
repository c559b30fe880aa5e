package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accounting.util.PreferenceChangeEvent;
import com.syveno.accounting.util.PreferenceChangeListener;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.control.LicenseEvent;
import com.syveno.accountlogic.control.LicenseListener;
import com.syveno.accountlogic.entity.License;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listens to preference changes and enables or disables strategies
 * based on the preference that has changed.
 */
public class JobGuardConfigurer implements PreferenceChangeListener,
                                            LicenseListener {

    private static final String KEY_PRINTINBOX = "printInbox";
    private static final String KEY_INSAME = "inSameAllowed";
    private static final String KEY_INSEPARATE = "inSeparateAllowed";
    private static final String KEY_ISSIMPLE = "uid_aid_only";

    private Log logger = LogFactory.getLog(this.getClass());
    private JobGuard guard;
    private Preferences preferences;
    private License license;

    public JobGuardConfigurer(JobGuard guard, License license) {
        this.guard = guard;
        this.license = license;
    }

    /**
     * Configures the JobGuard and adds a PreferenceChangeListener
     * to the given Preferences to configure the JobGuard when
     * preferences change.
     *
     * @param preferences the Preferences node
     */
    public void configureAndRegister(Preferences preferences) {
        // Kept so that licenseChanged can reconfigure; this method must run before any license
        // event arrives.
        this.preferences = preferences; // to configure on license event
        configureGuard(); // initial configuration
        preferences.addPreferenceChangeListener(this);
        // Both nodes are watched because configureGuard reads keys from the root node and from
        // jobsubmission.
        preferences.node("jobsubmission").addPreferenceChangeListener(this);
    }

    /**
     * Configures the JobGuard when preferences change.
     *
     * @param evt the description of the changed preference
     */
    public void preferenceChange(PreferenceChangeEvent evt) {
        configureGuard();
    }

    // LicenseListener
    public void licenseChanged(LicenseEvent evt) {
        // Compared by identity: only events for the License instance passed to the constructor
        // trigger reconfiguration.
        if (evt.getLicense() == license)
            configureGuard();
    }

    /**
     * Enables or disables strategies based on preferences.
     * If there is no valid license all strategies are disabled,
     * otherwise strategies corresponding to the setting
     * of the printInbox preference key are enabled or disabled.
     */
    private void configureGuard() {
        boolean enableSeparate;
        boolean enableSimple;
        // Only the exact value "never" disables everything; any other value falls through to the
        // jobsubmission settings.
        String printInbox = preferences.get(KEY_PRINTINBOX, "always");
        if (!license.isValid()) {
            enableSeparate = false;
            enableSimple = false;
        } else if ("never".equals(printInbox)) {
            enableSeparate = false;
            enableSimple = false;
        } else {
            Preferences jobsubmissionPrefs = preferences.node("jobsubmission");
            boolean isSimple = jobsubmissionPrefs.getBoolean(KEY_ISSIMPLE, false);
            boolean checkedSimple = jobsubmissionPrefs.getBoolean(KEY_INSAME, true);
            boolean checkedSeparate = jobsubmissionPrefs.getBoolean(KEY_INSEPARATE, true);

            // If isSimple is false, Simple is off and Separate is on whatever the checkboxes say.
            // If isSimple is true, each strategy follows its own key, and both keys default to
            // true.
            enableSimple = isSimple && checkedSimple;
            enableSeparate = !isSimple || checkedSeparate;
        }
        configureStrategy("InSameSimple", enableSimple);
        configureStrategy("SeparateJob", enableSeparate);
    }

    private void configureStrategy(String name, boolean enable) {
        if (logger.isDebugEnabled()) {
            final String action = enable ? "Enable" : "Disable";
            logger.debug(action + " strategy '" + name + "'");
        }
        if (enable)
            guard.enableStrategy(name);
        else
            guard.disableStrategy(name);
    }
}
