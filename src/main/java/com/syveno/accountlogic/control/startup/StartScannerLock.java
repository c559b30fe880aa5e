package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.boundary.oci3.Connection;
import com.syveno.accountlogic.boundary.oci3.ConnectionFactory;
import com.syveno.accountlogic.control.DeviceManager;
import com.syveno.accountlogic.control.Oci3ScannerLock;
import com.syveno.accountlogic.entity.ScannerDevice;

import javax.servlet.ServletContext;

/**
 * Starts the scanner lock on an R3 session of its own (the lock ends the session it is given when
 * it closes) and stores it in the context. The scanner devices lock through it.
 */
public class StartScannerLock extends AbstractStep
{
	private static final String DESCRIPTION = "AccountLogic scanner lock";
	private static final String USERNAME = "AccountLogic";
	private static final String PASSWORD = "";

	private ServletContext context;
	private Connection connection;
	private Oci3ScannerLock lock;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		DeviceManager deviceManager = (DeviceManager)get (Globals.KEY_DEVICEMANAGER, context);
		connection = ConnectionFactory.createConnection ("oci:jni2oci://" + getHostname (), DESCRIPTION, 0);
		lock = new Oci3ScannerLock (connection.startSession (USERNAME, PASSWORD, 0), deviceManager);
		ScannerDevice.setScannerLock (lock);
		context.setAttribute (Globals.KEY_SCANNERLOCK, lock);
	}

	public void destroy () throws Exception
	{
		context.removeAttribute (Globals.KEY_SCANNERLOCK);
		ScannerDevice.setScannerLock (null);
		lock.close ();
		connection.end ();
	}
}
