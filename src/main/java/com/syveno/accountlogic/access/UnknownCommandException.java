package com.syveno.accountlogic.access;

/**
 * A request names a command that the servlet does not know.
 */
public class UnknownCommandException extends Exception {
    public UnknownCommandException(String cmd) {
        super("Unknown command '" + cmd + "'.");
    }
}
