package com.syveno.accountlogic.control;

import com.syveno.accountlogic.entity.License;

import java.util.EventObject;

/**
 * Fired when the license is updated. 
 */
public class LicenseEvent extends EventObject {
	/**
	 * LicenseManager passes its own License instance, which later updates change in place. This is
	 * not a snapshot.
	 */
	private License license;
	
	/**
	 * Constructor.
	 * @param source the object that triggers the event
	 * @param license the license
	 */
	LicenseEvent(Object source, License license) {
		super(source);
		this.license = license;
	}

	/**
	 * Returns the current license 
	 * @return the license
	 */
	public License getLicense() {
		return license;
	}
	


}
