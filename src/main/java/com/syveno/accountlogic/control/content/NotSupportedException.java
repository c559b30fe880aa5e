package com.syveno.accountlogic.control.content;

/**
 * Thrown when the machine's model has no resource counters.
 */
public class NotSupportedException extends Exception {
    public NotSupportedException() {
        super();
    }
}
