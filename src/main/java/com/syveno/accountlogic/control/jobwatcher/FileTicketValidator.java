package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accounting.cache.TableUtils;
import com.syveno.accounting.control.AbstractTicketValidator;
import com.syveno.accounting.control.ValidationException;
import com.syveno.accounting.util.DocumentException;
import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.enums.ContentType;
import com.syveno.accounting.util.enums.EnumUtils;
import com.syveno.accounting.util.enums.RequiredType;
import com.syveno.accountlogic.util.DataUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A TicketValidator that operates on a file cache.
 */
public class FileTicketValidator extends AbstractTicketValidator {
    private Log logger = LogFactory.getLog(this.getClass());

    /**
     * Validates the given ticket against the files in the cache dir.
     *
     * @param ticket
     *            the ticket to validate
     * @param sameSpool
     *            indication of the source of the job: from a different spooler
     *            or from the same spooler.
     * @return true if the ticket is valid.
     */
    protected boolean doValidate(final Map ticket, final boolean sameSpool) throws ValidationException {
        // Without a cache directory no field is checked, so every ticket is accepted.
        final String cacheDir = DataUtils.getCacheDir();
        if (cacheDir != null) {
            doValidate(cacheDir, ticket, sameSpool);
        }
        // Always true: an invalid ticket is reported by a ValidationException, never by returning
        // false.
        return true;
    }

    /**
     * Validates the ticket with the cache in the given directory.
     *
     * @param cacheDir
     *            the directory containing the cache files.
     * @param ticket
     *            the ticket to validate
     * @param sameSpool
     *            indication of the source of the job: from a different spooler
     *            or from the same spooler.
     */
    private void doValidate(final String cacheDir, final Map ticket, final boolean sameSpool) throws ValidationException {
        final String configFile = cacheDir + "/" + "fields_stripped.xml";
        try {
            final Document vpcl = DocumentUtils.parseFromFile(configFile);
            final NodeList fields = DocumentUtils.getNodeList(vpcl, "fields/field");
            // Fields are checked last to first; with three fields the indices are 2, 1, 0. An
            // empty list checks nothing.
            int index = fields.getLength();
            while (--index >= 0) {
                final Element field = (Element) fields.item(index);
                checkField(field, ticket, sameSpool);
            }
        } catch (final DocumentException e) {
            logger.error("Invalid cache file", e);
            throw new ValidationException("Invalid cache file", e);
        } catch (final IOException e) {
            logger.error("Error reading cache file", e);
            throw new ValidationException("Error reading cache file", e);
        } catch (final TransformerException e) {
            logger.error("Error evaluating XPath", e);
            throw new ValidationException("Error evaluating XPATH", e);
        }
    }

    /**
     * Checks a single field of the ticket.
     *
     * @param field
     *            the field element from the vpcl file
     * @param ticket
     *            the ticket
     * @param sameSpool
     *            indication of the source of the job: from a different spooler
     *            or from the same spooler.
     */
    private void checkField(final Element field, final Map ticket, final boolean sameSpool) throws ValidationException, IOException {
        final String id = field.getAttribute("id");
        assert id != null;
        final String value = (String) ticket.get(id);
        final int requiredType = getRequiredType(field);

        // The required rule is checked even when the value is missing; content checks below run
        // only when the ticket has a value.
        checkRequired(id, value, requiredType, sameSpool);

        if (logger.isDebugEnabled()) {
            if (value != null) {
                logger.debug("Check field '" + id + "' with value '"
                        + value + "'.");
            } else {
                logger.debug("Check field '" + id + "' without a value.");
            }
        }
        if (value != null) {
            validateFieldValue(field, value, ticket);
        }
        logger.debug("Field '" + id + "' ok.");
    }

