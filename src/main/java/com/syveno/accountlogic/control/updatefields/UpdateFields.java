package com.syveno.accountlogic.control.updatefields;

import com.syveno.accounting.util.FileUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.util.DataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.io.Util;

/**
 * This class represents a UpdateFields blob handler
 * <p>
 * This class reads a stream as a <code>ZippedUpdateFields</code>. It 
 * extracts the file and configures other properties based on the file's content.
 * </p>
 */
public class UpdateFields
{

	/**
	 * The logger
	 */
	protected Log logger = LogFactory.getLog(getClass());
	
	/**
	 * The default root path
	 */
	private static final String DEF_ROOTPATH = "/oce/webapps/apps/AL/";
	
	public UpdateFields()
	{
		super();
	}
	
	/**
	 * Update the fields data
	 */
	public boolean update(InputStream input) throws ProcessingException
	{
		boolean uidaidonly;
		
		try
		{
			uidaidonly = processData(input);
		}
		catch (IOException ioex)
		{
			// Only I/O failures are wrapped here; a ProcessingException from processData passes
			// through unchanged.
			throw new ProcessingException(ioex);
		}

		return uidaidonly;
	}

	/**
	 * Process the <code>ZippedUpdateFields</code> archive
	 * @param in the stream to archive
	 * @return true if the fields are only _uid and/or _aid
	 */
	public boolean processData(InputStream in) 
		throws IOException, ProcessingException
	{
		// create dir. name
		File cacheDir = getCacheDir();
		if (logger.isDebugEnabled())
		{
			logger.debug("Extracting fields data to " + cacheDir.getCanonicalPath());
		}

		// extract
		extractFile(cacheDir, in);

		// metadata
		Properties meta = loadMetaData(cacheDir);

		// set preferences
		updatePreferences(cacheDir);

		// remove previous
		removePreviousCache();
		
		// process meta-data		
		String value= meta.getProperty("uidaidonly");
		if (logger.isDebugEnabled())
		{
			logger.debug("Is _UID and/or _AID only: " + value);
		}
		
		// True only when meta.props exists and holds uidaidonly exactly "true"; a missing file or
		// key gives false.
		return "true".equals(value);
	}
	
	/**
	 * Extract the archive
	 * @param cacheDir the directory
	 * @param in the input stream to read
	 */
	private void extractFile(File cacheDir, InputStream in) throws IOException
	{
		ZipInputStream zin = new ZipInputStream(in);
		try
		{
			// Entries are read one after another from the same stream until getNextEntry returns
			// null.
			for (ZipEntry entry = zin.getNextEntry(); entry != null; entry = zin.getNextEntry())
			{
				extractEntry(cacheDir, entry, zin);
			}
		}
		finally
		{
			// Closing the zip stream also closes the caller's input stream.
			zin.close();
		}
	}
	
	/**
	 * Extrect an archive entry
	 * @param destDir directory where to extract the entry
	 * @param entry the entry
	 * @param in the input stream to extract
	 */
	private void extractEntry(File destDir, ZipEntry entry, InputStream in) throws IOException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Extracting " + entry.getName());
		}

		File destFile = new File(destDir, entry.getName());

		// refuse entries that would be written outside the destination directory
		String destDirPath = destDir.getCanonicalPath() + File.separator;
		// The trailing separator means the entry must resolve strictly inside destDir. With
		// destDir "/c/fields-1.cache", the entry "../x" resolves to "/c/x" and is rejected.
		if (!destFile.getCanonicalPath().startsWith(destDirPath))
		{
			throw new IOException("Entry is outside of the target directory: " + entry.getName());
		}

		OutputStream out = new FileOutputStream(destFile);
		try
		{
			// Copies only up to the end of the current entry. The input is not closed here because
			// the next entry is read from it.
			Util.copyStream(in, out);
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Load the archive metadata	
	 * @param cacheDir the directory
	 */
	private Properties loadMetaData(File cacheDir) throws IOException
	{
		Properties result = new Properties();
		File metaFile = new File(cacheDir, "meta.props");
		
		// Without meta.props an empty Properties object is returned.
		if (metaFile.exists())
		{
			InputStream in = new FileInputStream(metaFile);
			try
			{
				result.load(in);
			}
			finally
			{
				in.close();
			}
		}
		
		return result;
	}

	/**
	 * Get the cache root dir.
	 */
	private File getCacheRoot()
	{
		//get root path
		Preferences prefs = Preferences.systemRoot();
		String rootPath = prefs.get("rootpath", DEF_ROOTPATH);
		// The default cache path follows rootpath, e.g. rootpath "/srv/al" gives
		// "/srv/al/data/cache".
		String cachePath = prefs.get("cachepath", rootPath + "/data/cache");
		File dir = new File(cachePath);
		
		// ensure directory
		dir.mkdirs();
		return dir;
	}

	private File getCacheDir() throws IOException
	{
		File cacheRoot = getCacheRoot();
		// Every call yields a separate directory under the cache root, built from the "fields-"
		// prefix and ".cache" suffix.
		String path = FileUtils.createTempDir("fields-", ".cache", cacheRoot);
		return new File(path);
	}

	/**
	 * Save the jobSubmission node preferences
	 * @param cacheDir the cache directory
	 */
	private void updatePreferences(File cacheDir)
	{
		Preferences prefs = Preferences.systemRoot().node("jobsubmission");
		prefs.put("fieldscache", cacheDir.getPath());
		// Flushed so the stored fieldscache path is persisted right away.
		prefs.flush();
	}
	/**
	 * Remove previous fields data
	 */
	private void removePreviousCache()
	{
		Preferences prefs = Preferences.systemRoot().node("jobsubmission");
		String fieldsCache = prefs.get("fieldscache", null);
		// With no recorded fieldscache entry, nothing is deleted.
		if (fieldsCache != null)
		{
			DataUtils.deleteCacheFiles(fieldsCache);
		}
	}
}
