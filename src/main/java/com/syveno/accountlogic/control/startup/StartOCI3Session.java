package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.boundary.oci3.Connection;
import com.syveno.accountlogic.boundary.oci3.ConnectionFactory;
import com.syveno.accountlogic.boundary.oci3.SessionR3;

import javax.servlet.ServletContext;

/**
 * Opens the OCI R3 session to the default host and stores it in the context under
 * "oci.session.r3". The driver class named by the preference "ocidriver" is loaded first; it
 * registers the driver for "oci:jni2oci://".
 */
public class StartOCI3Session extends AbstractStep
{
	private static final String DEFAULT_DRIVER = "com.syveno.accountlogic.boundary.ociimpl.NativeOciDriver";
	private static final String DESCRIPTION = "AccountLogic";
	private static final String USERNAME = "AccountLogic";
	private static final String PASSWORD = "";
	private static final int WATCHTIME = 0;
	private static final int SESSIONTYPE = 0;

	private ServletContext context;
	private Connection connection;
	private SessionR3 session;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		Class.forName (Preferences.systemRoot ().get ("ocidriver", DEFAULT_DRIVER));
		connection = ConnectionFactory.createConnection ("oci:jni2oci://" + getHostname (), DESCRIPTION, WATCHTIME);
		session = connection.startSession (USERNAME, PASSWORD, SESSIONTYPE);
		context.setAttribute (Globals.OCI_SESSION_R3, session);
	}

	public void destroy () throws Exception
	{
		context.removeAttribute (Globals.OCI_SESSION_R3);
		session.end ();
		connection.end ();
	}
}
