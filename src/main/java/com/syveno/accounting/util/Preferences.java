/*
 * Keeps one process-wide tree of named nodes, each holding string key-value pairs and child nodes,
 * read from and written back to one XML file. setBackingStoreFile chooses the file and drops the
 * loaded tree, and systemRoot lazily parses the file into a fresh tree. node walks or creates
 * paths, the typed getters and putters convert through get and put, and flush serializes
 * everything from the root. One static lock guards the file name, the root and every node's maps
 * and listeners; put notifies the node's listeners after leaving it.
 */
package com.syveno.accounting.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * A tree of preferences, backed by one XML file in the <code>java.util.prefs</code> export format.
 * The file is loaded by the first {@link #systemRoot()} after {@link #setBackingStoreFile(String)},
 * and {@link #flush()} writes the whole tree back to it. Values are stored as text.
 */
public class Preferences {
    /**
     * Single lock shared by all nodes, so the static fields and the maps of every node are read or
     * changed only while holding it.
     */
    private static final Object LOCK = new Object();
    private static String backingStoreFile;
    private static Preferences root;

    private final Preferences parent;
    private final String name;
    /**
     * TreeMaps keep keys and child names sorted, so flush writes them in alphabetical order, for
     * example key "a" before key "b".
     */
    private final Map values = new TreeMap();
    private final Map children = new TreeMap();
    private final List listeners = new ArrayList();

    private Preferences(Preferences parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    /**
     * Points the preferences at a file. The tree is loaded from it again by the next
     * {@link #systemRoot()}, and written to it by {@link #flush()}.
     */
    public static void setBackingStoreFile(String absPath) {
        synchronized (LOCK) {
            backingStoreFile = absPath;
            // Dropping the root makes the next systemRoot reload from the new file; nodes handed
            // out before stay detached from the tree that flush writes.
            root = null;
        }
    }

    /**
     * @return the root of the tree, loaded from the backing store file when needed
     * @throws IllegalStateException when the file can not be read
     */
    public static Preferences systemRoot() {
        synchronized (LOCK) {
            if (root == null) {
                Preferences tree = new Preferences(null, "");
                // A missing file yields an empty root, which the first flush then creates; with no
                // file set, flush writes nothing.
                if (backingStoreFile != null && new File(backingStoreFile).exists()) {
                    try {
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder builder = factory.newDocumentBuilder();
                        // the device is offline: the DTD is never fetched
                        builder.setEntityResolver(new EntityResolver() {
                            public InputSource resolveEntity(String publicId, String systemId) {
                                return new InputSource(new StringReader(""));
                            }
                        });
                        Document doc = builder.parse(new File(backingStoreFile));
                        // Only a direct child element named root of the document element is read;
                        // anything else in the document is ignored.
                        Element rootElement = child(doc.getDocumentElement(), "root");
                        if (!"preferences".equals(doc.getDocumentElement().getTagName()) || rootElement == null) {
                            throw new IOException("not a preferences file");
                        }
                        tree.read(rootElement);
                    } catch (Exception e) {
                        throw new IllegalStateException("Could not load preferences from " + backingStoreFile + ": " + e, e);
                    }
                }
                root = tree;
            }
            return root;
        }
    }

    private static Element child(Element parent, String tag) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
                return (Element) n;
            }
        }
        return null;
    }

    /**
     * Loads map entries into this node and recurses for each node element. A repeated key or child
     * name keeps the last one read, and a missing key, value or name attribute becomes the empty
     * string, as DOM getAttribute returns it.
     */
    private void read(Element element) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            if (e.getTagName().equals("map")) {
                for (Node m = e.getFirstChild(); m != null; m = m.getNextSibling()) {
                    if (m instanceof Element && ((Element) m).getTagName().equals("entry")) {
                        values.put(((Element) m).getAttribute("key"), ((Element) m).getAttribute("value"));
                    }
                }
            } else if (e.getTagName().equals("node")) {
                Preferences child = new Preferences(this, e.getAttribute("name"));
                children.put(child.name, child);
                child.read(e);
            }
        }
    }

    /**
     * Mirror of read: one map element with an entry per value, then one node element per child,
     * recursing so the whole subtree is written.
     */
    private void write(Document doc, Element element) {
        Element map = doc.createElement("map");
        element.appendChild(map);
        for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            Element e = doc.createElement("entry");
            e.setAttribute("key", (String) entry.getKey());
            e.setAttribute("value", (String) entry.getValue());
            map.appendChild(e);
        }
        for (Iterator i = children.values().iterator(); i.hasNext();) {
            Preferences child = (Preferences) i.next();
            Element e = doc.createElement("node");
            e.setAttribute("name", child.name);
            element.appendChild(e);
            child.write(doc, e);
        }
    }

    /**
     * @param path a relative path ("admin/jobsubmission") or, on the root, an absolute one
     * @return the node at that path, created when missing
     */
    public Preferences node(String path) {
        synchronized (LOCK) {
            // A leading slash starts from the root whichever node this is; systemRoot takes the
            // same reentrant lock, so calling it here does not block.
            Preferences node = path.startsWith("/") ? systemRoot() : this;
            String[] names = path.split("/");
            for (int i = 0; i < names.length; i++) {
                // Skips the empty names that split yields for a leading or doubled slash, so
                // "/admin//jobs" walks admin, then jobs.
                if (names[i].length() == 0) {
                    continue;
                }
                Preferences child = (Preferences) node.children.get(names[i]);
                if (child == null) {
                    child = new Preferences(node, names[i]);
                    node.children.put(names[i], child);
                }
                node = child;
            }
            return node;
        }
    }

    public String get(String key, String def) {
        synchronized (LOCK) {
            String value = (String) values.get(key);
            return value == null ? def : value;
        }
    }

    /**
     * Stores a value and tells the listeners of this node.
     */
    public void put(String key, String value) {
        String old;
        PreferenceChangeListener[] targets;
        synchronized (LOCK) {
            // Map put returns the previous value, which becomes the event's old value, or null
            // when the key was new.
            old = (String) values.put(key, value);
            // Copies the listeners while locked and calls them after unlocking, so a listener may
            // add or remove listeners or call back into the tree during notification.
            targets = (PreferenceChangeListener[]) listeners.toArray(new PreferenceChangeListener[listeners.size()]);
        }
        PreferenceChangeEvent event = new PreferenceChangeEvent(this, key, old, value);
        for (int i = 0; i < targets.length; i++) {
            targets[i].preferenceChange(event);
        }
    }

    public boolean getBoolean(String key, boolean def) {
        String value = get(key, null);
        // Only a trimmed "true" in any letter case gives true; any other stored text, such as
        // "yes", gives false rather than the default.
        return value == null ? def : Boolean.valueOf(value.trim()).booleanValue();
    }

    public void putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public long getLong(String key, long def) {
        try {
            // An absent key falls back to the default's own text, which parses back to def; stored
            // text that is not a number, such as "12a", also yields def.
            return Long.parseLong(get(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void putLong(String key, long value) {
        put(key, String.valueOf(value));
    }

    public int getInt(String key, int def) {
        try {
            // Same fallback as getLong; a value beyond the int range, such as "3000000000", throws
            // NumberFormatException and yields def.
            return Integer.parseInt(get(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void putInt(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void addPreferenceChangeListener(PreferenceChangeListener listener) {
        synchronized (LOCK) {
            listeners.add(listener);
        }
    }

    public void removePreferenceChangeListener(PreferenceChangeListener listener) {
        synchronized (LOCK) {
            listeners.remove(listener);
        }
    }

    /**
     * Writes the whole tree to the backing store file.
     */
    public void flush() {
        synchronized (LOCK) {
            // Without a file, or when no tree was loaded since the file was set, there is nothing
            // to write and the call just returns.
            if (backingStoreFile == null || root == null) {
                return;
            }
            try {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element preferences = doc.createElement("preferences");
                // Builds the same preferences and root layout that systemRoot checks for, so the
                // written file loads again.
                preferences.setAttribute("EXTERNAL_XML_VERSION", "1.0");
                doc.appendChild(preferences);
                Element rootElement = doc.createElement("root");
                rootElement.setAttribute("type", "system");
                preferences.appendChild(rootElement);
                root.write(doc, rootElement);

                Transformer t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.INDENT, "yes");
                t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "http://java.sun.com/dtd/preferences.dtd");
                OutputStream out = new FileOutputStream(backingStoreFile);
                try {
                    t.transform(new DOMSource(doc), new StreamResult(out));
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not write preferences to " + backingStoreFile + ": " + e, e);
            }
        }
    }
}
