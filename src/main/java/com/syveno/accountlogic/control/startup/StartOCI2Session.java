package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.boundary.oci.Connection;
import com.syveno.accountlogic.boundary.oci.SessionPool;
import com.syveno.accountlogic.boundary.oci.SessionR2;

import javax.servlet.ServletContext;

/**
 * Opens the OCI R2 session of the watchers, on a connection of its own to the default host, and
 * stores it in the context under "oci.session.r2".
 */
public class StartOCI2Session extends AbstractStep
{
	private ServletContext context;
	private Connection connection;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		connection = SessionPool.connect (getHostname ());
		SessionR2 session = SessionPool.login (connection);
		context.setAttribute (Globals.OCI_SESSION_R2, session);
	}

	public void destroy () throws Exception
	{
		context.removeAttribute (Globals.OCI_SESSION_R2);
		connection.close ();
	}
}
