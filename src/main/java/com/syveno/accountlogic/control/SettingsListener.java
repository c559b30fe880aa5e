package com.syveno.accountlogic.control;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.boundary.oci.GetJobDefInfo;
import com.syveno.accountlogic.boundary.oci.GetSetting;
import com.syveno.accountlogic.boundary.oci.NotificationEvent;
import com.syveno.accountlogic.boundary.oci.NotificationListener;
import com.syveno.accountlogic.boundary.oci.OciCallException;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.boundary.oci.SetJobDefInfo;
import com.syveno.accountlogic.boundary.oci.SettingsSession;
import com.syveno.accountlogic.boundary.oci.SettingsTransaction;
import com.syveno.accountlogic.boundary.oci3.Group;
import com.syveno.accountlogic.boundary.oci3.Instance;
import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.SessionR3;
import com.syveno.accountlogic.entity.License;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Check the PLC settings, correct them, back them up or restore them. Notifications about changed settings are sent
 * to this listener, which then checks if a correction is required.
 */
public class SettingsListener implements NotificationListener {
	/** A setting change is being checked. */
	private boolean isChecking = false;
	/** message logger. */
	private Log logger = LogFactory.getLog(this.getClass());
	/** License to determine if this software is allowed to make these adjustments. */
	private License license;
	/** Session used for getting information from OCI R3. */
	private SessionR3 sessionR3;


	/**
	 * Constructor of this class.
	 * 
	 * @param license
	 *            that determines if correction setting has a valid license and is thereby allowed to make changes.
	 * @param sessionR3
	 *            the session to use to get information from OCI R3 calls.
	 */
	public SettingsListener(License license, SessionR3 sessionR3) {
		this.license = license;
		this.sessionR3 = sessionR3;
	}

	/**
	 * Get the value from the map for the specified key. The key must be present and of an Integer otherwise an exception
	 * is generated, but only when assertions are enabled. If assertions are disabled then the failing will be in the
	 * underlying routine.
	 * 
	 * @param map
	 *            that must contain the key.
	 * @param key
	 *            of the value to retrieve.
	 * @return the Integer value associated with the key.
	 */
	private Integer getValue(Map map, int key) {
		Integer value = (Integer) map.get(new Integer(key));
		assert value != null : "Missing key " + key + " in map";
		return value;
	}

	/**
	 * Use OCI2 GetJobDefInfo to make the call.
	 * 
	 * @param session
	 *            to use for the OCI R2 call.
	 * @param attr
	 *            the attribute id to get.
	 * @return the value of the attribute.
	 * @throws OciException
	 *             for all errors.
	 */
	private int getJobDefInfo(SessionR2 session, int attr) throws OciException {
		// The same job type that notificationReceived reacts to.
		GetJobDefInfo cmd = new GetJobDefInfo(OciConstants.OCI_JOB_PRINT, new int[] { attr });
		Map result = (Map) session.execute(cmd);
		return getValue(result, attr).intValue();
	}

