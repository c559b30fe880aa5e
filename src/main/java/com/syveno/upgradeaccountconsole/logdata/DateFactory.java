/*
 * A Digester object factory that builds a Date from an element's date attribute, using one fixed
 * pattern. Call setLogDate before parsing; otherwise an unparseable value yields null instead of a
 * fallback date.
 */
package com.syveno.upgradeaccountconsole.logdata;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.digester.AbstractObjectCreationFactory;
import org.xml.sax.Attributes;

public class DateFactory extends AbstractObjectCreationFactory {

   /**
    * A single formatter is shared by every createObject call on this factory, and a text that does
    * not match this pattern goes to the fallback.
    */
   private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   private Date logDate;

   public DateFactory() {
      super();
   }

   public void setLogDate(Date logDate) {
      this.logDate = logDate;
   }

   /**
    * Parses the "date" attribute; falls back to the log date when it cannot be parsed.
    */
   @Override
   public Object createObject(Attributes attributes) throws Exception {
      String sDate = attributes.getValue("date");
      try {
         // A missing attribute raises IllegalArgumentException, which the ParseException handler
         // does not catch, so it propagates to Digester.
         if (sDate == null) {
            throw new IllegalArgumentException("Attributes misses date");
         }
         return format.parse(sDate);
      }
      catch (ParseException ignore) {
         return logDate;
      }
   }
}
