/*
 * Connects the job guard and its commander to the job controller's five queues. The commander
 * listens to the inbox itself, while the guard gets the validator and the same commander. The
 * configurer applies the admin preferences and the licence to the guard. destroy removes the guard
 * and the commander from the inbox, and the configurer from the licence manager and the preference
 * nodes.
 */
package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.control.TicketValidator;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.control.LicenseManager;
import com.syveno.accountlogic.control.jobcontroller.JobController;
import com.syveno.accountlogic.control.jobwatcher.DataLogger;
import com.syveno.accountlogic.control.jobwatcher.JobCommanderImpl;
import com.syveno.accountlogic.control.jobwatcher.JobGuard;
import com.syveno.accountlogic.control.jobwatcher.JobGuardConfigurer;
import com.syveno.accountlogic.control.jobwatcher.SeparateJobStrategy;
import com.syveno.accountlogic.control.jobwatcher.SimpleStrategy;
import com.syveno.accountlogic.control.jobwatcher.ValidationStrategy;
import com.syveno.accountlogic.control.jobwatcher.XmlTicketExtractor;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

/**
 * Starts the job guard on the job controller's queues: print jobs entering the inbox are checked
 * by the strategies (a separate account job first, then the ids in the job itself), validated,
 * logged and sent on. The strategies follow the "admin" preferences and the licence.
 */
public class StartJobGuard extends AbstractStep
{
	private ServletContext context;
	private JobController controller;
	private JobGuard guard;
	private JobCommanderImpl commander;
	private JobGuardConfigurer configurer;
	private LicenseManager licenseManager;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		controller = (JobController)get (Globals.KEY_JOBCONTROLLER, context);
		licenseManager = (LicenseManager)get (Globals.KEY_LICENSEMANAGER, context);
		// One map from Globals queue key to queue is shared by the commander and the guard, so
		// both look up the same five queues.
		Map registries = new HashMap ();
		registries.put (Globals.KEY_NURSERY_QUEUE, controller.getNursery ());
		registries.put (Globals.KEY_INBOX_QUEUE, controller.getInbox ());
		registries.put (Globals.KEY_READY_QUEUE, controller.getReady ());
		registries.put (Globals.KEY_ACTIVE_QUEUE, controller.getActive ());
		registries.put (Globals.KEY_HISTORY_QUEUE, controller.getHistory ());

		// The data logger and, further down, the validator are read from the context, so the steps
		// that store them, such as SetupTicketValidator, must run earlier.
		commander = new JobCommanderImpl (getOCI2Session (context), (DataLogger)get (Globals.KEY_DATALOGGER, context), registries);
		controller.getInbox ().addJobListener (commander);

		// The path is read only once here, so a later change to the preference has no effect until
		// this step runs again.
		String ticketPath = Preferences.systemRoot ().get ("ojt_xpath", "/info/accountlogic");
		ValidationStrategy[] strategies = {
			new SeparateJobStrategy (getAccountJobPrefix (), new XmlTicketExtractor (ticketPath)),
			new SimpleStrategy () };
		guard = new JobGuard (registries, strategies);
		guard.setValidator ((TicketValidator)get (Globals.KEY_VALIDATOR, context));
		guard.setJobCommander (commander);

		// configureAndRegister applies the current admin preferences before the guard is
		// published, and registering the configurer as a licence listener ties it to later licence
		// changes.
		configurer = new JobGuardConfigurer (guard, licenseManager.getLicense ());
		configurer.configureAndRegister (Preferences.systemRoot ().node ("admin"));
		licenseManager.addLicenseListener (configurer);
		context.setAttribute (Globals.KEY_JOBGUARD, guard);
	}

	public void destroy () throws Exception
	{
		controller.getInbox ().removeJobListener (guard);
		controller.getInbox ().removeJobListener (commander);
		licenseManager.removeListener (configurer);
		Preferences admin = Preferences.systemRoot ().node ("admin");
		admin.removePreferenceChangeListener (configurer);
		// The configurer is removed from the jobsubmission child node as well as from admin
		// itself.
		admin.node ("jobsubmission").removePreferenceChangeListener (configurer);
		context.removeAttribute (Globals.KEY_JOBGUARD);
	}
}
