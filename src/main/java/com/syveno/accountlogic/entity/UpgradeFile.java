package com.syveno.accountlogic.entity;

import com.syveno.accounting.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Accessor class for upgrade files
 */
public class UpgradeFile {
	/**
	 * File containing the upgrade
	 */
	private ZipFile zipFile;
	/**
	 * Signatures read from the signatures file. Null until the signatures
	 * have been loaded
	 */
	private Map signatures;
	/**
	 * Summary of the signatures 
	 */
	private Map summary;
	
	/**
	 * Creates a new UpgradeFile from a ZipFile object
	 *
	 * @param f The ZipFile to use for the upgrade file
	 * @throws IOException when an IO error occurs
	 */
	public UpgradeFile(ZipFile f) throws IOException {
		this.zipFile = f;
	}

	/**
	 * Unpacks the upgrade file into the directory specified
	 *
	 * @param dir The directory to copy all entries to
	 * @throws IOException when an IO error occurs
	 */
	public void unpack(File dir) throws IOException {
		Enumeration entries = zipFile.entries();

		while (entries.hasMoreElements()) {
			ZipEntry e = (ZipEntry)entries.nextElement();
			unpack(dir, e);
		}
	}

	/**
	 * Unpacks a single ZipEntry to the given directory. If this entry is a
	 * directory a directory will be created in the specified directory. If
	 * this entry is a file it will be copied to the directory.
	 * 
	 * @param dir The directory to copy files to
	 * @param e The ZipEntry to copy
	 * @throws IOException if an IO error occurs
	 */
	private void unpack(File dir, ZipEntry e) throws IOException {
		File f = new File(dir, e.getName());
		
		// refuse entries that would end up outside the target directory
		String dirPath = dir.getCanonicalPath();
		String targetPath = f.getCanonicalPath();
		// The separator is appended so a sibling with a shared prefix is rejected. With dir
		// /tmp/up, the entry "../upx/a" resolves to /tmp/upx/a, which starts with "/tmp/up" but
		// not with "/tmp/up/".
		if (!targetPath.equals(dirPath) && !targetPath.startsWith(dirPath + File.separator)) {
			throw new IOException("Entry outside target directory: " + e.getName());
		}
		
		if (e.isDirectory()) {
			f.mkdirs();
		}
		else {
			
			// Archives need not list directory entries before their files, so the parent is
			// created here. The parent is never null because f is built inside dir.
			File parent = f.getParentFile();
			if (!parent.exists() && !parent.mkdirs()) {
				throw new IOException("Could not make directory " + 
						parent.getCanonicalPath());
			}
			
			// The entry stream is closed in the finally block even if the copy fails.
			InputStream is = zipFile.getInputStream(e);
			try {
				unpack(f, is);
			}
			finally {
				is.close();
			}
		}
	}
	
	/**
	 * Unpacks a single ZipEntry into the specified file, using the specified
	 * InputStream to get the data. A file will be created with the object
	 * passed, and the inputstream will be copied until EOF
	 * 
	 * @param f The File object to use to create the new file
	 * @param in An InputStream positioned at the beginning of the information
	 * @throws IOException when an IO error occurs
	 */
	private void unpack(File f, InputStream in) throws IOException {
		FileOutputStream out = new FileOutputStream(f);

		try {
			FileUtils.copy(in, out);
		}
		finally {
			out.close();
		}
	}
	
	/**
	 * Get the names of all files that are present in the upgrade file
	 * excluding the signature file
	 * 
	 * @return A Set of Strings denoting the file names of every file in this upgrade
	 * file excluding the signature file
	 * @throws IOException when an IO error occurs
	 */
	public Set getFilenames() throws IOException {
		Set names = new HashSet();
		
		Enumeration entries = zipFile.entries();
		while (entries.hasMoreElements()) {
			ZipEntry e = (ZipEntry)entries.nextElement();
			String name = e.getName();
			
			// The signatures file itself is not part of the signed content, so it is left out of
			// the names.
			if (!name.equals("META/.signatures")) {
				names.add(e.getName());
			}
		}
		
		return names;
	}
	
	/**
	 * Gets a input stream for the given element. When the returned InputStream
	 * is read it will return the bytes of the entry in the upgrade file.
	 * 
	 * @param filename the filename
	 * @return the input stream for the given file name
	 * @throws IOException when an IO error occurs
	 */
	public InputStream getInputStream(String filename) throws IOException {
		// Linear scan. The first entry with an exactly equal name wins, and no match gives
		// FileNotFoundException.
		Enumeration entries = zipFile.entries();
		
		while (entries.hasMoreElements()) {
			ZipEntry e = (ZipEntry)entries.nextElement();
			
			if (e.getName().equals(filename)) {
				return zipFile.getInputStream(e);
			}
		}
		
		throw new FileNotFoundException(filename);
	}

