package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.control.LicenseManager;
import com.syveno.accountlogic.control.jobcontroller.JobController;

import javax.servlet.ServletContext;

/**
 * Starts the job controller, which sorts the controller's jobs into its queues, on the R2 session
 * and stores it in the context. It follows the changes of the "admin" preferences.
 */
public class SetupJobController extends AbstractStep
{
	private ServletContext context;
	private JobController controller;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		LicenseManager licenseManager = (LicenseManager)get (Globals.KEY_LICENSEMANAGER, context);
		controller = new JobController (getOCI2Session (context), licenseManager);
		Preferences.systemRoot ().node ("admin").addPreferenceChangeListener (controller);
		context.setAttribute (Globals.KEY_JOBCONTROLLER, controller);
	}

	public void destroy () throws Exception
	{
		Preferences.systemRoot ().node ("admin").removePreferenceChangeListener (controller);
		context.removeAttribute (Globals.KEY_JOBCONTROLLER);
	}
}
