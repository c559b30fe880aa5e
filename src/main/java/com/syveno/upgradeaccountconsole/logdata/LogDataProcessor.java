package com.syveno.upgradeaccountconsole.logdata;

/**
 * Receives each parsed job in turn; LogData collects them in arrival order.
 */
public interface LogDataProcessor {

   public void setMachineType(String machineType);

   // process an job, given as XJobData data.
   public void processJob(XJobData job);

}
