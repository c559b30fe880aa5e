package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.access.Globals;
import com.syveno.accountlogic.control.jobwatcher.FileTicketValidator;

import javax.servlet.ServletContext;

/**
 * Stores the ticket validator, which checks account data against the fields cache, in the
 * context.
 */
public class SetupTicketValidator extends AbstractStep
{
	private ServletContext context;

	public void setup (ServletContext context) throws Exception
	{
		this.context = context;
		context.setAttribute (Globals.KEY_VALIDATOR, new FileTicketValidator ());
	}

	public void destroy () throws Exception
	{
		context.removeAttribute (Globals.KEY_VALIDATOR);
	}
}
