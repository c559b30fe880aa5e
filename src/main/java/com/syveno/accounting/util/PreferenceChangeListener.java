package com.syveno.accounting.util;

import java.util.EventListener;

/**
 * Listens to the changes of one {@link Preferences} node.
 */
public interface PreferenceChangeListener extends EventListener {
    void preferenceChange(PreferenceChangeEvent evt);
}
