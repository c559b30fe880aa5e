package com.syveno.accountlogic.control;

import com.syveno.accountlogic.entity.Device;

import java.util.EventObject;

/**
 * Fired by the DeviceManager when a device's status changes or the scanner panel times out.
 */
public class DeviceEvent extends EventObject {
	private Device device;

	DeviceEvent(Object source, Device device) {
		super(source);
		this.device = device;
	}

	public Device getDevice() {
		return device;
	}
}
