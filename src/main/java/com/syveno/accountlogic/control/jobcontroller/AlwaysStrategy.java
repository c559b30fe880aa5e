package com.syveno.accountlogic.control.jobcontroller;

import com.syveno.accountlogic.entity.JobRegistry;

/**
 * Notifies for every event and ignores the source registry, even a null one.
 */
public class AlwaysStrategy implements JobListenerStrategy {

	/**
	 * The AlwaysStrategy always allow the notification of jobchanged/removed events
	 * @return always true
	 */
	public boolean doInvokeListeners(JobRegistry fromRegistry) {
		return true;
	}

}
