package com.syveno.accountlogic.control.jobwatcher;

/**
 * A strategy failed to handle a job (not a job that merely does not qualify).
 */
public class StrategyException extends Exception {

    public StrategyException() {
    }

    public StrategyException(String message) {
        super(message);
    }

    public StrategyException(String message, Throwable ex) {
        super(message, ex);
    }

    public StrategyException(Throwable ex) {
        super(ex);
    }
}