	/**
	 * The values are expected to be byte arrays. Any other type is reported as an IOException that
	 * keeps the ClassCastException as its cause.
	 */
	private byte[] getSignatureData(Map signatures, String filename)
			throws IOException {
		try {
			return (byte[]) signatures.get(filename);
		}
		catch (ClassCastException cce) {
			IOException ioe = new IOException(cce.toString());
			ioe.initCause(cce);
			throw ioe;
		}
	}

	/**
	 * Gets all signatures contained by this file. The key is the filename the
	 * value is the signature of the value.
	 *
	 * @return an unmodifiable map of strings and byte arrays containing all the
	 * signatures in this upgrade file
	 * @throws IOException thrown if signatures could not be read 
	 */
	public Map getAllSignatures() throws IOException {
		loadSignatureMap();
		// Only checked when assertions are enabled.
		assert signatures != null;

		return Collections.unmodifiableMap(signatures);
	}
	
	/**
	 * Gets the signature for the file given.
	 * This method will throw an IOException if this method was loaded without
	 * any signatures.
	 * 
	 * @param filename the filename to get the signature for
	 * @return the signature data of the given file
	 * @throws IOException thrown if the signature for the given file could not
	 * be retrieved 
	 */
	public byte[] getFileSignature(String filename) throws IOException {
		loadSignatureMap();
		assert signatures != null;

		return getSignatureData(signatures, filename);
	}
	
	/**
	 * Gets the signature for the file names contained by this upgrade file.
	 * This method will throw an IOException if this method was loaded without
	 * any signature.
	 * 
	 * @return the signature data for the file names of each file contained within
	 * this upgrade file
	 * @throws IOException thrown if the signature for the filenames could not
	 * be retrieved 
	 */
	public byte[] getFilenamesSignature() throws IOException {
		loadSignatureMap();
		assert summary != null;

		return getSignatureData(summary, "Filenames");
	}

	/**
	 * Gets the signature of the names + total signatures of this upgrade file.
	 * This method will throw an IOException if this method was loaded without
	 * signatures.
	 * 
	 * @return the total signature of this upgrade file
	 * @throws IOException thrown if the total signature could not be retrieved
	 */
	public byte[] getTotalSignature() throws IOException {
		loadSignatureMap();
		assert summary != null;

		return getSignatureData(summary, "Signatures");
	}
	
	/**
	 * Load the signature map from the signatures file.
	 * @throws IOException thrown if signature map could not be loaded.
	 */
	private void loadSignatureMap() throws IOException {
		// Loaded once and then cached. The signatures field doubles as the "already loaded" flag.
		if (signatures == null) {
			InputStream entry = getInputStream("META/.signatures");
			ObjectInputStream in;
			try {
				in = 
					new ObjectInputStream(entry) {
						// Called for every class descriptor in the stream, before any object of that
						// class is built. Rejecting here stops deserialization of classes outside
						// java.lang and java.util.
						protected Class resolveClass(ObjectStreamClass desc)
								throws IOException, ClassNotFoundException {
							if (!isSignatureMapClass(desc.getName())) {
								throw new InvalidClassException(desc.getName(),
										"Unexpected class in signatures file");
							}
							return super.resolveClass(desc);
						}
					};
			}
			catch (IOException e) {
				// A corrupt or missing stream header: the entry stream is closed all the same.
				entry.close();
				throw e;
			}
			
			try {
				// The stream holds the per-file map first and the summary map second. The reads
				// must stay in this order. The per-file map is kept only once both are read, so a
				// failed load is tried again.
				Map fileSignatures = (Map) in.readObject();
				summary = (Map) in.readObject();
				signatures = fileSignatures;
			}
			catch (ClassNotFoundException cnfe) {
				// Wrapped so that callers only have to handle IOException, with the original
				// exception kept as the cause.
				IOException ioe = new IOException(cnfe.toString());
				ioe.initCause(cnfe);
				throw ioe;
			}
			finally {
				in.close();
			}
		}
	}

	/**
	 * Checks whether a class may occur in the signatures file, which holds
	 * maps of file names to signature bytes.
	 *
	 * @param name the class name as stored in the stream
	 * @return true if the class is a java.lang or java.util class, or an
	 * array of those or of a primitive type
	 */
	private static boolean isSignatureMapClass(String name) {
		String n = name;
		boolean array = false;
		// Each leading "[" is one array dimension. For example, "[[B" becomes "B" after two
		// iterations.
		while (n.startsWith("[")) {
			n = n.substring(1);
			array = true;
		}
		if (array) {
			// A single remaining letter is a primitive type code, so "[B" (byte[]) is accepted.
			if (n.length() == 1) {
				return true;
			}
			// Object arrays are written as "[Lname;". For example, "[Ljava.lang.String;" is
			// reduced to "java.lang.String".
			if (n.startsWith("L") && n.endsWith(";")) {
				n = n.substring(1, n.length() - 1);
			}
		}
		if (n.startsWith("java.lang.")) {
			// Only direct members of java.lang pass. "java.lang.String" is accepted, while
			// "java.lang.reflect.Proxy" has a further dot and is rejected.
			return n.indexOf('.', "java.lang.".length()) < 0;
		}
		return n.startsWith("java.util.");
	}

}
