/*
 * Wraps a file for download; its last-modified time is read from the file system on each call.
 */
package com.syveno.accountlogic.access;

import java.io.File;

/**
 * A file to download.
 */
public class FileData implements Data {
    private final File file;

    public FileData(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public long getLastModified() {
        return file.lastModified();
    }
}