    /**
     * Validate a field.
     *
     * @param field
     *            the field from the vpcl file
     * @param value
     *            the value of the field
     * @param ticket
     *            the ticket
     */
    private void validateFieldValue(final Element field, final String value, final Map ticket) throws ValidationException, IOException {
        int contentType;
        try {
            contentType = getContentType(field);
        } catch (final TransformerException e) {
            // This IOException is turned into a ValidationException by doValidate like any other
            // read error.
            throw new IOException("Could not determine content type.");
        }
        // Only enumerations and hash tables get a content check; any other type passes.
        switch (contentType) {
        case ContentType.ENUM:
            validateEnum(field, value, ticket);
            break;
        case ContentType.HASHTABLE:
            validateHash(field, value, ticket);
            break;
        default:
            if (logger.isDebugEnabled()) {
                logger.debug("No additional content check for '" + field.getAttribute("id"));
            }
        }
    }

    /**
     * Checks if the value is a valid value for the enumeration given in the
     * field. If the field has a dependsfield attribute, that field should've
     * been specified earlier. The cached table in the cache will be checked for
     * the specified value.
     *
     * @param field
     *            the field containing the enumeration values
     * @param value
     *            the value
     * @param ticket
     *            the ticket with all the values
     */
    private void validateEnum(final Element field, final String value, final Map ticket) throws ValidationException, IOException {
        final String dependsField = field.getAttribute("dependsfield");
        // An empty dependsfield attribute is treated the same as a missing one.
        if (dependsField == null || "".equals(dependsField)) {
            validateParentEnum(field, value);
        } else {
            validateDependantEnum(field, value, dependsField, ticket);
        }
    }

    private void validateParentEnum(final Element field, final String value)
    throws IOException, ValidationException {
        boolean found = false;
        final String id = field.getAttribute("id");
        final File dataFile = DataUtils.getDataFile(DataUtils.getCacheDir(), id);
        if (dataFile == null) {
            throw new IOException("Could not find datafile : " + id + ".dat");
        }
        final DataInputStream dis = new DataInputStream(new FileInputStream(dataFile));
        try {
            // The data file holds key and value strings in pairs. The scan stops at the first key
            // equal to the value, and an empty file never matches.
            while (dis.available() > 0 && !found) {
                final String key = TableUtils.readString(dis);
                TableUtils.readString(dis); // value
                found = key.equals(value);
            }
        } finally {
            dis.close();
        }
        if (!found) {
            throwValidationException(field);
        }
    }

    private void validateDependantEnum(final Element field, final String value, final String dependsField, final Map ticket) throws ValidationException, IOException {
        final String id = field.getAttribute("id");
        final String fromId = (String) ticket.get(dependsField);
        // A dependent enumeration needs the value of its dependsfield in the ticket.
        if (fromId == null) {
            throwValidationException(field);
        }
        final File dataFile = DataUtils.getDataFile(DataUtils.getCacheDir(), id);
        if (dataFile == null) {
            throw new IOException("Could not find file " + id + ".dat");
        }
        final RandomAccessFile raf = new RandomAccessFile(dataFile, "r");
        boolean found = false;
        try {
            // Records are read from the current file pointer up to maxIndex, and each one should
            // carry fromId as its key, as the assert checks.
            final long maxIndex = DataUtils.positionDataFile(raf, DataUtils.getCacheDir(), id, fromId);
            while (raf.getFilePointer() < maxIndex && !found) {
                // Each record is a triple of key, entry and value; only the middle string is
                // compared with the ticket value.
                final String key = TableUtils.readString(raf);
                assert key.equals(fromId) : "read too much data";
                final String entry = TableUtils.readString(raf);
                TableUtils.readString(raf); // value
                found = entry.equals(value);
            }
        } finally {
            raf.close();
        }
        if (!found) {
            throwValidationException(field);
        }
    }

