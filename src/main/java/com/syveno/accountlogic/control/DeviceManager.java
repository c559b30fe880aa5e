/*
 * Tracks the scanner devices reported by a session and relays their status changes and panel
 * time-outs to registered DeviceListeners. The constructor first queries the device count and the
 * scanner ids. It then reads each scanner's status and presence and caches the panel time-out
 * setting, subscribing this object to device-attribute and setting-changed notifications along the
 * way. An incoming notification either refreshes the cached time-out, or re-queries one device's
 * status and fires deviceStatusChanged. scannerPanelTimedOut is called from within the package to
 * fire devicePanelTimedOut for scanner devices.
 */
package com.syveno.accountlogic.control;

import com.syveno.accountlogic.boundary.oci.GetDeviceCount;
import com.syveno.accountlogic.boundary.oci.GetDeviceInfo;
import com.syveno.accountlogic.boundary.oci.GetDeviceTypeInfo;
import com.syveno.accountlogic.boundary.oci.GetSetting;
import com.syveno.accountlogic.boundary.oci.NotificationEvent;
import com.syveno.accountlogic.boundary.oci.NotificationListener;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.entity.Device;
import com.syveno.accountlogic.entity.ScannerDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Manages and monitors the devices connected to the machine.
 */
public class DeviceManager implements NotificationListener {
	/**
	 * Boxed keys are needed because command results come back as Maps keyed by Integer attribute
	 * ids; the int arrays are the attribute lists sent with GetDeviceInfo.
	 */
	private static final Integer KEY_STATUS = new Integer(OciConstants.OCI_DEV_STATUS);
	private static final int[] ATTR_STATUS = { OciConstants.OCI_DEV_STATUS };
	
	private static final Integer KEY_PRESENT = new Integer(OciConstants.OCI_DEV_PRESENT);
	private static final int[] ATTR_PRESENT = { OciConstants.OCI_DEV_PRESENT };
	
	/**
	 * Serves both as the GetSetting attribute id and as the setting id matched against the first
	 * argument of OCI_N_SETTING_CHANGED notifications.
	 */
	private static final Integer KEY_PANEL_TIMEOUT = new Integer(OciConstants.OCI_SCAN_PANELTIMEOUTVAL);
	
	/**
	 * Held in an ArrayList, so a listener added twice is notified twice and removeDeviceListener
	 * drops only one occurrence.
	 */
	private Collection listeners;
	private Set devices;
	/**
	 * Cached panel time-out, 0 until the constructor reads it and then refreshed when the matching
	 * setting-changed notification arrives.
	 */
	private int panelTimeOutValue = 0;
	
	
	private Log logger = LogFactory.getLog(getClass());
	
	public DeviceManager(SessionR2 session) throws OciException {
		listeners = new ArrayList(5);
		devices = new HashSet();
		// Devices are loaded before the time-out is read; an OciException from either step aborts
		// construction.
		loadDevices(session);

		loadPanelTimeOutValue(session);
	}
	
	private void loadPanelTimeOutValue(SessionR2 session) throws OciException {		
		panelTimeOutValue = retrievePanelTimeOutValue(session);
		session.addNotificationListener(OciConstants.OCI_N_SETTING_CHANGED,
				this);
	}
	
	/**
	 * Retrieves the scanner panel's time-out value.
	 * @return panel time-out value
	 */
	private int retrievePanelTimeOutValue(SessionR2 session) throws OciException {
		int[] attrs = new int[1];
		attrs[0] = KEY_PANEL_TIMEOUT.intValue();
		
		GetSetting cmd = new GetSetting(attrs);
		Map result = (Map) session.execute(cmd);
		
		Integer timeOut = (Integer) result.get(KEY_PANEL_TIMEOUT);
		return timeOut.intValue();
	}
	
	
	/**
	 * Load devices and store them in a collection.
	 * @throws OciException
	 */
	private void loadDevices(SessionR2 session) throws OciException {
		// Get number of devices.
		int count = getDeviceCount(session);
		// With zero devices no type-info query is sent, but the attribute-changed subscription
		// below is still made.
		if (count > 0) { 
			GetDeviceTypeInfo cmd = new GetDeviceTypeInfo(OciConstants.OCI_DEVTYPE_SCANNER, count);
			// Get devices.
			int[] scannerIds = (int[]) session.execute(cmd);
			// Create new scanner device objects.
			for (int i = 0; i < scannerIds.length; ++i) {
				// Every returned id is wrapped as a scanner, and its status and presence are read
				// with two separate queries before it joins the set.
				Device scanner = new ScannerDevice(scannerIds[i], OciConstants.OCI_DEVTYPE_SCANNER);  
				// Init status.
				int status = getDeviceStatus(session, scanner);
				scanner.setStatus(status);
				boolean present = isDevicePresent(session, scanner);
				scanner.setPresent(present);
				devices.add(scanner);
			}
		}
		// Registered after the loop, so the set is fully populated before this object is
		// subscribed to attribute notifications.
		session.addNotificationListener(OciConstants.OCI_N_DEV_ATTRIBUTE_CHANGED, this);
	}
	
	
	/**
	 * @return number of devices
	 * @throws OciException
	 */
	private int getDeviceCount(SessionR2 session) throws OciException {
		GetDeviceCount cmd = new GetDeviceCount();
		Integer count = (Integer) session.execute(cmd);
		return count.intValue();
	}
	
