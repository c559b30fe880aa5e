package com.syveno.accounting.util;

/**
 * An exception that carries a message for the user: a key in a bundle, with its parameters.
 */
public class MessageException extends Exception {
    private final String bundle;
    private final String key;
    private final Object[] params;

    public MessageException(String bundle, String key, Object[] params) {
        super(bundle + ":" + key);
        this.bundle = bundle;
        this.key = key;
        this.params = params;
    }

    public String getBundle() {
        return bundle;
    }

    public String getKey() {
        return key;
    }

    public Object[] getParams() {
        return params;
    }
}
