/*
 * A checked exception offering the four usual constructors: empty, message, message with cause,
 * and cause alone.
 */
package com.syveno.accountlogic.control.jobwatcher;

public class CommanderException extends Exception {

    public CommanderException() {
    }

    public CommanderException(String message) {
        super(message);
    }

    public CommanderException(String message, Throwable ex) {
        super(message, ex);
    }

    public CommanderException(Throwable ex) {
        super(ex);
    }
}
