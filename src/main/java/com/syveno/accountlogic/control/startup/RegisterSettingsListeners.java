package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.control.PreferenceChangeListenerImpl;
import com.syveno.accountlogic.control.SettingsListener;

import javax.servlet.ServletContext;

/**
 * Registers the SettingsListener so changes in the settings 
 * can be reflected in the AL application.
 * <br>
 * This situation applies to the following preferences ranges:
 * <ul>
 * <li>/admin
 * <li>/admin/jobsubmission
 * <li>/admin/accountconsole  
 * </ul>
 */
public class RegisterSettingsListeners extends AbstractStep
{
	private static final String ADMIN = "admin";
	private static final String ACCOUNTCONSOLE = "accountconsole";
	private static final String JOBSUBMISSION = "jobsubmission";

	/**
	 * Needs the R2 session and the settings listener to be in the context already. get throws when
	 * either is missing.
	 */
	public void setup (ServletContext servletContext) throws Exception
	{
		SessionR2 session = getOCI2Session (servletContext);
		SettingsListener listener = (SettingsListener)get (Keys.SETTINGSLISTENER, servletContext);
		PreferenceChangeListenerImpl impl = new PreferenceChangeListenerImpl (listener, session);
		Preferences adminPrefs = Preferences.systemRoot().node (ADMIN);
		// A single listener instance is registered on each of the three nodes. A node not
		// registered here is not watched by this step.
		adminPrefs.addPreferenceChangeListener (impl);
		
		Preferences prefs;
		
		prefs = adminPrefs.node (JOBSUBMISSION);
		prefs.addPreferenceChangeListener (impl);

		prefs = adminPrefs.node (ACCOUNTCONSOLE);
		prefs.addPreferenceChangeListener (impl);
	}
	
} // End class RegisterSettingsListeners
