/*
 * Publishes the stub dialog as a zip and feeds it to UpdateFields, which unpacks it into a new
 * folder under the cachepath preference. Each test starts from an emptied updatefields folder with
 * its own preferences file. DataUtils then finds the current cache folder and reads the dependent
 * PRJ data file from it.
 */
package com.syveno.accountlogic.control.updatefields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.accountconsole.access.ACDownloadDialog2;
import com.syveno.accounting.cache.TableUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.WebApp;
import com.syveno.accountlogic.util.DataUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * A published dialog becomes the fields cache, and its data files are read back.
 */
public class UpdateFieldsTest {
    private File cacheRoot;

    @Before
    public void setUp() throws Exception {
        File dir = new File("updatefields").getAbsoluteFile();
        // Deleting first clears caches and preferences left by an earlier test or run.
        WebApp.delete(dir);
        dir.mkdirs();
        cacheRoot = new File(dir, "cache");
        Preferences.setBackingStoreFile(new File(dir, "prefs.xml").getPath());
        Preferences.systemRoot().put("cachepath", cacheRoot.getPath());
    }

    private void publish() throws Exception {
        byte[] zip = ACDownloadDialog2.publish(new File(WebApp.BASEDIR, "stubs/accountconsole/dialog"));
        // The update is expected to return false for the stub dialog.
        assertFalse(new UpdateFields().update(new ByteArrayInputStream(zip)));
    }

    @Test
    public void aNewCacheReplacesThePreviousOne() throws Exception {
        publish();
        File first = new File(DataUtils.getCacheDir());
        publish();
        File second = new File(DataUtils.getCacheDir());

        // Each publish yields a new cache folder and removes the previous one, leaving one entry
        // under cacheRoot.
        assertFalse(first.equals(second));
        assertFalse(first.exists());
        assertTrue(new File(second, "fields_stripped.xml").isFile());
        assertEquals(1, cacheRoot.list().length);
        assertEquals("2.0", DataUtils.getDialogMeta().getProperty("dtdversion"));
    }

    private List dependentValues(String supplierValue) throws Exception {
        List ids = new ArrayList();
        RandomAccessFile raf = new RandomAccessFile(DataUtils.getDataFile(DataUtils.getCacheDir(), "PRJ"), "r");
        // positionDataFile moves raf to the first PRJ record for the supplier value and returns
        // the offset where those records end. Each record is three strings, supplier value, id and
        // caption, so for 300 the loop reads nothing.
        long end = DataUtils.positionDataFile(raf, DataUtils.getCacheDir(), "PRJ", supplierValue);
        while (raf.getFilePointer() < end) {
            assertEquals(supplierValue, TableUtils.readString(raf));
            ids.add(TableUtils.readString(raf));
            TableUtils.readString(raf);
        }
        raf.close();
        return ids;
    }

    @Test
    public void dependentValuesArePositionedBySupplierValue() throws Exception {
        publish();
        assertEquals("[101, 102]", dependentValues("100").toString());
        assertEquals("[201]", dependentValues("200").toString());
        assertEquals("[]", dependentValues("300").toString());
    }
}