    /**
     * Checks that the value is a hash value of a certain value in the given
     * table.
     *
     * @param field
     *            the element in the xml file defining all the fields
     * @param value
     *            the value to check
     * @param ticket
     *            the ticket with all the values
     */
    private void validateHash(final Element field, final String value, final Map ticket) throws ValidationException, IOException {
        final String encoding;
        try {
            encoding = DocumentUtils.getValue(field, "metadata/hashtable/@encoding");
        } catch (final TransformerException e) {
            throw new IOException("Could not retrieve the encoding for " + value);
        }
        final String id = field.getAttribute("id");

        // Stored entries hold digests, so the ticket value is compared only through its digest.
        final byte[] digest = getDigest(value, encoding);

        final File dataFile = DataUtils.getDataFile(DataUtils.getCacheDir(), id);
        if (dataFile == null) {
            throw new IOException("Could not find file " + id + ".dat");
        }
        final DataInputStream dis = new DataInputStream(new FileInputStream(dataFile));
        try {
            final String dependsField = field.getAttribute("dependsfield");
            if (dependsField == null || "".equals(dependsField)) {
                checkIndependentHash(field, dis, digest);
            } else {
                // If the ticket lacks the dependency, fromId is null and no key equals it, so the
                // check fails.
                final String fromId = (String) ticket.get(dependsField);
                checkDependentHash(field, fromId, dis, digest);
            }
        } finally {
            dis.close();
        }
    }

    private void checkIndependentHash(final Element field, final DataInputStream dis, final byte[] digest) throws IOException, ValidationException {
        boolean result = false;
        // Each record is a key string followed by digest bytes. The key is ignored and the first
        // matching digest ends the scan.
        while (dis.available() > 0 && !result) {
            TableUtils.readString(dis); // key
            final byte[] pubKeyDigest = TableUtils.readBytes(dis);
            result = checkHash(field, digest, pubKeyDigest);
        }
        if (!result) {
            throwValidationException(field);
        }
    }

    private void checkDependentHash(final Element field, final String fromId, final DataInputStream dis, final byte[] digest) throws IOException, ValidationException {
        boolean result = false;
        while (dis.available() > 0 && !result) {
            final String key = TableUtils.readString(dis);
            final byte[] pubKeyDigest = TableUtils.readBytes(dis);
            // Only the first record with the matching key is compared. The break stops the scan
            // even on a mismatch, so later records with the same key are not tried.
            if (key.equals(fromId)) {
                result = checkHash(field, digest, pubKeyDigest);
                break;
            }
        }
        if (!result) {
            throwValidationException(field);
        }
    }

    private boolean checkHash(final Element field, final byte[] digest, final byte[] pubKeyDigest) throws ValidationException {
        boolean matches = true;
        final String id = field.getAttribute("id");
        // A length mismatch throws instead of returning false, which ends the whole scan.
        if (digest.length != pubKeyDigest.length) {
            throw new ValidationException("Hash length for '" + id
                    + "' does not match.");
        }
        // Every byte is compared, even after a mismatch has been found.
        for (int i = 0; i < pubKeyDigest.length; i++) {
            if (digest[i] != pubKeyDigest[i]) {
                matches = false;
            }
        }
        return matches;
    }

    /**
     * Retrieves the required type from the field with attribute name 'required'
     * and converts it to the correct type according to RequiredType.
     *
     * @param field
     *            the field element
     * @return The required type of the field.
     */
    private int getRequiredType(final Element field) {
        final String requiredType = field.getAttribute("required");
        // Turns the text of the required attribute into a RequiredType value.
        return EnumUtils.valueOf(RequiredType.ENUM_NAMES,
                RequiredType.ENUM_VALUES, requiredType);
    }

    /**
     * Retrieves the value of the attribute type of the node metadata and
     * converts it to the correct type according to ContentType.
     *
     * @param field
     *            the field containing the metadata to retrieve the value from.
     * @return The content type of the field.
     */
    private int getContentType(final Element field) throws ValidationException, TransformerException {
        final String contentType = DocumentUtils.getValue(field, "metadata/@type");
        return EnumUtils.valueOf(ContentType.ENUM_NAMES,
                ContentType.ENUM_VALUES, contentType);
    }
}
