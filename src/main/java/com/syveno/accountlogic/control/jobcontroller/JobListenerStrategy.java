package com.syveno.accountlogic.control.jobcontroller;

import com.syveno.accountlogic.entity.JobRegistry;

/**
 * When sending the 'jobChanged/jobRemoved'-events,
 * you maybe do not want to notify the listeners each time if they come from the sourceregistry
 * to which the same Joblistener is registered.
 * 
 */
public interface JobListenerStrategy {
	
	/**
	 * To decide when to notify the listeners or not, depending on the sourceRegistry.
	 * @return flag <code>boolean</code> 'true' when to notify the listeners, 'false' if the listeners are not needed.
	 */
	boolean doInvokeListeners(JobRegistry fromRegistry);
	
}
