/*
 * Holds a layer's processing type and completion as raw strings. It is attached through
 * XLayerData.setProcessing, and both strings stay null when they are never set.
 */
package com.syveno.upgradeaccountconsole.logdata;

/**
 * Data structure for Digester.
 *
 * @stereotype metadata from digester
 */
public class XProcessingData {

   private String type;
   private String completion;

   public XProcessingData() {
      super();
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getType() {
      return type;
   }

   public void setCompletion(String completion) {
      this.completion = completion;
   }

   public String getCompletion() {
      return completion;
   }
}
