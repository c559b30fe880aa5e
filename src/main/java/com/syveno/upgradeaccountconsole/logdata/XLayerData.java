/*
 * One layer of a job: a source id naming an input page, scale, rotation, a mirror string and
 * processing data. setJob stores the owning job and also resolves inputPage from source. So
 * setSource must be called, and the page added to the job, before setJob; otherwise inputPage
 * stays null.
 */
package com.syveno.upgradeaccountconsole.logdata;

import com.syveno.accountconsole.util.AbstractId;
import com.syveno.accountconsole.util.ParseUtils;

/**
 * Data structure for Digester.
 *
 * @stereotype metadata from digester
 */
public class XLayerData extends AbstractId {

   private String source;
   private XSize scale;
   /**
    * Stays 0 when never set.
    */
   private int rotation;
   private String mirror;
   private XProcessingData processingData;
   private XJobData job;
   private XInputPageData inputPage;

   public XLayerData() {
      super();
   }

   public void setSource(String source) {
      this.source = source;
   }

   public String getSource() {
      return source;
   }

   public void setScale(XSize scale) {
      this.scale = scale;
   }

   public XSize getScale() {
      return scale;
   }

   public void setRotation(int rotation) {
      this.rotation = rotation;
   }

   public int getRotation() {
      return rotation;
   }

   public void setMirror(String mirror) {
      this.mirror = mirror;
   }

   public String getMirror() {
      return mirror;
   }

   public void setProcessing(XProcessingData processingData) {
      this.processingData = processingData;
   }

   public XProcessingData getProcessing() {
      return processingData;
   }

   /**
    * The job must be non-null, because its input pages are read here. Calling setJob again
    * re-resolves inputPage against the list as it is then.
    */
   public void setJob(XJobData job) {
      this.job = job;
      // resolve the referenced input page by its id
      this.inputPage = (XInputPageData) ParseUtils.findById(job.getInputPages(), source);
   }

   public XJobData getJob() {
      return job;
   }

   /**
    * Null before setJob runs, or when no input page of the job matches source.
    */
   public XInputPageData getInputPage() {
      return inputPage;
   }
}
