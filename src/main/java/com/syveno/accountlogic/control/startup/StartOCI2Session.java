package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.boundary.oci.SessionPool;
import com.syveno.accountlogic.boundary.oci.SessionR2;

import javax.servlet.ServletContext;

/**
 * Opens the OCI R2 session of the watchers to the default host and stores it in the context under
 * "oci.session.r2".
 */
public class StartOCI2Session extends AbstractStep
{
	private ServletContext context;
	private SessionR2 session;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		session = SessionPool.getSharedInstance ().getSession (getHostname ());
		context.setAttribute (Globals.OCI_SESSION_R2, session);
	}

	public void destroy () throws Exception
	{
		context.removeAttribute (Globals.OCI_SESSION_R2);
		session.close ();
	}
}
