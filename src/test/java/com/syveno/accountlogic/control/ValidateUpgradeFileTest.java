/*
 * Builds packages with UpgradePackage and runs ValidateUpgradeFile over them with that package's
 * public key and algorithm. A signed package is accepted; a changed file, a missing signature list
 * and an extra unsigned file are each refused with ProcessingException.
 */
package com.syveno.accountlogic.control;

import static org.junit.Assert.fail;

import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.entity.UpgradeFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;

/**
 * The signature check of an upgrade package, with a key pair the test makes.
 */
public class ValidateUpgradeFileTest {
    private UpgradePackage pkg;

    /**
     * Runs before each test, so every test gets a new key pair and the same two META files.
     */
    @Before
    public void setUp() throws Exception {
        pkg = new UpgradePackage();
        pkg.files.put("META/version.xml", "<versioninfo><version>2.2</version></versioninfo>".getBytes("UTF-8"));
        pkg.files.put("META/meta.xml", "<upgrade><installclass>x.Y</installclass></upgrade>".getBytes("UTF-8"));
    }

    private void validate(File file) throws Exception {
        ValidateUpgradeFile validator = new ValidateUpgradeFile();
        validator.setPublicKey(pkg.keys.getPublic());
        validator.setAlgorithm(UpgradePackage.ALGORITHM);
        ZipFile zip = new ZipFile(file);
        try {
            validator.setUpgradeFile(new UpgradeFile(zip));
            validator.validate();
        } finally {
            zip.close();
        }
    }

    /**
     * Only ProcessingException counts as refusal; acceptance fails the test and any other
     * exception errors it.
     */
    private void refused(File file) throws Exception {
        try {
            validate(file);
            fail("accepted " + file);
        } catch (ProcessingException expected) {
        }
    }

    @Test
    public void aSignedPackageIsAccepted() throws Exception {
        validate(pkg.write(new File("signed.zip"), null, true));
    }

    @Test
    public void aTamperedPackageIsRefused() throws Exception {
        // The copy is taken before meta.xml changes, so the signatures cover the old bytes while
        // the zip holds the new ones.
        Map signed = new HashMap(pkg.files);
        pkg.files.put("META/meta.xml", "<upgrade><installclass>evil.Y</installclass></upgrade>".getBytes("UTF-8"));
        refused(pkg.write(new File("tampered.zip"), signed, true));
    }

    @Test
    public void aPackageWithoutSignaturesIsRefused() throws Exception {
        refused(pkg.write(new File("unsigned.zip"), null, false));
    }

    @Test
    public void aFileTheSignaturesDoNotHoldIsRefused() throws Exception {
        Map signed = new HashMap(pkg.files);
        // extra.jar goes into the zip but not into the signed copy, so the signature list names
        // one file fewer than the package holds.
        pkg.files.put("META/lib/extra.jar", new byte[] { 1, 2, 3 });
        refused(pkg.write(new File("extra.zip"), signed, true));
    }
}
