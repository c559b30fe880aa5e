package com.syveno.accountlogic.control;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.entity.License;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdjustPreferences {
   private Log logger = LogFactory.getLog(getClass());
   /**
    * Each entry is "node path/key:value". They are applied only when the license goes from invalid
    * to valid. Long.MAX_VALUE is stored as its decimal text.
    */
   private final static String[] DEFAULTS = {
      "/admin/scannerLock:always",
      "/admin/lockStartup:true",
      "/admin/lockTimeout:true",
      "/admin/printInbox:always",
      "/admin/printHistory:always",
      "/admin/thresholdDownloadFields:" + Long.MAX_VALUE,
      "/admin/jobsubmission/zeroValuesAllowed:false",
      "/admin/jobsubmission/inSameAllowed:true",
      "/admin/jobsubmission/inSeparateAllowed:true"
   };

   /** Modifies preferences if required. How it works: 
    * <ul>
    * <li>If 'firstbootafterupgrade' is true and license.valid is true, set 'waslicensed'
    * to true so the defaults are left as they were
    * <li>Set 'firstbootafterupgrade' to false
    * <li>If (!waslicensed && license.valid) // license transits from invalid to valid
    * <ul>
    * 	<li>Apply predefined set of settings (treat as defaults)
    *    <li>set 'waslicensed' to true
    * </ul>
    * <li>If (waslicensed && !license.valid)
    * <ul>
    * 	<li>set 'waslicensed' to false
    * </ul>
    * <li>If (waslicensed && license.valid) ->Really do nothing
    * <li>If (!waslicensed && !license.valid) -> Really do nothing
    * </ul>
    */
   public void adjustPreferences(License license) {
      Preferences prefs = Preferences.systemRoot();
	  
	  // Must run before waslicensed is read. On the first boot after an upgrade with a valid
	  // license it sets waslicensed to true, which skips the defaults below.
	  checkUpgrade(license, prefs);
	  
      boolean wasLicensed = prefs.getBoolean("waslicensed", false);
      if (license.isValid() && !wasLicensed) {
         logger.info("Licensed, change defaults");
         for (int i = 0; i < DEFAULTS.length; ++i) {
            setPreference(DEFAULTS[i]);
         }
         prefs.putBoolean("waslicensed", true);
      } else if (!license.isValid() && wasLicensed) {
         prefs.putBoolean("waslicensed", false);
      }
      
      // A single flush after all puts, including the ones made in checkUpgrade.
      prefs.flush();   	   
   }

   /**On the first boot after an upgrade with a valid license, marks the preferences
    * as licensed so that the default settings are not applied.
    * @param license the license
    * @param prefs the preferences
    */
   private void checkUpgrade(License license, Preferences prefs) {
	   //see if this is the first boot after a possible upgrade.
	   boolean firstBootAfterUpgrade = prefs.getBoolean("firstbootafterupgrade", false);
	   
	   if (firstBootAfterUpgrade && license.isValid()) {
		   logger.info("Not setting defaults after upgrade");
		   prefs.putBoolean("waslicensed", true);
	   }
	   
	   //Now set the firstbootafterupgrade value to false so that only this boot is treated as
	   //the first boot after an upgrade.
	   prefs.putBoolean("firstbootafterupgrade", false);
   }
   
   
   /**
    * Splits at the last '/' and the last ':'. For example,
    * "/admin/jobsubmission/zeroValuesAllowed:false" gives path "/admin/jobsubmission", key
    * "zeroValuesAllowed" and value "false". So keys cannot contain '/' and values cannot contain
    * ':'.
    */
   private void setPreference(String prefString) {
      int slash = prefString.lastIndexOf("/");
      int colon = prefString.lastIndexOf(':');
      // Checked only when assertions are enabled.
      assert slash >= 0 && slash < colon;
      String path = prefString.substring(0, slash);
      String key = prefString.substring(slash + 1, colon);
      String value = prefString.substring(colon + 1);
      Preferences prefs = Preferences.systemRoot().node(path);
      prefs.put(key, value);
      logger.debug("Set preference " + path + "[" + key +
         "] to " + value);
   }
}
