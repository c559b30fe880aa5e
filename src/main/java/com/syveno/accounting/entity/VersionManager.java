/*
 * Reads versions from versioninfo XML: getVersion loads the version.xml resource next to this
 * class, and parseVersion parses any stream, takes the version and build texts by XPath and trims
 * them.
 */
package com.syveno.accounting.entity;

import com.syveno.accounting.util.DocumentException;
import com.syveno.accounting.util.DocumentUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

/**
 * The installed version, and versions read from <code>&lt;versioninfo&gt;</code> documents.
 */
public class VersionManager {
    /** The installed version, filled in by the build. */
    private static final String VERSION_RESOURCE = "version.xml";

    /** @return the installed version */
    public static Version getVersion() {
        // The resource name has no leading slash, so it is looked up in this class's package.
        InputStream in = VersionManager.class.getResourceAsStream(VERSION_RESOURCE);
        try {
            try {
                return parseVersion(in);
            } finally {
                // The stream is closed whether or not parsing succeeds, because parseVersion
                // leaves it open.
                in.close();
            }
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so callers of getVersion need not
            // handle IOException.
            throw new IllegalStateException("Could not read the installed version: " + e);
        }
    }

    /**
     * Reads <code>&lt;versioninfo&gt;&lt;version/&gt;&lt;build/&gt;&lt;/versioninfo&gt;</code>.
     */
    public static Version parseVersion(InputStream in) throws IOException {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            String version = DocumentUtils.getValue(doc, "/versioninfo/version");
            String build = DocumentUtils.getValue(doc, "/versioninfo/build");
            // Only the version is required; a missing build becomes an empty string.
            if (version == null) {
                throw new IOException("No version in the version info");
            }
            return new Version(version.trim(), build == null ? "" : build.trim());
        } catch (IOException e) {
            // IOExceptions pass through unchanged so the missing-version message is not wrapped
            // again; parser and XPath failures are wrapped in an IOException that keeps them as
            // the cause.
            throw e;
        } catch (Exception e) {
            throw new IOException("Could not read the version info: " + e, e);
        }
    }
}
