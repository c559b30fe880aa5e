package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.control.jobwatcher.DataLogger;
import com.syveno.accountlogic.control.jobwatcher.FileDataLogger;

import javax.servlet.ServletContext;

/**
 * Creates the data logger and stores it in the context under "com.syveno.accountlogic.DataLogger".
 */
public class SetupDataLogger extends AbstractStep
{

	public SetupDataLogger () {}

	public void setup (ServletContext servletContext) throws Exception
	{
		// First get a reference to the logger, in the log folder that ALGetErrorLogFiles reads.
		String logrootdir = Preferences.systemRoot ().node ("log").get ("dir", "/oce/webapps/apps/AL/logfiles/");
		// The host name comes from the defaulthost preference, which falls back to "localhost".
		String hostname = getHostname ();
		DataLogger dataLogger = FileDataLogger.getLogger (logrootdir, hostname);
		servletContext.setAttribute ("com.syveno.accountlogic.DataLogger", dataLogger);
	}
	
} // End class SetupDataLogger
