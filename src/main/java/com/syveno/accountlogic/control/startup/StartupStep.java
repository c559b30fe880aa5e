package com.syveno.accountlogic.control.startup;

import javax.servlet.ServletContext;

/**
 * One step of the start-up that ALStartWatchers runs: setup at start, destroy at stop.
 */
public interface StartupStep
{
	void setup (ServletContext context) throws Exception;

	void destroy () throws Exception;
}
