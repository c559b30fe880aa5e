package com.syveno.upgradeaccountconsole.logdata;

/**
 * Data structure for Digester: the value given for one accounting field.
 *
 * @stereotype metadata from digester
 */
public class XFieldData {

   private String id;
   private String value;

   public XFieldData() {
      super();
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getId() {
      return id;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public String getValue() {
      return value;
   }
}
