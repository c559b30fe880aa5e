/*
 * A printed page. It adds media type, weight and source strings, a special-media flag and a list
 * of finishing entries to the delivered-page data, all filled through setters during parsing.
 */
package com.syveno.upgradeaccountconsole.logdata;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Data structure for Digester.
 *
 * @stereotype metadata from digester
 */
public class XPhysicalOutputPageData extends XDeliveredPageData {

   /**
    * The field is public, and setSpecialMedia takes no argument, so a setter can only switch the
    * flag on.
    */
   public boolean special = false;

   private String mediaType;
   private String mediaWeight;
   private String mediaSource;

   public void setSpecialMedia() {
      special = true;
   }

   public boolean isSpecialMedia() {
      return special;
   }

   public void setMediaType(String mediaType) {
      this.mediaType = mediaType;
   }

   public String getMediaType() {
      return mediaType;
   }

   public void setMediaWeight(String mediaWeight) {
      this.mediaWeight = mediaWeight;
   }

   public String getMediaWeight() {
      return mediaWeight;
   }

   public void setMediaSource(String mediaSource) {
      this.mediaSource = mediaSource;
   }

   public String getMediaSource() {
      return mediaSource;
   }

   // **************
   // * Finishing
   // **************

   private Collection<XFinishingData> finishing = new ArrayList<XFinishingData>(2);

   /**
    * Appends in call order; the list starts with room for two entries and grows as needed.
    */
   public void addFinishing(XFinishingData finishingData) {
      finishing.add(finishingData);
   }

   public Collection<XFinishingData> getFinishing() {
      return finishing;
   }
}
