/*
 * Checked exception signalling failed accounting-data logging; the job commander wraps it in a
 * CommanderException.
 */
package com.syveno.accountlogic.control.jobwatcher;

public class LogException extends Exception {
    public LogException() {
        super();
    }

    public LogException(String message) {
        super(message);
    }
}