	/**
	 * Use OCI R2 to get some information from OCI.
	 * 
	 * @param session
	 *            to use to get the OCI client settings.
	 * @param attr
	 *            an attribute id to get using GetSetting.
	 * @return the value of the attribute.
	 * @throws OciException
	 *             for all errors.
	 */
	private int getOciInfo(SessionR2 session, int attr) throws OciException {
		int[] attrs = { attr };
		GetSetting cmd = new GetSetting(attrs);
		Map result = (Map) session.execute(cmd);
		return getValue(result, attr).intValue();
	}
	/**
	 * Open a session OCI transaction on the OCI R2 protocol to set the PLC settings. While another program is busy,
	 * the session start is retried after waiting 1 second; when it is still busy after the last retry, that error is
	 * thrown.
	 * 
	 * @param session
	 *            The OCI Session to use, must not be null
	 * @throws OciException
	 *             for all serious errors.
	 */
	private void startTransaction(SessionR2 session) throws OciException {
		// Starting at 10, EBUSY allows up to 11 attempts with 1 second pauses, about 10 seconds
		// in all.
		int count = 10;
		boolean started = false;
		SettingsSession sessionCmd = new SettingsSession(OciConstants.OCI_SETTINGS_SESSION_START);
		while (!started && count >= 0) {
			try {
				logger.debug("Start settings session");
				session.execute(sessionCmd);
				started = true;
			} catch (OciCallException e) {
				switch (e.getErrorCode()) {
					// EFAIL is taken to mean the session is already open.
					case OciConstants.OCI_EFAIL:
						logger.debug("Ignoring 'EFAIL' for OciSettingsSession start");
						started = true;
						break;
					case OciConstants.OCI_EBUSY:
						count--;
						if (count >= 0) {
							try {
								logger.debug("Could not start settings session,  other program busy, wait and retry");
								// When called from notificationReceived, the monitor stays held
								// during these pauses, so other notifications wait. An interrupt
								// only ends the pause early; the retry continues.
								Thread.sleep(1000L);
							} catch (InterruptedException ne) {
								// no action
								logger.debug("Interrupted, continueing");
							}
						} else {
							logger.error("Could not start settings session after many retries, not correcting PLC setting");
							throw e;
						}
						break;
					default:
						throw e;
				}
			}
		}
		logger.debug("Start settings transaction");
		// The transaction is opened inside the settings session; endTransaction closes both in
		// reverse order. When the transaction cannot be opened, the session is ended here.
		SettingsTransaction transactionCmd = new SettingsTransaction(OciConstants.OCI_SETTINGS_TRANSACTION_START);
		try {
			session.execute(transactionCmd);
		} catch (OciException e) {
			session.execute(new SettingsSession(OciConstants.OCI_SETTINGS_SESSION_END));
			throw e;
		}
	}
	/**
	 * End the OCI transaction on the OCI R2 protocol used to get/ set PLC settings.
	 * 
	 * @param session
	 *            The OCI Session to use, must not be null
	 * @throws OciException
	 *             for all serious errors
	 */
	private void endTransaction(SessionR2 session) throws OciException {
		// Check, commit, then end the session, in that order.
		SettingsTransaction checkCmd = new SettingsTransaction(OciConstants.OCI_SETTINGS_TRANSACTION_CHECK);
		SettingsTransaction commitCmd = new SettingsTransaction(OciConstants.OCI_SETTINGS_TRANSACTION_END);
		SettingsSession sessionCmd = new SettingsSession(OciConstants.OCI_SETTINGS_SESSION_END);
		logger.debug("Check settings transaction");
		session.execute(checkCmd);
		logger.debug("Commit settings transaction");
		session.execute(commitCmd);
		logger.debug("End settings session");
		try {
			session.execute(sessionCmd);
		} catch (OciCallException e) {
			System.out.println("OciCallException " + e);
			// EFAIL on session end is tolerated, as it is on start.
			if (e.getErrorCode() != OciConstants.OCI_EFAIL) {
				throw e;
			}
			logger.debug("Ignoring 'EFAIL' for OciSettingSession end");
		}
	}
	/**
	 * Set one attribute value of printcontroller by using OCI2 SetJobDefInfo.
	 * 
	 * @param session
	 *            that is to be used to set the attribute/ value.
	 * @param attr
	 *            the attribute id to set.
	 * @param value
	 *            the new value of the attribute.
	 * @throws OciException
	 *             in all errors.
	 */
	private void setJobDefInfo(SessionR2 session, int attr, int value) throws OciException {
		// Started outside the try: if starting fails, startTransaction has ended what it started. Once
		// started, the end always runs, even when the set fails.
		startTransaction(session);
		try {
			int[] attrs = { attr };
			int[] values = { value };
			SetJobDefInfo setCmd = new SetJobDefInfo(OciConstants.OCI_JOB_PRINT, attrs, values);
			session.execute(setCmd);
		} finally {
			endTransaction(session);
		}
	}

