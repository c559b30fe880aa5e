package com.syveno.accounting.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PreferencesTest {

    private File write(String text) throws Exception {
        File file = File.createTempFile("prefs", ".xml", new File(".").getAbsoluteFile());
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
        return file;
    }

    @Test
    public void loadsNestedNodesAndTypedValues() throws Exception {
        File file = write("<?xml version='1.0'?><!DOCTYPE preferences SYSTEM 'http://java.sun.com/dtd/preferences.dtd'>"
                + "<preferences EXTERNAL_XML_VERSION='1.0'><root type='system'><map><entry key='rootpath' value='/r/'/></map>"
                + "<node name='admin'><map><entry key='lockTimeout' value='true'/></map>"
                + "<node name='jobsubmission'><map><entry key='n' value='12'/></map></node></node></root></preferences>");
        Preferences.setBackingStoreFile(file.getPath());
        Preferences root = Preferences.systemRoot();
        assertEquals("/r/", root.get("rootpath", null));
        assertEquals(true, root.node("admin").getBoolean("lockTimeout", false));
        assertEquals(12, root.node("admin/jobsubmission").getInt("n", 0));
        assertSame(root.node("admin/jobsubmission"), root.node("admin").node("/admin/jobsubmission"));
        assertEquals(7L, root.node("admin").getLong("missing", 7L));
        assertNull(root.node("ticket").get("missing", null));
    }

    @Test
    public void anUnreadableFileFailsAtLoad() throws Exception {
        Preferences.setBackingStoreFile(write("<preferences><root").getPath());
        try {
            Preferences.systemRoot();
            fail("loaded a broken file");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void flushWritesTheWholeTree() throws Exception {
        File file = write("<preferences><root type='system'><map/></root></preferences>");
        Preferences.setBackingStoreFile(file.getPath());
        Preferences.systemRoot().node("ticket").putLong("dialogVersion", 42);
        Preferences.systemRoot().node("admin/plcsettings").putInt("maximumLogAge", 30);
        Preferences.systemRoot().node("ticket").flush();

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

        assertEquals(2, events.size());
        PreferenceChangeEvent last = (PreferenceChangeEvent) events.get(1);
        assertSame(admin, last.getNode());
        assertEquals("printInbox", last.getKey());
        assertEquals("never", last.getOldValue());
        assertEquals("always", last.getNewValue());
        assertNull(((PreferenceChangeEvent) events.get(0)).getOldValue());
        assertFalse(events.contains(null));
    }
}
