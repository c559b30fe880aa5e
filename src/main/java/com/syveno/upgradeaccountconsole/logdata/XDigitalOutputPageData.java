/*
 * Adds the file details of a page written as digital output: the compression and file type as raw
 * strings, and a long size that stays 0 when never set.
 */
package com.syveno.upgradeaccountconsole.logdata;

/**
 * Data structure for Digester.
 *
 * @stereotype metadata from digester
 */
public class XDigitalOutputPageData extends XDeliveredPageData {

   private String compression;
   private long size;
   private String fileType;

   public XDigitalOutputPageData() {
      super();
   }

   public void setCompression(String compression) {
      this.compression = compression;
   }

   public String getCompression() {
      return compression;
   }

   public void setSize(long size) {
      this.size = size;
   }

   public long getSize() {
      return size;
   }

   /**
    * The bean property is type, from setType and getType; the value is stored in fileType.
    */
   public void setType(String fileType) {
      this.fileType = fileType;
   }

   public String getType() {
      return fileType;
   }
}
