package com.syveno.upgradeaccountconsole.logdata;

/**
 * Data structure for Digester: one finishing of a physical output page. The type is "folding"
 * or a binding; the value is the method.
 *
 * @stereotype metadata from digester
 */
public class XFinishingData {

   private String type;
   private String value;

   public XFinishingData() {
      super();
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getType() {
      return type;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public String getValue() {
      return value;
   }
}
