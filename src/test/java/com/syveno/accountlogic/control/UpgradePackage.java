package com.syveno.accountlogic.control;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds an upgrade package signed the way ValidateUpgradeFile checks it, with a key pair of its
 * own: META/.signatures holds the per-file signatures and the signatures of the file names and of
 * all file signatures.
 */
public class UpgradePackage {
    public static final String ALGORITHM = "MD5withRSA";
    public final KeyPair keys;
    public final Map files = new LinkedHashMap();

    public UpgradePackage() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
    }

    private byte[] sign(byte[] data) throws Exception {
        Signature signature = Signature.getInstance(ALGORITHM);
        signature.initSign(keys.getPrivate());
        signature.update(data);
        return signature.sign();
    }

    /**
     * Writes the package; <code>signedFiles</code> are the files the signatures cover, null for
     * all, and <code>withSignatures</code> false leaves the signature list out.
     */
    public File write(File file, Map signedFiles, boolean withSignatures) throws Exception {
        Map signed = signedFiles == null ? files : signedFiles;
        Map signatures = new HashMap();
        ByteArrayOutputStream names = new ByteArrayOutputStream();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (Iterator i = new TreeSet(signed.keySet()).iterator(); i.hasNext();) {
            String name = (String) i.next();
            byte[] signature = sign((byte[]) signed.get(name));
            signatures.put(name, signature);
            names.write(name.getBytes("UTF-16"));
            all.write(signature);
        }
        Map summary = new HashMap();
        summary.put("Filenames", sign(names.toByteArray()));
        summary.put("Signatures", sign(all.toByteArray()));

        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        for (Iterator i = files.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            zip.putNextEntry(new ZipEntry((String) e.getKey()));
            zip.write((byte[]) e.getValue());
        }
        if (withSignatures) {
            zip.putNextEntry(new ZipEntry("META/.signatures"));
            ObjectOutputStream out = new ObjectOutputStream(zip);
            out.writeObject(signatures);
            out.writeObject(summary);
            out.flush();
        }
        zip.close();
        return file;
    }
}
