/*
 * Builds the ScannerGuard from objects that earlier steps put into the context: the device
 * manager, the job controller, the scanner lock, the job guard and the licence manager. It then
 * registers the guard for device events and for the controller's inbox. destroy detaches the guard
 * from both before it removes the context entry.
 */
package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.control.DeviceManager;
import com.syveno.accountlogic.control.LicenseManager;
import com.syveno.accountlogic.control.ScannerLock;
import com.syveno.accountlogic.control.jobcontroller.JobController;
import com.syveno.accountlogic.control.jobwatcher.DefaultScannerDataProvider;
import com.syveno.accountlogic.control.jobwatcher.JobGuard;
import com.syveno.accountlogic.control.jobwatcher.ScannerGuard;

import javax.servlet.ServletContext;

/**
 * Starts the scanner guard on the devices, the scanner lock and the inbox, and stores it in the
 * context.
 */
public class SetupScannerGuard extends AbstractStep
{
	private ServletContext context;
	private DeviceManager deviceManager;
	private JobController controller;
	private ScannerGuard guard;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		deviceManager = (DeviceManager)get (Globals.KEY_DEVICEMANAGER, context);
		controller = (JobController)get (Globals.KEY_JOBCONTROLLER, context);
		ScannerLock lock = (ScannerLock)get (Globals.KEY_SCANNERLOCK, context);
		// The guard shares the job guard's commander, so StartJobGuard must run first. The License
		// object is fetched once here and kept by the guard.
		JobGuard jobGuard = (JobGuard)get (Globals.KEY_JOBGUARD, context);
		LicenseManager licenseManager = (LicenseManager)get (Globals.KEY_LICENSEMANAGER, context);
		guard = new ScannerGuard (deviceManager, lock, new DefaultScannerDataProvider (),
				jobGuard.getJobCommander (), getHostname (), licenseManager.getLicense ());
		// From here on, panel timeouts and jobs added to the inbox reach the guard.
		deviceManager.addDeviceListener (guard);
		controller.getInbox ().addJobListener (guard);
		context.setAttribute (Globals.KEY_SCANNERGUARD, guard);
	}

	public void destroy () throws Exception
	{
		deviceManager.removeDeviceListener (guard);
		controller.getInbox ().removeJobListener (guard);
		context.removeAttribute (Globals.KEY_SCANNERGUARD);
	}
}
