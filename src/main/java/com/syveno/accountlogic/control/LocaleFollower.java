package com.syveno.accountlogic.control;

import com.syveno.accounting.util.I18NUtils;
import com.syveno.accountlogic.boundary.oci.GetSetting;
import com.syveno.accountlogic.boundary.oci.NotificationEvent;
import com.syveno.accountlogic.boundary.oci.NotificationListener;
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
		private final static Integer KEY_FIRSTSELECTED = new Integer(11590);
		private final static Integer KEY_LOCALE_1 = new Integer(11591);
		private final static Integer KEY_LOCALE_2 = new Integer(11592);

		/**
		 * Must list the same ids as the three KEY_ constants and the check in
		 * notificationReceived.
		 */
		private final static int[] LOCALE_PARAMS = { 11590, 11591, 11592 };

		private Log logger = LogFactory.getLog(getClass());
		private Map locales = new HashMap();
		private Collection listeners;

		/**
		 * LOCALE_CODES and LOCALE_NAMES are parallel: index i of one matches index i of the other.
		 * Add or remove entries in both at once. The constructor asserts that the lengths match.
		 */
		private static final int[] LOCALE_CODES = { 1690, 1691, 1692,
				1693, 1694, 1695, 1696,
				1697, 1698, 1699, 1700,
				1701, 1702, 1703, 1704,
				1705, 1706, 1707,
				1708, 1709 };

		private static final String[] LOCALE_NAMES = { "nl", "en_gb", "de", "fr", "en_us", "es", "da", "it", "sv", "no",
				"fi", "pt", "pl", "hu", "cs", "ja", "zh_cn_sim", "zh_cn_trad", "ru", "ko" };
		
		// Fallback locale (en_us) for unknown locale codes.
		private static final Integer DEFAULT_LOCALE = new Integer(1694);

		/**
		 * Does not register for notifications itself. The caller must register it and call
		 * readPLCLocale to get the initial state.
		 */
		public LocaleFollower()
		{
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
			// Checked only when assertions are enabled. Otherwise null is returned and the
			// unboxing in readPLCLocale throws a NullPointerException.
			assert value != null : "Missing key " + key + " in map";
			return value;
		}

		public void addLocaleListener(LocaleListener listener) {
			listeners.add(listener);
		}

		public void removeLocaleListener(LocaleListener listener) {
			listeners.remove(listener);
		}

		/**
		 * Reads all three settings in one command and fires an event on every call, even when
		 * nothing changed.
		 */
		public void readPLCLocale(SessionR2 session) throws OciException {
			GetSetting cmd = new GetSetting(LOCALE_PARAMS);
			Map map = (Map) session.execute(cmd);

			Integer firstSelected = getValue(map, KEY_FIRSTSELECTED);
			boolean flag = firstSelected.intValue() == 80;

			Integer lang1 = getValue(map, KEY_LOCALE_1);
			Integer lang2 = getValue(map, KEY_LOCALE_2);

			Locale locale1 = toLocale(lang1);
			Locale locale2 = toLocale(lang2);

			if (logger.isDebugEnabled()) {
				logger.debug("Locale-1: " + locale1);
				logger.debug("Locale-2: " + locale2);
				logger.debug("Selected locale: " + (flag ? "Locale-1" : "Locale-2"));
			}

			LocaleEvent evt = new LocaleEvent(this, locale1, locale2, flag);
			fireLocaleChanged(evt);
		}

		private void fireLocaleChanged(LocaleEvent evt) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				LocaleListener listener = (LocaleListener) i.next();
				listener.localeChanged(evt);
			}
		}

		/**
		 * An unknown code falls back to DEFAULT_LOCALE rather than returning null.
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
				SessionR2 session = (SessionR2) evt.getSource();
				assert session != null;
				
				// 123: setting updated notification for one of the locale settings
				if (evt.getNotificationId() == 123 &&
						(evt.getArg1() == 11590 || 
						 evt.getArg1() == 11591 || 
						 evt.getArg1() == 11592))
				{
					readPLCLocale(session);
				} 
			}
			catch (OciException e)
			{
				logger.error("Error retrieving PLC settings", e);
			}
		}
}
