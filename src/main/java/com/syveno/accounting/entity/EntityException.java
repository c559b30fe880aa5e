package com.syveno.accounting.entity;

/**
 * Thrown when an entity can not be read or stored.
 */
public class EntityException extends Exception {
    public EntityException(String message) {
        super(message);
    }

    public EntityException(String message, Throwable cause) {
        super(message, cause);
    }

    public EntityException(Throwable cause) {
        super(cause);
    }
}