	private int getDeviceStatus(SessionR2 session, Device device) throws OciException {
		GetDeviceInfo cmd = new GetDeviceInfo(device.getId(), ATTR_STATUS);
		Map result = (Map) session.execute(cmd);
		Integer status = (Integer) result.get(KEY_STATUS);
		assert status != null;
		return status.intValue();
	}

	private boolean isDevicePresent(SessionR2 session, Device device) throws OciException {
		GetDeviceInfo cmd = new GetDeviceInfo(device.getId(), ATTR_PRESENT);
		Map result = (Map) session.execute(cmd);
		Integer present = (Integer) result.get(KEY_PRESENT);
		assert present != null;
		// Presence is true only when the attribute equals OCI_TRUE; any other value reads as
		// absent.
		return present.intValue() == OciConstants.OCI_TRUE;
	}
		
		
	public void addDeviceListener(DeviceListener listener) {
		listeners.add(listener);
	}
	
	public void removeDeviceListener(DeviceListener listener) {
		listeners.remove(listener);
	}
		
	private void fireStatusChanged(Device device) {
		DeviceEvent evt = new DeviceEvent(this, device);
		// Listeners run synchronously on the notifying thread; one that adds or removes a listener
		// from inside its callback makes the ArrayList iterator throw
		// ConcurrentModificationException.
		for (Iterator i = listeners.iterator(); i.hasNext(); ) {
			DeviceListener listener = (DeviceListener) i.next();
			listener.deviceStatusChanged(evt);
		}
	}
	
	private void firePanelTimedOut(Device device) {
		DeviceEvent evt = new DeviceEvent(this, device);
		for (Iterator i = listeners.iterator(); i.hasNext(); ) {
			DeviceListener listener = (DeviceListener) i.next();
			listener.devicePanelTimedOut(evt);
		}
	}
	
	
	/**
	 * Returns the internal set itself rather than a copy, so callers see later status updates, and
	 * any change they make alters what findDeviceById and scannerPanelTimedOut iterate.
	 */
	public Set getAllDevices() {
		return devices;
	}

	
	/**
	 * Receives device status and setting update notifications.
	 * @param evt the notification event 
	 */
	public void notificationReceived(NotificationEvent evt) {
		int notificationId = evt.getNotificationId();
		int id = evt.getArg1();
		int attr = evt.getArg2();

		// Setting-changed notifications carry the setting id in the first argument; only the panel
		// time-out setting triggers a re-read, and a failed read leaves the old value in place.
		if (notificationId == OciConstants.OCI_N_SETTING_CHANGED) {
			if (id == KEY_PANEL_TIMEOUT.intValue()) {
				try {
					panelTimeOutValue = retrievePanelTimeOutValue(evt.getSession());
				} catch (OciException e) {
					logger.error("Could not retrieve scanner panel time-out value", e);
				}
			}
		} else if (attr == OciConstants.OCI_DEV_STATUS) {
			try {
				changeDeviceStatus(evt.getSession(), id);
			} catch (OciException e) {
				logger.error("Could not query device status", e);
			}
		} 
	}
	
	private void changeDeviceStatus(SessionR2 session, int deviceId) throws OciException {
		// Ids not in the set are ignored; the status is re-queried from the session rather than
		// taken from the notification.
		Device device = findDeviceById(deviceId);
		if (device != null) {
			int status = getDeviceStatus(session, device);
			logger.debug("deviceId=" + deviceId + " status=" + 
			   OciConstants.guessConstantName(status, "OCI_DEV_STATUS") + 
			   " (" + status + ")");
			device.setStatus(status);
			// Inform listeners.
			fireStatusChanged(device);
		}
	}
	
	/**
	 * Informs listeners of every scanner device that the
	 * scanner panel timed out.
	 */
	void scannerPanelTimedOut() {
		for (Iterator i = devices.iterator(); i.hasNext(); ) {
			Device device = (Device) i.next();
			// Only devices of scanner type get an event, one event per device.
			if (device.getType() == OciConstants.OCI_DEVTYPE_SCANNER) {
				firePanelTimedOut(device);
			}
		}
	}
	
	/**
	 * Linear scan that returns null when no device has the id; if ids were duplicated, which
	 * device is found would depend on HashSet iteration order.
	 */
	public Device findDeviceById(int id) {
		for (Iterator i = devices.iterator(); i.hasNext(); ) {
			Device device = (Device) i.next();
			if (device.getId() == id) {
				return device;
			}
		}
		return null;
	}


	public int getPanelTimeOutValue() {
		return panelTimeOutValue;
	}

}
