package com.syveno.upgradeaccountconsole.logdata;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Data structure to represent all information of the log file.
 *
 * @stereotype metadata from digester
 */
public class LogData implements LogDataProcessor {

   /**
    * Jobs are kept in the order processJob receives them.
    */
   private Collection<XJobData> jobs = new LinkedList<XJobData>();
   private String machineType;

   public LogData() {
      super();
   }


   public void setMachineType(String machineType) {
      this.machineType = machineType;
   }

   public String getMachineType() {
      return machineType;
   }

   @Override
   public void processJob(XJobData job) {
      jobs.add(job);
   }

   /**
    * Returns the live list, not a copy, so changes made through it show up here.
    */
   public Collection<XJobData> getJobs() {
      return jobs;
   }
}
