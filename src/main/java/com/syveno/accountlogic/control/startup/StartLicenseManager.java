package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.control.AdjustPreferences;
import com.syveno.accountlogic.control.LicenseEvent;
import com.syveno.accountlogic.control.LicenseListener;
import com.syveno.accountlogic.control.LicenseManager;

import javax.servlet.ServletContext;

/**
 * Starts the licence manager on the R2 session and stores it in the context. The preferences are
 * adjusted to the licence now and on every licence change.
 */
public class StartLicenseManager extends AbstractStep implements LicenseListener
{
	private ServletContext context;
	private LicenseManager manager;
	private AdjustPreferences adjustPreferences = new AdjustPreferences ();

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		manager = new LicenseManager (getOCI2Session (context));
		adjustPreferences.adjustPreferences (manager.getLicense ());
		manager.addLicenseListener (this);
		context.setAttribute (Globals.KEY_LICENSEMANAGER, manager);
	}

	public void licenseChanged (LicenseEvent evt)
	{
		adjustPreferences.adjustPreferences (evt.getLicense ());
	}

	public void destroy () throws Exception
	{
		manager.removeListener (this);
		context.removeAttribute (Globals.KEY_LICENSEMANAGER);
	}
}
