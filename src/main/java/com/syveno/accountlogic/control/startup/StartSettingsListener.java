/*
 * Wires a SettingsListener into the R2 session at start-up. It is built from the current licence
 * and the R3 session that earlier steps stored in the context, so those steps have to run first.
 * Both notifications are subscribed before checkSettings runs once, so a change that arrives
 * during the check is still delivered.
 */
package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.boundary.oci3.SessionR3;
import com.syveno.accountlogic.control.LicenseManager;
import com.syveno.accountlogic.control.SettingsListener;

import javax.servlet.ServletContext;

/**
 * Starts the settings listener on the controller's setting (123) and print job definition (122)
 * notifications, checks the settings once, and stores the listener in the context under
 * "settingslistener".
 */
public class StartSettingsListener extends AbstractStep
{
	private ServletContext context;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		SessionR2 session = getOCI2Session (context);
		LicenseManager manager = (LicenseManager)get (Globals.KEY_LICENSEMANAGER, context);
		SessionR3 sessionR3 = (SessionR3)get (Globals.OCI_SESSION_R3, context);
		SettingsListener listener = new SettingsListener (manager.getLicense (), sessionR3);
		session.addNotificationListener (OciConstants.OCI_N_SETTING_CHANGED, listener);
		session.addNotificationListener (OciConstants.OCI_N_JOBDEF_ATTR_CHANGED, listener);
		// Brings the settings in line once at start, before any notification has come in.
		listener.checkSettings (session);
		context.setAttribute (Keys.SETTINGSLISTENER, listener);
	}

	public void destroy () throws Exception
	{
		context.removeAttribute (Keys.SETTINGSLISTENER);
	}
}
