/*
 * One input page of a job: its location, page number, source and original type as raw strings, its
 * dimension, and a back-reference to the owning job. XLayerData.setJob finds a layer's input page
 * among the job's input pages with ParseUtils.findById, using the layer's source value.
 */
package com.syveno.upgradeaccountconsole.logdata;

import com.syveno.accountconsole.util.AbstractId;

/**
 * Data structure for Digester.
 *
 * @stereotype metadata from digester
 */
public class XInputPageData extends AbstractId {

   private String location;
   private int pageNumber;
   private String sourceType;
   private XSize dimension;
   private String originalType;
   private XJobData job;

   public XInputPageData() {
      super();
   }

   public void setLocation(String location) {
      this.location = location;
   }

   public String getLocation() {
      return location;
   }

   public void setPageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
   }

   public int getPageNumber() {
      return pageNumber;
   }

   /**
    * Kept as the raw string, with no conversion to SourceType.
    */
   public void setSourceType(String sourceType) {
      this.sourceType = sourceType;
   }

   public String getSourceType() {
      return sourceType;
   }

   public void setDimension(XSize dimension) {
      this.dimension = dimension;
   }

   public XSize getDimension() {
      return dimension;
   }

   public void setOriginalType(String originalType) {
      this.originalType = originalType;
   }

   public String getOriginalType() {
      return originalType;
   }

   /**
    * Only stores the back-reference; adding this page to the job's list is done separately through
    * XJobData.addInputPage.
    */
   public void setJob(XJobData job) {
      this.job = job;
   }

   public XJobData getJob() {
      return job;
   }
}
