package com.syveno.accountlogic.control;

import com.syveno.accounting.util.PreferenceChangeEvent;
import com.syveno.accounting.util.PreferenceChangeListener;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation class of the PreferenceChangeListener. This class listens to
 * preference change events and lets the settings listener check, backup or
 * restore the PLC settings.
 */
public class PreferenceChangeListenerImpl implements PreferenceChangeListener {

	/** Logger. */
	private Log logger = LogFactory.getLog(this.getClass());
	/** The settings listener that is notified when preferences change. */
	private SettingsListener listener;
	/** the session OCI connection to use for notifications. */
	private SessionR2 session;

	/**
	 * Constructor of this class.
	 * 
	 * @param listener
	 *            the listener to correct plc settings.
	 * @param session
	 *            the session to use for backup, restore or changing the settings.
	 */
	public PreferenceChangeListenerImpl(SettingsListener listener, SessionR2 session) {
		this.listener = listener;
		this.session = session;
	}

	/**
	 * Preference change listener is invoked when a preference changes.
	 * 
	 * @param evt of event that was fired because the preferences changed.
	 */
	public void preferenceChange(PreferenceChangeEvent evt) {
		// Backup or restore runs before the check, so a backup holds the values from before any
		// correction; only a change of printInbox backs up or restores, as a backup taken on
		// another change would hold corrected values. Every error is logged and none reaches the
		// caller.
		try {
			if ("printInbox".equals(evt.getKey()) && doBackupRestore(evt)) {
				listener.doBackupRestore(session);
			}
			listener.checkSettings(session);
		} catch (OciException e) {
			logger.error("Could not correct/ backup or restore the plc settings " + "on preference change, see nested exception:", e);
		} catch (Throwable t) {
			logger.error("Unexpected exception while checking PLC settings.", t);
		}
	}
	/**
	 * Check the old value and the new value to see if a backup or restore
	 * action must be taken.
	 * 
	 * @param evt with the change.
	 * @return true if the change indicates a backup or restore must be done.
	 */
	private boolean doBackupRestore(PreferenceChangeEvent evt) {
		// Examples: null to "always" gives true; "always" to "optional" gives false; "optional" to
		// "never" gives true; "never" to "never" gives false. The last branch is reached only when
		// one side is "never" and oldValue is not null.
		String oldValue = evt.getOldValue();
		String newValue = evt.getNewValue();
		boolean result;
		if (oldValue == null && newValue != null) {
			result = true;
		} else if (!"never".equals(oldValue) && !"never".equals(newValue)) {
			result = false;
		} else {
			result = !oldValue.equals(newValue);
		}
		return result;
	}
}