	/**
	 * Correct the e-copier print job destination. Make it inbox.
	 * 
	 * @param session
	 *            to use for the 2 calls.
	 * @throws OciException
	 *             for all errors.
	 */
	private void correctInbox(SessionR2 session) throws OciException {
		int value = getJobDefInfo(session, OciConstants.OCI_DESTINATION);
		String settingPrintInbox = Preferences.systemRoot().node("admin").get("printInbox", "");
		boolean isRequired = "always".equals(settingPrintInbox);
		boolean isOptional = "optional".equals(settingPrintInbox);
		// "always" writes OCI_DESTINATION_ONHOLD only if the value differs. "optional" leaves any
		// value in place. Other values only log.
		if (isRequired && value != OciConstants.OCI_DESTINATION_ONHOLD) {
			logger.info("Setting print job destination to inbox");
			setJobDefInfo(session, OciConstants.OCI_DESTINATION, OciConstants.OCI_DESTINATION_ONHOLD);
		} else if (isOptional) {
			logger.info("Print job destination should be free when optional.");
		} else {
			logger.debug("print job destination is inbox");
		}
	}

	/**
	 * Update the logging age
	 * 
	 * @param session
	 *            to use for the 1 call.
	 * @throws OciException
	 *             for all errors.
	 */
	private void updateLoggingAge(SessionR2 session) throws OciException {
		int value = getOciInfo(session, OciConstants.OCI_ACCOUNTING_FILEAGE);
		// update logging date
		Preferences.systemRoot().node("admin").node("plcsettings").putInt("maximumLogAge", value);
		Preferences.systemRoot().flush();
		logger.info("maximum file age set to: " + value);
	}

	/**
	 * Correct the user rights to print to the special user.
	 * 
	 * @param session
	 *            to use for the 2 calls.
	 * @throws OciException
	 *             for all errors.
	 */
	private void correctSpecialUser(SessionR2 session) throws OciException {
		int value = getJobDefInfo(session, OciConstants.OCI_USER_RIGHTS_TO_PRINT);
		// Writes only when the value differs, so no transaction is opened when it is already set.
		if (value != OciConstants.OCI_SPECIAL_USER) {
			logger.info("Setting user rights to print to special user");
			setJobDefInfo(session, OciConstants.OCI_USER_RIGHTS_TO_PRINT, OciConstants.OCI_SPECIAL_USER);
		} else {
			logger.debug("user rights to print is special user");
		}
	}
	/**
	 * Disables or enables the OCI R3 Accounting setting of the e-copier. When the setting is not available, this is
	 * only logged.
	 * 
	 * @param enabled
	 *            true to enable accounting, false to disable it.
	 */
	private void setAccountingEnabled(boolean enabled) {
		try {
			// The R3 exception type is written in full because the R2 OciException of the same
			// name is imported.
			int value = (enabled) ? OCI.ON : OCI.OFF;
			logger.debug("Set OCI R3 setting to " + ((enabled) ? "enable" : "disable") + " Accounting.");
			Group accountingGroup = sessionR3.getGroup(OCI.G_ACCOUNTING, 0);
			Instance instance = accountingGroup.getInstance(0);
			instance.setIntValue(OCI.A_ACCOUNTING, value);
		} catch (com.syveno.accountlogic.boundary.oci3.OciException e) {
			logger.debug("The OCI Accounting setting is not available.");
		}
	}
	/**
	 * Get the preference that set when auto correction should be allowed or not.
	 * 
	 * @return the preference value for the auto correction configuration setting.
	 */
	private boolean autoCorrectionEnabled() {
		Preferences prefs = Preferences.systemRoot().node("admin/plc");
		// Correction is on when the preference is missing, but a valid license is also required.
		boolean shouldCorrect = prefs.getBoolean("correctplcsettings", true);
		// check license
		boolean licensed = license.isValid();
		boolean result = shouldCorrect && licensed;
		return result;
	}

