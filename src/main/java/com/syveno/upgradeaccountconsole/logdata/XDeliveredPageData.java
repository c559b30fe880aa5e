/*
 * Extends an output page with the details of a delivered page: its number, delivery time,
 * dimension and resolution as XSize values, destination, and three mode strings. Digester fills it
 * through the setters. Fields that are never set stay null, and pagenumber stays 0.
 */
package com.syveno.upgradeaccountconsole.logdata;

import java.util.Date;

/**
 * Data structure for Digester.
 *
 * @stereotype metadata from digester
 */
public class XDeliveredPageData extends XOutputPageData {

   /**
    * Stays 0 when setPageNumber is never called, so a missing number cannot be told apart from an
    * explicit 0.
    */
   private int pagenumber;
   private Date delivered;
   private XSize dimension;
   private XSize resolution;
   private String destination;
   private String colormode;
   private String qualityMode;
   private String contentMode;

   public XDeliveredPageData() {
      super();
   }

   /**
    * The bean property is pageNumber, taken from the setter name, even though the field is spelled
    * pagenumber.
    */
   public void setPageNumber(int pagenumber) {
      this.pagenumber = pagenumber;
   }

   public int getPageNumber() {
      return pagenumber;
   }

   public void setDelivered(Date delivered) {
      this.delivered = delivered;
   }

   public Date getDelivered() {
      return delivered;
   }

   public void setDimension(XSize dimension) {
      this.dimension = dimension;
   }

   public XSize getDimension() {
      return dimension;
   }

   public void setResolution(XSize resolution) {
      this.resolution = resolution;
   }

   public XSize getResolution() {
      return resolution;
   }

   public void setDestination(String destination) {
      this.destination = destination;
   }

   public String getDestination() {
      return destination;
   }

   /**
    * The bean property is colorMode, taken from this setter's name, not from the field's
    * lower-case spelling.
    */
   public void setColorMode(String colormode) {
      this.colormode = colormode;
   }

   public String getColorMode() {
      return colormode;
   }

   public void setQualityMode(String qualityMode) {
      this.qualityMode = qualityMode;
   }

   public String getQualityMode() {
      return qualityMode;
   }

   public void setContentMode(String contentMode) {
      this.contentMode = contentMode;
   }

   public String getContentMode() {
      return contentMode;
   }
}
