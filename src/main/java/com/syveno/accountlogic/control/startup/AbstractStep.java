package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.boundary.oci.SessionR2;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for the startup steps. It reads shared objects from the servlet context and settings from
 * the system preferences root.
 */
public abstract class AbstractStep implements StartupStep
{
	protected Log logger = LogFactory.getLog (getClass());
	
	public abstract void setup (ServletContext context) throws Exception;

	public void destroy () throws Exception
	{
	}
	
	protected String getHostname ()
	{
		Preferences prefs = Preferences.systemRoot();
		// Falls back to "localhost" when no defaulthost preference is set.
		return prefs.get ("defaulthost", "localhost");
	}
	
	/**
	 * Helper method to get an object from the servlet context.
	 * 
	 * @param key		The key relating to the object.
	 * @param context	The servlet context.
	 * @return the object.
	 * @throws Exception	when no object with the key could be 
	 * 						retrieved.
	 */
	protected Object get (String key, ServletContext context) throws Exception
	{
		// Fails when the attribute is missing, so steps that depend on an earlier step's objects
		// must run after it.
		Object result = context.getAttribute (key);
		if (result == null)
		{
			throw new Exception ("Could not get object with key " + key);
		}
		return result;
	}

	protected SessionR2 getOCI2Session (ServletContext servletContext) throws Exception
	{
		return (SessionR2)get ("oci.session.r2", servletContext);
	}

	/**
	 * Retrieves the accountjob prefix.
	 * @return	The prefix use to work with the accountjobs.
	 */
	protected String getAccountJobPrefix ()
	{
		Preferences prefs = Preferences.systemRoot ();
		// "[al]:" is used only when no accountprefix preference is set.
		return prefs.get ("accountprefix", "[al]:");
	}		// End method getAccountJobPrefix

}