	/**
	 * Should the correction be made to correct the PLC settings on the e-copier. This corrections should only be made
	 * when optional or always is set.
	 * 
	 * @return true if PLC system settings corrections should be made, false if no actions must be taken.
	 */
	private boolean shouldCorrect() {
		boolean autoCorrect = autoCorrectionEnabled();
		// correct if correction on the e-copier must be made.
		Preferences prefs = Preferences.systemRoot().node("admin");
		String settingPrintInbox = prefs.get("printInbox", "");
		boolean isRequired = "always".equals(settingPrintInbox);
		boolean isOptional = "optional".equals(settingPrintInbox);
		// Example: license valid, no preference and "optional" gives true; "never" or a missing
		// printInbox gives false.
		boolean result = autoCorrect && (isRequired || isOptional);
		return result;
	}

	/**
	 * Should the PLC settings be restored. When this must be done, it is assumed that these PLC settings where
	 * overwritten in the past and now the old settings on the e-copier must be restored. These settings must be restored
	 * when auto correction is enabled and the printInbox is set to never.
	 * 
	 * @return true if the PLC settings must be restored, false if no actions must be taken.
	 */
	private boolean shouldRestore() {
		boolean mayRestore = autoCorrectionEnabled();
		Preferences prefs = Preferences.systemRoot().node("admin");
		String settingPrintInbox = prefs.get("printInbox", "");
		// Needs "never", so it is never true together with shouldCorrect().
		boolean isNotAllowed = "never".equals(settingPrintInbox);
		boolean result = mayRestore && isNotAllowed;
		return result;
	}
	/**
	 * Check if the PLC settings of the e-copier are correct. When needed one or more corrections are made. First auto
	 * correction must be enabled and the product must be licensed otherwise nothing takes place. When the print job
	 * destination is not the inbox a correction takes place. When the user rights to print are not the special user
	 * they are corrected. The logging age is always updated.
	 * 
	 * @param session
	 *            for the calls to the OCI protocol.
	 * @throws OciException
	 *             for all errors.
	 */
	public void checkSettings(SessionR2 session) throws OciException {
		// The flag is set under the monitor, but the check itself runs outside it.
		// notificationReceived can run meanwhile, sees the flag and drops the notification rather
		// than queueing it.
		assert !isChecking;
		synchronized (this) {
			isChecking = true;
		}
		try {
			if (shouldCorrect()) {
				correctInbox(session);
				correctSpecialUser(session);
				setAccountingEnabled(true);
			}
			// always the logging date
			updateLoggingAge(session);
		} finally {
			synchronized (this) {
				isChecking = false;
			}
		}
	}

	/**
	 * Perform a restore or backup of the PLC settings. A backup is performed when the PLC settings should be
	 * corrected, so they are saved before they might be changed. A restore is performed when the settings must be
	 * restored; then the old values from the backup are set on the e-copier.
	 * 
	 * @param session
	 *            to use for the calls.
	 * @throws OciException
	 *             for all serious errors.
	 */
	public void doBackupRestore(SessionR2 session) throws OciException {
		assert !isChecking;
		synchronized (this) {
			isChecking = true;
		}
		try {
			// backup or restore the PLC settings
			Preferences prefs = Preferences.systemRoot().node("admin/plcsettings");
			// Backup and restore exclude each other. Accounting is enabled after a backup and
			// disabled after a restore.
			if (shouldCorrect()) {
				backupSettings(session, prefs);
				setAccountingEnabled(true);
			} else if (shouldRestore()) {
				restoreSettings(session, prefs);
				setAccountingEnabled(false);
			}
		} finally {
			synchronized (this) {
				isChecking = false;
			}
		}
	}
	/**
	 * Backups the PLC settings. Get them from OCI and store them in the Preferences. Only user rights and job
	 * management are backed up.
	 * 
	 * @param session
	 *            to use to get these setting from OCI.
	 * @param prefs
	 *            the preferences to backup the UserRights and job management in.
	 * @throws OciException
	 *             for all serious errors.
	 */
	private void backupSettings(SessionR2 session, Preferences prefs) throws OciException {
		try {
			int ociUserRights = getJobDefInfo(session, OciConstants.OCI_USER_RIGHTS_TO_PRINT);
			int ociJobMgmt = getJobDefInfo(session, OciConstants.OCI_DESTINATION);
			// store the backup in the preferences.
			prefs.putInt("userrights", ociUserRights);
			prefs.putInt("jobmanagement", ociJobMgmt);
			prefs.flush();
		} catch (OciException e) {
			throw new OciException("Could not backup the OCI R2 settings.");
		}
	}

