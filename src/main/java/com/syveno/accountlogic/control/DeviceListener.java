package com.syveno.accountlogic.control;

import java.util.EventListener;

/**
 * Listener that listens for device status changes
 * and scanner panel time-outs.
 */
public interface DeviceListener extends EventListener {

	/**
	 * Invoked when a device's status changes.
	 * @param e the event
	 */
	public void deviceStatusChanged(DeviceEvent e);
	
	/**
	 * Invoked when the scanner panel times out.
	 * @param e the event
	 */
	public void devicePanelTimedOut(DeviceEvent e);
}
