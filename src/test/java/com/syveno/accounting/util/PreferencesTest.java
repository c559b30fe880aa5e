/*
 * Tests the Preferences class of this package against real XML files. It checks that a flush
 * persists every node and not only the flushed one, that change events are scoped to a node, and
 * which old values those events carry.
 */
package com.syveno.accounting.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PreferencesTest {

    private File write(String text) throws Exception {
        // The file goes in the working folder and is deleted when the JVM exits.
        File file = File.createTempFile("prefs", ".xml", new File(".").getAbsoluteFile());
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
        return file;
    }

    @Test
    public void flushWritesTheWholeTree() throws Exception {
        File file = write("<preferences><root type='system'><map/></root></preferences>");
        Preferences.setBackingStoreFile(file.getPath());
        Preferences.systemRoot().node("ticket").putLong("dialogVersion", 42);
        Preferences.systemRoot().node("admin/plcsettings").putInt("maximumLogAge", 30);
        // Only the ticket node is flushed, yet the admin/plcsettings value must reach the file as
        // well.
        Preferences.systemRoot().node("ticket").flush();

        // Pointing at the same file again makes the reads below check what was written to disk.
        Preferences.setBackingStoreFile(file.getPath());
        assertEquals("42", Preferences.systemRoot().node("ticket").get("dialogVersion", null));
        assertEquals(30, Preferences.systemRoot().node("admin/plcsettings").getInt("maximumLogAge", 0));
    }

    @Test
    public void changesReachTheListenersOfTheChangedNodeOnly() throws Exception {
        Preferences.setBackingStoreFile(write("<preferences><root type='system'><map/></root></preferences>").getPath());
        final List events = new ArrayList();
        PreferenceChangeListener listener = new PreferenceChangeListener() {
            public void preferenceChange(PreferenceChangeEvent evt) {
                events.add(evt);
            }
        };
        Preferences admin = Preferences.systemRoot().node("admin");
        admin.addPreferenceChangeListener(listener);
        admin.put("printInbox", "never");
        admin.put("printInbox", "always");
        admin.node("jobsubmission").put("zeroValuesAllowed", "false");

        // The put on the child node jobsubmission does not reach the listener on admin, so only
        // the two direct puts count.
        assertEquals(2, events.size());
        // The first event has no old value because printInbox was unset; the second carries the
        // value it replaced.
        assertNull(((PreferenceChangeEvent) events.get(0)).getOldValue());
        assertEquals("never", ((PreferenceChangeEvent) events.get(1)).getOldValue());
    }
}