	/**
	 * Restores the PLC settings by retrieving from the backup settings. Only userrights and job mananagement level are
	 * restored with a default.
	 * 
	 * @param session
	 *            to use for OCI R2 calls.
	 * @param prefs
	 *            the backup settings for the update.
	 * @throws OciException
	 *             for all serious errors.
	 */
	private void restoreSettings(SessionR2 session, Preferences prefs) throws OciException {
		try {
			// The defaults apply when no backup was stored. Each set opens its own
			// transaction, so the user rights stay committed if the second set fails.
			int userRights = prefs.getInt("userrights", OciConstants.OCI_EVERYONE);
			int jobMgmt = prefs.getInt("jobmanagement", OciConstants.OCI_DESTINATION_PRINTQUEUE);
			setJobDefInfo(session, OciConstants.OCI_USER_RIGHTS_TO_PRINT, userRights);
			setJobDefInfo(session, OciConstants.OCI_DESTINATION, jobMgmt);
		} catch (OciException e) {
			throw new OciException("Could not restore the OCI R2 settings.");
		}
	}

	/**
	 * Receives a notification and checks the attribute of the value. Only handle the notification when this is of
	 * interest for the checking of the PLC settings.
	 * 
	 * @param evt
	 *            contains the notification to check.
	 */
	public synchronized void notificationReceived(NotificationEvent evt) {
		// The whole handler holds the monitor, including its OCI calls.
		if (isChecking) {
			logger.debug("Settings are already being checked, do not check again.");
		} else {
			// check if this is a plc/ OCI R2 notification
			try {
				SessionR2 session = (SessionR2) evt.getSource();
				assert session != null;
				int jobType;
				switch (evt.getNotificationId()) {
					case OciConstants.OCI_N_SETTING_CHANGED:
						// Only the notification for setting OCI_ACCOUNTING_FILEAGE is acted on; other
						// setting notifications are ignored.
						if (OciConstants.OCI_ACCOUNTING_FILEAGE == evt.getArg1()) {
							logger.info("notification: fileage setting changed");
							updateLoggingAge(session);
						}
						break;
					default:
						jobType = evt.getArg1();
						// Any other notification id treats arg1 as the job type and arg2 as the
						// changed attribute. Only print jobs are handled, and only while
						// corrections are on.
						if (jobType == OciConstants.OCI_JOB_PRINT && shouldCorrect()) {
							logger.info("notification: print job attributes changed -> AL must overrule setting value!!");
							int changedAttr = evt.getArg2();
							// correct the changed plc setting.
							switch (changedAttr) {
								case OciConstants.OCI_DESTINATION:
									correctInbox(session);
									break;
								case OciConstants.OCI_USER_RIGHTS_TO_PRINT:
									correctSpecialUser(session);
									break;
								default:
									// other attribute we do not correct.
									break;
							}
							// Accounting is re-enabled for any changed print job attribute,
							// including ones not corrected above.
							setAccountingEnabled(true);
						}
						break;
				}
			} catch (OciException e) {
				logger.error("Error modifying PLC settings", e);
			}
		}

	}

}
