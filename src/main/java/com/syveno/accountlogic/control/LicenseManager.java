/*
 * Keeps a single License object in step with two settings read through a session and notifies
 * LicenseListeners after each refresh. The constructor subscribes to notification 123 and performs
 * the first read. Later notifications naming either license setting trigger the same read.
 * updateLicense maps the license setting to a LicenseType and a remaining amount, updates the
 * shared License in place and fires an event carrying that same object.
 */
package com.syveno.accountlogic.control;

import com.syveno.accountlogic.boundary.oci.GetSetting;
import com.syveno.accountlogic.boundary.oci.NotificationEvent;
import com.syveno.accountlogic.boundary.oci.NotificationListener;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.entity.License;
import com.syveno.accountlogic.entity.LicenseType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Retrieves license info and informs listeners when the license changes.
 */
public class LicenseManager implements NotificationListener {
	public static final Integer KEY_LICENSE = new Integer(11633);
	public static final Integer KEY_REMAINING = new Integer(1636);
	
	private Log logger = LogFactory.getLog(getClass());
	/**
	 * One instance for the manager's whole life; getLicense and each event hand out this same
	 * object, so holders see later updates.
	 */
	private License license = new License();
	
	private Collection listeners;
	
	public LicenseManager(SessionR2 session) throws OciException {
		// 123: setting updated notifications
		session.addNotificationListener(123, this);
		listeners = new ArrayList(5);
		updateLicense(session);		
	}
	
	public void addLicenseListener(LicenseListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(LicenseListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Synchronized on the manager, so deliveries from concurrent refreshes do not interleave;
	 * listeners run on the calling thread.
	 */
	private synchronized void fireLicenseChanged(License license) {
		LicenseEvent evt = new LicenseEvent(this, license);
		for (Iterator i = listeners.iterator(); i.hasNext(); ) {
			LicenseListener listener = (LicenseListener) i.next();
			listener.licenseChanged(evt);
		}
	}
	
	/**
	 * Retrieves the current license status from the PLC.
	 * @throws OciException
	 */
	private void updateLicense(SessionR2 session) throws OciException {
		int licensed = getSetting(session, KEY_LICENSE);
		LicenseType type;
		long remaining;
		// For example, 84 gives FREE_TRIAL with the remaining amount read by a second query, and
		// 80 gives LICENSED with Long.MAX_VALUE. Any value other than 80, 84 or 85 gives
		// UNLICENSED with 0.
		switch (licensed) {
			case 80:
				type = LicenseType.LICENSED;
				remaining = Long.MAX_VALUE;
				break;
			case 84:
				type = LicenseType.FREE_TRIAL;
				remaining = getSetting(session, KEY_REMAINING);
				break;
			case 85: // trial expired
				type = LicenseType.TRIAL_EXPIRED;
				remaining = 0;
				break;
			default:
				type = LicenseType.UNLICENSED;
				remaining = 0;
		}
		logger.info("License type = " + type);
		license.setType(type);
		license.setRemaining(remaining);
		// Fired on every refresh, even when type and remaining are unchanged.
		fireLicenseChanged(license);
	}
	
	/**
	 * Retrieves the value corresponding to the passed setting key.
	 * @param key the setting key
	 * @return the setting value (should not be null)
	 */
	private int getSetting(SessionR2 session, Integer key) throws OciException {
		int[] attrs = new int[1];
		attrs[0] = key.intValue();
		
		GetSetting cmd = new GetSetting(attrs);
		Map result = (Map) session.execute(cmd);
		
		Integer settingValue = (Integer) result.get(key);
		assert settingValue != null;
		return settingValue.intValue();
	}
	
	/**
	 * Receives setting update notifications.
	 * @param evt the notification event 
	 */
	public void notificationReceived(NotificationEvent evt) {
		try
		{
			int setting = evt.getArg1();
			// Only the first argument is compared, against either key; a failed refresh is logged
			// and the License keeps its previous values, since it is updated only after both reads
			// succeed.
			if (setting == KEY_LICENSE.intValue() || setting == KEY_REMAINING.intValue()) {
				updateLicense((SessionR2) evt.getSource());
			}
		}
		catch (OciException e)
		{
			logger.error("Could not update license", e);
		}
	}
	
	/** 
	 * Returns the current license
	 * @return the license
	 */
	public License getLicense() {
		return license;
	}
}
