package com.syveno.accountlogic.util;

import com.syveno.accounting.cache.TableUtils;
import com.syveno.accounting.util.FileUtils;
import com.syveno.accounting.util.Preferences;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Properties;

/**
 * Access to the fields cache: the folder <code>fields-*.cache</code> that the preference
 * <code>/jobsubmission/fieldscache</code> names, holding <code>fields_full.xml</code>,
 * <code>fields_stripped.xml</code>, <code>meta.props</code> and a <code>&lt;fieldId&gt;.dat</code>
 * file for each field with values.
 */
public class DataUtils {

    /** @return the folder of the current fields cache, or null when there is none */
    public static String getCacheDir() {
        return Preferences.systemRoot().node("jobsubmission").get("fieldscache", null);
    }

    /** @throws FileNotFoundException when there is no cache or the cache has no such file */
    public static File getCacheFile(String name) throws IOException {
        String cacheDir = getCacheDir();
        File file = new File(cacheDir == null ? "" : cacheDir, name);
        if (cacheDir == null || !file.isFile()) {
            throw new FileNotFoundException("No fields cache file " + name);
        }
        return file;
    }

    /** @return the data file of a field, or null when it does not exist */
    public static File getDataFile(String cacheDir, String fieldId) throws IOException {
        File file = new File(cacheDir, fieldId + ".dat");
        return file.isFile() ? file : null;
    }

    /**
     * Positions a dependent enumeration's data file at the first record (supplier value, id,
     * caption) of a supplier value.
     * @return the offset where the records of that supplier value end; the current position
     *         when there are none
     */
    public static long positionDataFile(RandomAccessFile raf, String cacheDir, String fieldId, String supplierValue)
            throws IOException {
        raf.seek(0);
        long start = -1;
        try {
            while (true) {
                long position = raf.getFilePointer();
                String key = TableUtils.readString(raf);
                TableUtils.readString(raf);
                TableUtils.readString(raf);
                if (key.equals(supplierValue)) {
                    if (start < 0) {
                        start = position;
                    }
                } else if (start >= 0) {
                    raf.seek(start);
                    return position;
                }
            }
        } catch (EOFException e) {
            long end = raf.length();
            raf.seek(start < 0 ? 0 : start);
            return start < 0 ? 0 : end;
        }
    }

    /** @return the meta data of the current fields cache (<code>meta.props</code>) */
    public static Properties getDialogMeta() throws IOException {
        Properties props = new Properties();
        InputStream in = new FileInputStream(getCacheFile("meta.props"));
        try {
            props.load(in);
        } finally {
            in.close();
        }
        return props;
    }

    /**
     * Deletes the other fields caches beside the current one, which stays.
     */
    public static void deleteCacheFiles(String currentCacheDir) {
        File current = new File(currentCacheDir).getAbsoluteFile();
        File[] caches = current.getParentFile().listFiles();
        for (int i = 0; caches != null && i < caches.length; i++) {
            String name = caches[i].getName();
            if (!caches[i].equals(current) && name.startsWith("fields-") && name.endsWith(".cache")) {
                FileUtils.delTree(caches[i]);
            }
        }
    }
}
