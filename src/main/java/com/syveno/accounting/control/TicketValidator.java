package com.syveno.accounting.control;

import java.util.Map;

/**
 * Checks the account data of a job (field id to value) against the account fields.
 */
public interface TicketValidator {

    /**
     * @param ticket the field values, by field id
     * @param sameSpool true for values typed on the device itself, false for those of a spooler
     * @return true when the ticket is valid
     * @throws ValidationException when it is not, with a message for the user where there is one
     */
    boolean validate(Map ticket, boolean sameSpool) throws ValidationException;
}
