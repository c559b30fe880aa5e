/*
 * Holds a message for the user as a key, optional parameters and an optional field id, and formats
 * it for a locale by looking up the key through I18NUtils and filling in the parameters with
 * MessageFormat.
 */
package com.syveno.accounting.entity;

import com.syveno.accounting.util.I18NUtils;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * A message for the user: a key with its parameters, and the field it is about, if any.
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fieldId;
    private String bundle;
    private String key;
    private Object[] params;

    public Message(String bundle, String key) {
        this(bundle, key, (Object[]) null);
    }

    public Message(String key, Object[] params) {
        this(null, key, params);
    }

    public Message(String fieldId, String bundle, String key, Object param1) {
        // A null single parameter gives no parameters rather than one null parameter; fieldId is
        // set after the delegated constructor, which leaves it null.
        this(bundle, key, param1 != null ? new Object[] { param1 } : null);
        this.fieldId = fieldId;
    }

    public Message(String bundle, String key, Object[] params) {
        this.bundle = bundle;
        this.key = key;
        // A null parameter array becomes an empty one, so getParams and format never see null.
        this.params = params != null ? params : new Object[] {};
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getKey() {
        return key;
    }

    public Object[] getParams() {
        return params;
    }

    public String format(Locale locale) {
        try {
            return MessageFormat.format(I18NUtils.getLocalizedString(key, locale), params);
        } catch (MissingResourceException e) {
            // When the key has no localized text, the fallback shows bundle and key between @
            // signs: bundle "logic" and key "message.required" give "@logic:message.required@".
            // The bundle takes no part in the lookup itself.
            return "@" + bundle + ":" + key + "@";
        }
    }
}
