/*
 * Keeps the servlet context and the job views in step with the controller's two locales. Setup
 * makes this step the listener of a new LocaleFollower, subscribes the follower to the R2
 * session's setting-changed notification, and then reads the current locale once. Each
 * localeChanged call rewrites the three context attributes and passes the active locale to the job
 * views that are already stored. Destroy detaches this step from the follower and clears the three
 * attributes.
 */
package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.control.LocaleEvent;
import com.syveno.accountlogic.control.LocaleFollower;
import com.syveno.accountlogic.control.LocaleListener;
import com.syveno.accountlogic.control.content.JobsView;

import javax.servlet.ServletContext;

/**
 * Follows the languages of the controller (R2 notification 123): the context holds which of the
 * two is selected and both locales, and the job views show the selected one.
 */
public class StartLocaleFollower extends AbstractStep implements LocaleListener
{
	private static final String FIRSTSELECTED = "com.syveno.accountlogic.firstselected";
	private static final String FIRSTLOCALE = "com.syveno.accountlogic.firstlocale";
	private static final String SECONDLOCALE = "com.syveno.accountlogic.secondlocale";
	private static final String[] VIEWS = { Globals.KEY_VIEW_INBOX, Globals.KEY_VIEW_READY, Globals.KEY_VIEW_HISTORY };

	private ServletContext context;
	private LocaleFollower follower;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		SessionR2 session = getOCI2Session (context);
		follower = new LocaleFollower ();
		// The listener is added before the first read, so an event raised by readPLCLocale already
		// reaches localeChanged.
		follower.addLocaleListener (this);
		session.addNotificationListener (OciConstants.OCI_N_SETTING_CHANGED, follower);
		follower.readPLCLocale (session);
	}

	public void localeChanged (LocaleEvent evt)
	{
		context.setAttribute (FIRSTSELECTED, Boolean.valueOf (evt.getFirstSelected ()));
		context.setAttribute (FIRSTLOCALE, evt.getLocale1 ());
		context.setAttribute (SECONDLOCALE, evt.getLocale2 ());
		for (int i = 0; i < VIEWS.length; i++)
		{
			JobsView view = (JobsView)context.getAttribute (VIEWS[i]);
			// A view that is not yet in the context is skipped and only gets a locale on a later
			// change.
			if (view != null)
			{
				view.setLocale (evt.getActiveLocale ());
			}
		}
	}

	public void destroy () throws Exception
	{
		follower.removeLocaleListener (this);
		context.removeAttribute (FIRSTSELECTED);
		context.removeAttribute (FIRSTLOCALE);
		context.removeAttribute (SECONDLOCALE);
	}
}
