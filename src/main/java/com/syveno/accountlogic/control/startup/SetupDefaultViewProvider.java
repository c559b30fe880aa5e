/*
 * Builds a DefaultViewProvider with the scanner guard and the web application's root directory,
 * starts it and publishes it under KEY_DEFAULTVIEWPROVIDER.
 */
package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.control.content.DefaultViewProvider;
import com.syveno.accountlogic.control.jobwatcher.ScannerGuard;

import javax.servlet.ServletContext;

/**
 * Writes the start page AccountLogic.html into the document root, and rewrites it when the
 * "admin" preferences that choose its tab change.
 */
public class SetupDefaultViewProvider extends AbstractStep
{
	private ServletContext context;
	private DefaultViewProvider provider;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		provider = new DefaultViewProvider ();
		// The scanner guard is taken from the context, so SetupScannerGuard must have stored it
		// before this step runs.
		provider.setScannerGuard ((ScannerGuard)get (Globals.KEY_SCANNERGUARD, context));
		provider.setHtmlDirectory (context.getRealPath ("/"));
		provider.start ();
		Preferences.systemRoot ().node ("admin").addPreferenceChangeListener (provider);
		context.setAttribute (Globals.KEY_DEFAULTVIEWPROVIDER, provider);
	}

	public void destroy () throws Exception
	{
		// The listener is detached first, so that preference changes no longer reach the provider
		// once the context entry is gone.
		Preferences.systemRoot ().node ("admin").removePreferenceChangeListener (provider);
		context.removeAttribute (Globals.KEY_DEFAULTVIEWPROVIDER);
	}
}
