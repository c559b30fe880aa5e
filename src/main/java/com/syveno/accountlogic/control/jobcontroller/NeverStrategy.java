/*
 * Answers false for every registry, so listeners are never invoked.
 */
package com.syveno.accountlogic.control.jobcontroller;

import com.syveno.accountlogic.entity.JobRegistry;

public class NeverStrategy implements JobListenerStrategy {

    public boolean doInvokeListeners(JobRegistry onRegistry) {
        return false;
    }
    
}
