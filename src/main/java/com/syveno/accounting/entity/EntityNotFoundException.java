package com.syveno.accounting.entity;

/**
 * Thrown when an entity that is looked for does not exist.
 */
public class EntityNotFoundException extends EntityException {
    public EntityNotFoundException(String message) {
        super(message);
    }
}
