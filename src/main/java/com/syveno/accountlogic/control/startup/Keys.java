/*
 * Holds shared string keys. RegisterSettingsListeners looks up SETTINGSLISTENER as a servlet
 * context attribute.
 */
package com.syveno.accountlogic.control.startup;

public class Keys
{
	// Keys
	public static final String LICENSEMANAGER = "licensemanager";
	public static final String DEVICEMANAGER = "devicemanager";
	public static final String SESSION_R2 = "session.r2";
	public static final String JOBCONTROLLER = "jobcontroller";
	public static final String TICKETVALIDATOR = "ticketvalidator";
	public static final String DATALOGGER = "datalogger";
	public static final String SCANNERLOCK = "scannerlock";
	public static final String SETTINGSLISTENER = "settingslistener";


	/** 
	 * Prevents instantiation.
	 */
	private Keys () { }
}
