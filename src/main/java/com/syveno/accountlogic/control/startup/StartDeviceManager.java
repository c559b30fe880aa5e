package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.control.DeviceManager;

import javax.servlet.ServletContext;

/**
 * Starts the device manager on the R2 session and stores it in the context.
 */
public class StartDeviceManager extends AbstractStep
{
	private ServletContext context;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		context.setAttribute (Globals.KEY_DEVICEMANAGER, new DeviceManager (getOCI2Session (context)));
	}

	public void destroy () throws Exception
	{
		context.removeAttribute (Globals.KEY_DEVICEMANAGER);
	}
}
