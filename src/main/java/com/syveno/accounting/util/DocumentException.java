package com.syveno.accounting.util;

/**
 * Thrown when an XML document can not be parsed.
 */
public class DocumentException extends Exception {
    public DocumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
