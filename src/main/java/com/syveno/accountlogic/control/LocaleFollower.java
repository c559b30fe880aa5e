/*
 * Turns the PLC's two language settings and its selected-language flag into Locales and pushes
 * them to LocaleListeners as a LocaleEvent. The conversion uses a code-to-Locale map that the
 * constructor builds from two parallel arrays, with unknown codes falling back to US English.
 * readPLCLocale fetches all three settings in one GetSetting call and fires the event.
 * notificationReceived calls it again whenever a setting-changed notification names one of those
 * settings. The constructor neither reads the PLC nor subscribes to a session, so the first event
 * comes from an explicit readPLCLocale call or a delivered notification.
 */
package com.syveno.accountlogic.control;

import com.syveno.accounting.util.I18NUtils;
import com.syveno.accountlogic.boundary.oci.GetSetting;
import com.syveno.accountlogic.boundary.oci.NotificationEvent;
import com.syveno.accountlogic.boundary.oci.NotificationListener;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Class that will listen for locale update messages sent from PLC
 * and will inform the listeners of the change.
 * 
 */
public class LocaleFollower implements NotificationListener
{
		private final static Integer KEY_FIRSTSELECTED = new Integer(OciConstants.OCI_FIRST_LANGSELECTED);
		private final static Integer KEY_LOCALE_1 = new Integer(OciConstants.OCI_FIRST_LANGUAGE);
		private final static Integer KEY_LOCALE_2 = new Integer(OciConstants.OCI_SECOND_LANGUAGE);

		/**
		 * All three settings are requested in one command, so the flag and both languages come
		 * from the same read.
		 */
		private final static int[] LOCALE_PARAMS = { OciConstants.OCI_FIRST_LANGSELECTED,
				OciConstants.OCI_FIRST_LANGUAGE, OciConstants.OCI_SECOND_LANGUAGE };

		private Log logger = LogFactory.getLog(getClass());
		private Map locales = new HashMap();
		private Collection listeners;

		/**
		 * Parallel to LOCALE_NAMES: the entries at index i are paired, so reordering or inserting
		 * in one array alone pairs codes with the wrong locale.
		 */
		private static final int[] LOCALE_CODES = {
				OciConstants.OCI_LANG_DUTCH, OciConstants.OCI_LANG_UK_ENGLISH, OciConstants.OCI_LANG_GERMAN,
				OciConstants.OCI_LANG_FRENCH, OciConstants.OCI_LANG_US_ENGLISH, OciConstants.OCI_LANG_SPANISH,
				OciConstants.OCI_LANG_DANISH, OciConstants.OCI_LANG_ITALIAN, OciConstants.OCI_LANG_SWEDISH,
				OciConstants.OCI_LANG_NORWEGIAN, OciConstants.OCI_LANG_FINNISH, OciConstants.OCI_LANG_PORTUGUESE,
				OciConstants.OCI_LANG_POLISH, OciConstants.OCI_LANG_HUNGARIAN, OciConstants.OCI_LANG_CZECH,
				OciConstants.OCI_LANG_JAPANESE, OciConstants.OCI_LANG_CHINESE_SIMPLIFIED,
				OciConstants.OCI_LANG_CHINESE_TRADITIONAL, OciConstants.OCI_LANG_RUSSIAN, OciConstants.OCI_LANG_KOREAN };

		private static final String[] LOCALE_NAMES = { "nl", "en_gb", "de", "fr", "en_us", "es", "da", "it", "sv", "no",
				"fi", "pt", "pl", "hu", "cs", "ja", "zh_cn_sim", "zh_cn_trad", "ru", "ko" };
		
		// Fallback locale (en_us) for unknown locale codes.
		private static final Integer DEFAULT_LOCALE = new Integer(OciConstants.OCI_LANG_US_ENGLISH);

		public LocaleFollower()
		{
			// The length check runs only with assertions enabled; a duplicate code would let the
			// later name overwrite the earlier one in the map.
			assert LOCALE_CODES.length == LOCALE_NAMES.length;
			for (int i = 0; i < LOCALE_CODES.length; ++i) {
				registerLocale(LOCALE_CODES[i], LOCALE_NAMES[i]);
			}
			listeners = new ArrayList(5);
		}

		private void registerLocale(int code, String locale)
		{
			locales.put(new Integer(code), I18NUtils.toLocale(locale));
		}

		private Integer getValue(Map map, Integer key) {
			Integer value = (Integer) map.get(key);
			assert value != null : "Missing key " + key + " in map";
			return value;
		}

		public void addLocaleListener(LocaleListener listener) {
			listeners.add(listener);
		}

		public void removeLocaleListener(LocaleListener listener) {
			listeners.remove(listener);
		}

		public void readPLCLocale(SessionR2 session) throws OciException {
			GetSetting cmd = new GetSetting(LOCALE_PARAMS);
			Map map = (Map) session.execute(cmd);

			Integer firstSelected = getValue(map, KEY_FIRSTSELECTED);
			// Any flag value other than OCI_TRUE selects the second locale as active.
			boolean isFirstSelected = firstSelected.intValue() == OciConstants.OCI_TRUE;

			Integer lang1 = getValue(map, KEY_LOCALE_1);
			Integer lang2 = getValue(map, KEY_LOCALE_2);

			Locale locale1 = toLocale(lang1);
			Locale locale2 = toLocale(lang2);

			if (logger.isDebugEnabled()) {
				logger.debug("Locale-1: " + locale1);
				logger.debug("Locale-2: " + locale2);
				logger.debug("Selected locale: " + (isFirstSelected ? "Locale-1" : "Locale-2"));
			}

			// Fired on every read, even if nothing changed; listeners run synchronously in
			// registration order.
			LocaleEvent evt = new LocaleEvent(this, locale1, locale2, isFirstSelected);
			fireLocaleChanged(evt);
		}

		private void fireLocaleChanged(LocaleEvent evt) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				LocaleListener listener = (LocaleListener) i.next();
				listener.localeChanged(evt);
			}
		}

		/**
		 * For example, a code absent from LOCALE_CODES returns the Locale registered for
		 * OCI_LANG_US_ENGLISH instead of null.
		 */
		private Locale toLocale(Integer code) {
			Locale locale = (Locale) locales.get(code);

			if (locale == null) {
				locale = (Locale) locales.get(DEFAULT_LOCALE);
			}
			return locale;
		}

		/**
		 * Receives locale notifications.
		 * @param evt the notification event 
		 */
		public void notificationReceived(NotificationEvent evt) {
			try
			{
				// The session is taken from the event source and reused for the re-read.
				SessionR2 session = (SessionR2) evt.getSource();
				assert session != null;
				
				// a setting updated notification for one of the locale settings
				if (evt.getNotificationId() == OciConstants.OCI_N_SETTING_CHANGED &&
						(evt.getArg1() == OciConstants.OCI_FIRST_LANGSELECTED || 
						 evt.getArg1() == OciConstants.OCI_FIRST_LANGUAGE || 
						 evt.getArg1() == OciConstants.OCI_SECOND_LANGUAGE))
				{
					// Only setting-changed notifications whose first argument is one of the three
					// locale settings cause a re-read; all other notifications are ignored.
					readPLCLocale(session);
				} 
			}
			catch (OciException e)
			{
				// A failed read is logged and no event is fired, so listeners stay on the previous
				// locale.
				logger.error("Error retrieving PLC settings", e);
			}
		}
}
