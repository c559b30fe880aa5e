package com.syveno.accountlogic.boundary.upgrade;

/**
 * Thrown by an {@link UpgradeProcessor} when it can not prepare or carry out an upgrade.
 */
public class UpgradeException extends Exception {
    public UpgradeException(String message) {
        super(message);
    }

    public UpgradeException(String message, Throwable cause) {
        super(message, cause);
    }
}
