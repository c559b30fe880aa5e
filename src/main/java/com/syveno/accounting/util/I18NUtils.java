package com.syveno.accounting.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Localized texts, looked up by key in one resource bundle.
 */
public class I18NUtils {
    private static final String BUNDLE = "com.syveno.accounting.util.messages";

    /** @throws java.util.MissingResourceException for an unknown key */
    public static String getLocalizedString(String key, Locale locale) {
        return ResourceBundle.getBundle(BUNDLE, locale).getString(key);
    }

    public static String getLocalizedString(String key, Locale locale, Object[] args) {
        return MessageFormat.format(getLocalizedString(key, locale), args);
    }

    /** @return the locale of a controller language code such as "en_us" or "zh_cn_sim" */
    public static Locale toLocale(String code) {
        String[] parts = code.split("_", 3);
        return new Locale(parts[0], parts.length > 1 ? parts[1].toUpperCase() : "", parts.length > 2 ? parts[2] : "");
    }
}
