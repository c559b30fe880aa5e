/*
 * Checks FileTicketValidator against a small fields cache that is written to disk before each
 * test. writeCache points the system preferences at a fresh backing file and the jobsubmission
 * fieldscache entry at a folder in the working directory. It then writes the field definitions and
 * one data file for each enumeration or hash field. Each test builds tickets with ticket, and
 * rejectedField turns a rejection into the id of the field the validator named, so the assertions
 * compare field ids. The second argument to validate decides whether the ondevice field counts as
 * required.
 */
package com.syveno.accountlogic.control.jobwatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syveno.accounting.cache.TableUtils;
import com.syveno.accounting.control.ValidationException;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The ticket validator's rules over a fields cache: required, ondevice, enumeration (plain and
 * dependent) and hash.
 */
public class FileTicketValidatorTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own validator.
     */
    private final FileTicketValidator validator = new FileTicketValidator();

    @Before
    public void writeCache() throws Exception {
        // The temp file is created in the working directory and deleted when the JVM exits. Its
        // empty system map means the only preference is the cache path put below, which lands in
        // this file because setBackingStoreFile is called before systemRoot.
        File prefs = File.createTempFile("prefs", ".xml", new File(".").getAbsoluteFile());
        prefs.deleteOnExit();
        FileWriter out = new FileWriter(prefs);
        out.write("<preferences><root type='system'><map/></root></preferences>");
        out.close();
        Preferences.setBackingStoreFile(prefs.getPath());
        File cache = new File("fields-test.cache").getAbsoluteFile();
        // mkdirs leaves an existing folder as it is, so files from an earlier run are overwritten
        // rather than cleared.
        cache.mkdirs();
        Preferences.systemRoot().node("jobsubmission").put("fieldscache", cache.getPath());

        // _UID is required and _AID is required only ondevice. SUB takes its values per _AID
        // value, and _PWD holds hashes keyed by the _UID value, read as iso-8859-1.
        out = new FileWriter(new File(cache, "fields_stripped.xml"));
        out.write("<fields>"
                + "<field id='_UID' required='yes'><metadata type='text'/></field>"
                + "<field id='_AID' required='ondevice'><metadata type='enum'/></field>"
                + "<field id='SUB' required='no' dependsfield='_AID'><metadata type='enum'/></field>"
                + "<field id='_PWD' required='no' dependsfield='_UID'><metadata type='hashtable'><hashtable encoding='iso-8859-1'/></metadata></field>"
                + "</fields>");
        out.close();
        DataOutputStream data = new DataOutputStream(new FileOutputStream(new File(cache, "_AID.dat")));
        // _AID.dat holds id and caption pairs in order, so A1 and A2 are the only accepted _AID
        // values.
        write(data, new String[] { "A1", "Account one", "A2", "Account two" });
        data.close();
        data = new DataOutputStream(new FileOutputStream(new File(cache, "SUB.dat")));
        // SUB.dat holds triples of supplier value, id and caption, grouped by supplier value: A1
        // owns S1, and A2 owns S2 and S3.
        write(data, new String[] { "A1", "S1", "Sub one", "A2", "S2", "Sub two", "A2", "S3", "Sub three" });
        data.close();
        data = new DataOutputStream(new FileOutputStream(new File(cache, "_PWD.dat")));
        // The single _PWD record is the user value anna followed by the MD5 digest of the
        // iso-8859-1 bytes of secret, so only that pair matches.
        TableUtils.writeString(data, "anna");
        TableUtils.writeBytes(data, MessageDigest.getInstance("MD5").digest("secret".getBytes("iso-8859-1")));
        data.close();
    }

    /**
     * Writes each string with TableUtils.writeString in array order; the record layout comes only
     * from how the caller groups the strings.
     */
    private static void write(DataOutputStream data, String[] strings) throws Exception {
        for (int i = 0; i < strings.length; i++) {
            TableUtils.writeString(data, strings[i]);
        }
    }

    /**
     * Reads the array as key, value pairs. An odd length throws ArrayIndexOutOfBoundsException,
     * and a repeated key keeps its last value.
     */
    private static Map ticket(String[] pairs) {
        Map ticket = new HashMap();
        for (int i = 0; i < pairs.length; i += 2) {
            ticket.put(pairs[i], pairs[i + 1]);
        }
        return ticket;
    }

    /**
     * A rejection must come as a ValidationException without a cause, which separates a rule
     * failure from a wrapped read error. Returning normally fails the test, and the final return
     * only satisfies the compiler.
     */
    private String rejectedField(Map ticket, boolean sameSpool) {
        try {
            validator.validate(ticket, sameSpool);
        } catch (ValidationException e) {
            assertNull(e.getCause());
            return e.getUserMessage().getFieldId();
        }
        fail("accepted " + ticket);
        return null;
    }

    @Test
    public void requiredAndOnDeviceFields() throws Exception {
        // With false as the second argument, a missing _UID and an empty _UID are both reported as
        // _UID.
        assertEquals("_UID", rejectedField(ticket(new String[] { "_AID", "A1" }), false));
        assertEquals("_UID", rejectedField(ticket(new String[] { "_UID", "", "_AID", "A1" }), false));
        // ondevice: required only for values typed on the device
        assertTrue(validator.validate(ticket(new String[] { "_UID", "anna" }), false));
        // The same ticket passed with true now lacks _AID, which the ondevice rule then requires.
        assertEquals("_AID", rejectedField(ticket(new String[] { "_UID", "anna" }), true));
    }

    @Test
    public void enumerationValues() throws Exception {
        // A2 with S3 matches the third triple in SUB.dat.
        assertTrue(validator.validate(ticket(new String[] { "_UID", "u", "_AID", "A2", "SUB", "S3" }), true));
        assertEquals("_AID", rejectedField(ticket(new String[] { "_UID", "u", "_AID", "A3" }), true));
        // a dependent value belongs to its supplier's value
        assertEquals("SUB", rejectedField(ticket(new String[] { "_UID", "u", "_AID", "A1", "SUB", "S2" }), true));
    }

    @Test
    public void hashedValues() throws Exception {
        // The password is hashed and compared with the record for the ticket's _UID: wrong gives a
        // different digest, and bert has no record at all.
        assertTrue(validator.validate(ticket(new String[] { "_UID", "anna", "_PWD", "secret" }), false));
        assertEquals("_PWD", rejectedField(ticket(new String[] { "_UID", "anna", "_PWD", "wrong" }), false));
        assertEquals("_PWD", rejectedField(ticket(new String[] { "_UID", "bert", "_PWD", "secret" }), false));
    }

    @Test
    public void noDataFileStaysOpen() throws Exception {
        // The count of open files under the cache folder is taken before an accepted and a
        // rejected ticket and must be the same afterwards, so each path has to close the data
        // files it read.
        int open = WebApp.openFiles(new File("fields-test.cache"));
        assertTrue(validator.validate(ticket(new String[] { "_UID", "anna", "_AID", "A2", "SUB", "S3", "_PWD", "secret" }), true));
        assertEquals("SUB", rejectedField(ticket(new String[] { "_UID", "anna", "_AID", "A1", "SUB", "S2" }), true));
        assertEquals(open, WebApp.openFiles(new File("fields-test.cache")));
    }
}
