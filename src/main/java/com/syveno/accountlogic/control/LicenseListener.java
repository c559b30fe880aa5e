package com.syveno.accountlogic.control;

import java.util.EventListener;

/** Listens for license events.
 */
public interface LicenseListener extends EventListener {
	
	/**
	 * Called on every license re-read, even when the type is unchanged.
	 */
	public void licenseChanged(LicenseEvent evt);

}
