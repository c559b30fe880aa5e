package com.syveno.accountlogic.control.jobcontroller;

import com.syveno.accountlogic.entity.JobRegistry;

public class FromNurseryStrategy implements JobListenerStrategy {

	/**
	 * The FromNurseryStrategy allows the notification of jobchanged/removed events if comes from nursery registry
	 * @return true when comes from nursery, else false
	 */
	public boolean doInvokeListeners(JobRegistry fromRegistry) {
		boolean result = false;
		// A null source never notifies; matching is by the name JobController gives its nursery
		// registry.
		if (fromRegistry!=null && "nursery".equals(fromRegistry.getName())){
			result = true;
		}
		return result;
	}

}
