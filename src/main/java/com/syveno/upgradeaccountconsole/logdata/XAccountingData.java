/*
 * Collects a job's accounting fields in a HashSet. Whether two fields count as duplicates depends
 * on XFieldData's equals and hashCode, and iteration order is undefined.
 */
package com.syveno.upgradeaccountconsole.logdata;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Data structure for Digester.
 *
 * @stereotype metadata from digester
 */
public class XAccountingData {

   private Set<XFieldData> fields = new HashSet<XFieldData>();

   public XAccountingData() {
      super();
   }

   public Set<XFieldData> getFields() {
      return fields;
   }

   public void addField(XFieldData field) {
      fields.add(field);
   }

   /**
    * Scans linearly and returns a field whose id equals the argument, or null if none matches. A
    * null id throws NullPointerException, because equals is called on it.
    */
   public XFieldData getField(String id) {
      for (Iterator<XFieldData> i = fields.iterator(); i.hasNext();) {
         XFieldData field = i.next();
         if (id.equals(field.getId())) {
            return field;
         }
      }
      return null;
   }
}
