package com.syveno.accounting.util;

import com.syveno.accounting.entity.EntityException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A store of data items in one directory: each key is the name of one file in it.
 */
public class FileDataStorage {

	private File directory;

	public FileDataStorage(File directory) {
		this.directory = directory;
	}

	/**
	 * @return the keys of all stored items; none when the directory does not exist
	 */
	public Collection<String> allKeys() throws EntityException {
		Collection<String> keys = new ArrayList<String>();
		if (directory.isDirectory()) {
			File[] files = directory.listFiles();
			if (files == null) {
				throw new EntityException("Could not list the storage " + directory);
			}
			for (File file : files) {
				if (file.isFile()) {
					keys.add(file.getName());
				}
			}
		}
		return keys;
	}

	public long getFileSize(String key) {
		return getFile(key).length();
	}

	public InputStream openInputStream(String key) throws IOException {
		return new FileInputStream(getFile(key));
	}

	public void remove(String key) throws IOException {
		File file = getFile(key);
		if (file.exists() && !file.delete()) {
			throw new IOException("Could not remove " + file);
		}
	}

	private File getFile(String key) {
		return new File(directory, key);
	}
}
