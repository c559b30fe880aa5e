/*
 * Checks an upgrade file against a public key in three stages: a combined signature over the
 * per-file signatures, a signature over the sorted file names, and each file's content against its
 * own signature. The caller sets the key, file and algorithm, and optionally a provider, then
 * calls validate. Each stage gets a fresh Signature from createSignature, so no verification state
 * carries over between stages. The first failing stage throws a ProcessingException and the later
 * stages do not run.
 */
package com.syveno.accountlogic.control;

import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.entity.UpgradeFile;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * Task to validate the signatures of an upgrade file.
 */
public class ValidateUpgradeFile {
    /**
     * The key, file and algorithm are required and checked in validate; provider may stay null.
     */
    private UpgradeFile upgradeFile;
    private String algorithm;
    private String provider;
    private PublicKey publicKey;

    /**
     * Public key to verify the signatures with.
     * @param publicKey the key
     */
    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Upgrade file.
     * @param upgradeFile the file
     */
    public void setUpgradeFile(UpgradeFile upgradeFile) {
        this.upgradeFile = upgradeFile;
    }

    /**
     * Set the cryptographic algorithm.
     * @param algorithm the algorithm
     */
    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * Set the security provider.
     * @param provider the provider
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Validate.
     * @throws ProcessingException when the validation fails
     */
    public void validate() throws ProcessingException {
        // These checks run before any signature work, so each missing setting fails with its own
        // message; provider is not checked because null selects the default provider lookup in
        // createSignature.
        if (publicKey == null) {
            throw new ProcessingException("no public key set");
        }
        if (upgradeFile == null) {
            throw new ProcessingException("no upgrade file set");
        }
        if (algorithm == null) {
            throw new ProcessingException("no algorithm set");
        }
        // IOException and SignatureException are wrapped with the message "Validation failed",
        // while a ProcessingException from a stage passes through unchanged.
        try {
            checkSignatures();
            checkFilenames();
            checkFileContents();
        } catch (IOException e) {
            throw new ProcessingException("Validation failed", e);
        } catch (SignatureException e) {
            throw new ProcessingException("Validation failed", e);
        }
    }

    private void checkSignatures() throws ProcessingException, IOException, SignatureException {
        Map allSignatures = upgradeFile.getAllSignatures();
        // The case-insensitive TreeSet fixes the order in which signatures are fed to the
        // verifier, e.g. "a.txt", "B.txt", "c.txt"; two names that differ only in case count as
        // one entry.
        Collection sortedNames = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        byte[] totalSign = upgradeFile.getTotalSignature();
        if (totalSign == null) {
            throw new ProcessingException("Total name signature missing");
        } else {
            sortedNames.addAll(allSignatures.keySet());

            Signature signature = createSignature();

            // Each file's signature bytes are appended in sorted order and folder entries ending
            // in "/" are skipped; a non-folder name mapped to null stops the check.
            for (Iterator iterator = sortedNames.iterator(); iterator.hasNext(); ) {
                String name = (String) iterator.next();
                if (name.endsWith("/"))
                    continue;
                byte[] bytes = (byte[]) allSignatures.get(name);
                if (bytes != null) {
                    signature.update(bytes);
                } else {
                    throw new ProcessingException("Missing signature for " + name);
                }
            }

            // Succeeds only if the total signature matches the exact concatenation built above.
            if (!signature.verify(totalSign)) {
                throw new ProcessingException("Could not verify signatures");
            }
        }
    }

    private void checkFileContents() throws ProcessingException, IOException, SignatureException {
        Signature signature = createSignature();
        // One Signature serves every file because Signature.verify resets it to the state left by
        // initVerify, so each file starts from a clean state.
        for (Iterator iterator = upgradeFile.getFilenames().iterator(); iterator.hasNext(); ) {
            String name = (String) iterator.next();
            if (name.endsWith("/")) {
                // skip folders
                continue;
            }
            checkFile(name, signature);
        }

    }


    private void checkFile(String name, Signature signature)
        throws ProcessingException, IOException, SignatureException {
        byte[] bytes = upgradeFile.getFileSignature(name);
        if (bytes == null) {
            throw new ProcessingException("No signature for " + name);
        }
        // The stream is closed in the finally block even when verification fails or reading
        // throws.
        InputStream in = new BufferedInputStream(upgradeFile.getInputStream(name), 8096);

        try {

            int b = in.read();
            while (b >= 0) {
                signature.update((byte) b);
                b = in.read();
            }
            // The file's signature is looked up by the same name that was read, so a file whose
            // name is not in the signature data fails before any bytes are read.
            if (!signature.verify(bytes)) {
                throw new ProcessingException("Could not verify " + name);
            }
        } finally {
            in.close();
        }
    }

    private void checkFilenames() throws ProcessingException, IOException, SignatureException {
        Collection sortedNames = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        byte[] nameSign = upgradeFile.getFilenamesSignature();
        if (nameSign == null) {
            throw new ProcessingException("File name signature missing");
        } else {
            // Unlike the other two stages, folder names ending in "/" are included here.
            sortedNames.addAll(upgradeFile.getFilenames());

            Signature signature = createSignature();

            for (Iterator iterator = sortedNames.iterator(); iterator.hasNext(); ) {
                String name = (String) iterator.next();
                // Java's "UTF-16" charset writes a byte-order mark followed by big-endian units,
                // so each name adds 2 + 2 × length bytes; for example, "ab" adds 6.
                byte[] bytes = name.getBytes("UTF-16");
                signature.update(bytes);
            }

            if (!signature.verify(nameSign)) {
                throw new ProcessingException("Could not verify filenames");
            }
        }
    }

    private Signature createSignature() throws ProcessingException {
        try {
            Signature signature;
            if (provider != null)
                signature = Signature.getInstance(algorithm, provider);
            else
                signature = Signature.getInstance(algorithm);
            // initVerify throws InvalidKeyException when the key does not suit the algorithm, and
            // this becomes a ProcessingException below.
            signature.initVerify(publicKey);
            return signature;
        } catch (NoSuchAlgorithmException e) {
            throw new ProcessingException("No such algorithm '" + algorithm + "'", e);
        } catch (NoSuchProviderException e) {
            throw new ProcessingException("No such provider '" + provider + "'", e);
        } catch (InvalidKeyException e) {
            throw new ProcessingException("Invalid key", e);
        }
    }
}
