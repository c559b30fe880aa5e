package com.syveno.accounting.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers. Paths may use '\' as separator, as on the controller.
 */
public class FileUtils {
    private static File toFile(String path) {
        return new File(path.replace('\\', '/'));
    }

    public static void copy(String srcPath, String dstPath) throws IOException {
        InputStream in = new FileInputStream(toFile(srcPath));
        try {
            copy(in, dstPath);
        } finally {
            in.close();
        }
    }

    /** Copies a stream into a file; the caller closes the stream. */
    public static void copy(InputStream in, String dstPath) throws IOException {
        OutputStream out = new FileOutputStream(toFile(dstPath));
        try {
            copy(in, out);
        } finally {
            out.close();
        }
    }

    /** Copies a stream into another; the caller closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    /**
     * Creates a new directory with a unique name.
     * @return the path of the directory
     */
    public static String createTempDir(String prefix, String suffix, File parentDir) throws IOException {
        parentDir.mkdirs();
        File dir = File.createTempFile(prefix, suffix, parentDir);
        if (!dir.delete() || !dir.mkdir()) {
            throw new IOException("Could not create directory " + dir);
        }
        return dir.getPath();
    }

    /** Deletes a directory and all it holds. */
    public static boolean delTree(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                delTree(files[i]);
            }
        }
        return dir.delete();
    }

    public static boolean delTree(String dir) {
        return delTree(toFile(dir));
    }
}
