package com.syveno.accounting.util;

import java.util.EventObject;

/**
 * Tells a {@link PreferenceChangeListener} that a value of a {@link Preferences} node was put.
 */
public class PreferenceChangeEvent extends EventObject {
    private final String key;
    private final String oldValue;
    private final String newValue;

    public PreferenceChangeEvent(Preferences node, String key, String oldValue, String newValue) {
        super(node);
        this.key = key;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /** @return the node that changed */
    public Preferences getNode() {
        return (Preferences) getSource();
    }

    public String getKey() {
        return key;
    }

    /** @return the value before the change, null when the key was absent */
    public String getOldValue() {
        return oldValue;
    }

    public String getNewValue() {
        return newValue;
    }
}
