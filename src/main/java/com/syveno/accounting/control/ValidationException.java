package com.syveno.accounting.control;

import com.syveno.accounting.entity.Message;

/**
 * A ticket that does not validate. With a cause it stands for a failure to validate at all; with
 * a user message it tells the user which field is wrong.
 */
public class ValidationException extends Exception {
    private Message userMessage;

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ValidationException(Throwable cause) {
        super(cause);
    }

    public ValidationException(String message, Message userMessage) {
        super(message);
        this.userMessage = userMessage;
    }

    /** @return the message for the user, or null when there is none */
    public Message getUserMessage() {
        return userMessage;
    }
}
