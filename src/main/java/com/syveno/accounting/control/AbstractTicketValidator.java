package com.syveno.accounting.control;

import com.syveno.accounting.entity.Message;
import com.syveno.accounting.util.enums.RequiredType;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Base of the ticket validators: the rules shared by every field (required values, invalid
 * values, the digest of hashed values).
 */
public abstract class AbstractTicketValidator implements TicketValidator {

    public boolean validate(Map ticket, boolean sameSpool) throws ValidationException {
        return doValidate(ticket, sameSpool);
    }

    protected abstract boolean doValidate(Map ticket, boolean sameSpool) throws ValidationException;

    /**
     * A required field needs a value; a field required "on device" needs one only when the value
     * is typed on the device (sameSpool).
     */
    protected void checkRequired(String fieldId, String value, int requiredType, boolean sameSpool)
            throws ValidationException {
        boolean required = requiredType == RequiredType.YES
                || (requiredType == RequiredType.ONDEVICE && sameSpool);
        if (required && (value == null || value.length() == 0)) {
            throw new ValidationException("No value for required field '" + fieldId + "'.",
                    new Message(fieldId, "logic", "message.required", fieldId));
        }
    }

    /** Reports the value of the field (attribute id) as invalid. */
    protected void throwValidationException(Element field) throws ValidationException {
        String fieldId = field.getAttribute("id");
        throw new ValidationException("Invalid value for field '" + fieldId + "'.",
                new Message(fieldId, "logic", "message.invalidvalue", fieldId));
    }

    /** @return the MD5 digest of the value in the given encoding, as the hash tables hold it */
    protected byte[] getDigest(String value, String encoding) throws ValidationException, IOException {
        try {
            return MessageDigest.getInstance("MD5").digest(value.getBytes(encoding));
        } catch (NoSuchAlgorithmException e) {
            throw new ValidationException("No MD5 digest", e);
        }
    }
}
