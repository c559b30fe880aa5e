/*
 * Wraps one jobs view for each of the inbox, ready and history queues in a ViewCache, and
 * publishes it under the key at the same index in KEYS. destroy closes each view and removes its
 * key.
 */
package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.control.content.AbstractJobsView;
import com.syveno.accountlogic.control.content.HistoryJobsView;
import com.syveno.accountlogic.control.content.InboxJobsView;
import com.syveno.accountlogic.control.content.ReadyJobsView;
import com.syveno.accountlogic.control.content.ViewCache;
import com.syveno.accountlogic.control.jobcontroller.JobController;

import javax.servlet.ServletContext;

/**
 * Stores the cached job tables of the inbox, ready and history queues in the context.
 */
public class SetupViewController extends AbstractStep
{
	/**
	 * The order must match the views array built in setup, because index i pairs a key with its
	 * view.
	 */
	private static final String[] KEYS = { Globals.KEY_VIEW_INBOX, Globals.KEY_VIEW_READY, Globals.KEY_VIEW_HISTORY };

	private ServletContext context;
	private AbstractJobsView[] views;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		JobController controller = (JobController)get (Globals.KEY_JOBCONTROLLER, context);
		String prefix = getAccountJobPrefix ();
		// The ViewCache wrappers are not kept here, so destroy closes the views themselves.
		views = new AbstractJobsView[] {
			new InboxJobsView (prefix, controller.getInbox ()),
			new ReadyJobsView (prefix, controller.getReady ()),
			new HistoryJobsView (prefix, controller.getHistory ()) };
		for (int i = 0; i < views.length; i++)
		{
			context.setAttribute (KEYS[i], new ViewCache (views[i]));
		}
	}

	public void destroy () throws Exception
	{
		for (int i = 0; i < views.length; i++)
		{
			views[i].close ();
			context.removeAttribute (KEYS[i]);
		}
	}
}
