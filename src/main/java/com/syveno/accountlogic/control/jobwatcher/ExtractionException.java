package com.syveno.accountlogic.control.jobwatcher;

/**
 * The ticket of an account job cannot be read.
 */
public class ExtractionException extends Exception {

    public ExtractionException(String message) {
        super(message);
    }

    public ExtractionException(String message, Throwable ex) {
        super(message, ex);
    }
}
