/*
 * Applies the admin node's lockStartup and lockTimeout preferences to the ScannerLock in the
 * servlet context and keeps them current. setup sets the startup flag and locks at once if it is
 * on. It then sets the timeout flag and registers itself last, so preferenceChange only runs once
 * lock is assigned.
 */
package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.util.PreferenceChangeEvent;
import com.syveno.accounting.util.PreferenceChangeListener;
import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.control.ScannerLock;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class RegisterTimeoutPrefListener 
	extends AbstractStep 
	implements PreferenceChangeListener
{
	// preference keys for this node
	private static final String LOCK_TIMEOUT = "lockTimeout";
	private static final String LOCK_STARTUP = "lockStartup";

	private ScannerLock lock;

	public RegisterTimeoutPrefListener () {}

	/**
	 * Location of preference can only be determined when the context
	 * is known.
	 * 
	 * @param context ServletContext.
	 * @throws Exception	if something goes wrong.
	 */
	public void setup (ServletContext context) throws Exception
	{
		Preferences prefs = Preferences.systemRoot ().node ("admin");
		lock = (ScannerLock)get ("com.syveno.accountlogic.ScannerLock", context);
		lock.setLockOnStartup (prefs.getBoolean (LOCK_STARTUP, false));
		if (lock.getLockOnStartup ()) 
		{
			try
			{
				lock.lock ();
			}
			catch (ProcessingException e)
			{
				logger.error ("Error registering timeout listener", e);
				// When locking fails, setup stops here, before the timeout flag is set and before
				// the listener is added.
				throw new ServletException (e);
			}
		}			
		lock.setLockOnPanelTimeout (prefs.getBoolean (LOCK_TIMEOUT, true));
		prefs.addPreferenceChangeListener (this);
	}
	
	/**
	 * The defaults match those in setup, false and true. A change to lockStartup only updates the
	 * flag and does not lock; other keys are ignored.
	 */
	public void preferenceChange (PreferenceChangeEvent evt) 
	{
		if (evt.getKey ().equals (LOCK_STARTUP))
		{
			logger.debug ("preference changed, update scanner lock");
			lock.setLockOnStartup (evt.getNode ().getBoolean (LOCK_STARTUP, false));
		}
		if (evt.getKey ().equals (LOCK_TIMEOUT))
		{
			logger.debug ("preference changed, update scanner lock"); 
			lock.setLockOnPanelTimeout (evt.getNode ().getBoolean (LOCK_TIMEOUT, true));
		}
	}
}
