package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accounting.util.FileUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FileDataLogger extends WriterDataLogger 
        implements RawLogDataProvider {

    private static final String META_EXT = ".alm";

    private static final String LOG_EXT = ".ald";

    private static final String LOGDATA_PARTITION = "C:";
    private static final String BACKUP_PARTITION = "H:";

    private static final DateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMdd");

    private static final byte[] BOM_UTF16_LE = { -1, -2 };

    private static final byte[] BOM_UTF16_BE = { -2, -1 };
    
    private static String defaultEncoding = "UnicodeBigUnmarked";
    
    private static Map /*<File, FileDataLogger>*/ loggers = new HashMap();
    
    private File dir;
    
    private File backupDir;
    
    private String encoding;

    /**
     * Returns a singleton for the given hostname from the basePath.
     * The hostname is converted to lower case.
     */
    public static FileDataLogger getLogger(String basePath, String hostname) {
        File file = new File(basePath, hostname.toLowerCase());
        return getLogger(file);
    }
    
    public synchronized static FileDataLogger getLogger(File file) {
        FileDataLogger logger = (FileDataLogger) loggers.get(file);
        if (logger == null) {
            logger = new FileDataLogger(file);
            try {
                logger.setEncoding(defaultEncoding);
            } catch (UnsupportedEncodingException ignored) {
                // the default encoding has already been checked
            }
            loggers.put(file, logger);
        }
        return logger;
    }
    
    /**
     * Removes all loggers (cleanup).
     */
    synchronized static void clearLoggers() {
        loggers.clear();
    }
    
    public synchronized static Collection /*<DataLogger>*/ getAllLoggers() {
        // A copy, so a logger created meanwhile for another host does not disturb the caller's loop.
        return Collections.unmodifiableCollection(new ArrayList(loggers.values()));
    }
    
    private static boolean isMarkedUnicode(String encoding) {
        final String[] unmarked = { "UTF-16", "UnicodeBig", "UnicodeLittle" };
        for (int i = unmarked.length; --i >= 0; ) {
            if (unmarked[i].equals(encoding)) return true;
        }
        return false;
    }
    
    private static String checkEncoding(String encoding)
            throws UnsupportedEncodingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(1);
        try {
            OutputStreamWriter writer = new OutputStreamWriter(out, encoding);
            // ensure that the encoding name is the canoncial one
            encoding = writer.getEncoding();
            writer.close();
        } catch (UnsupportedEncodingException ex) {
            throw ex;
        } catch (IOException ex) {
            throw new UnsupportedEncodingException(ex.toString());
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
                // closing a byte array stream has no effect
            }
        }
        if (isMarkedUnicode(encoding)) {
            throw new UnsupportedEncodingException(
                    "Marked unicode encoding '" + encoding +
                    "can not be used. Specify explicitely big endian " +
                    "(UTF-16BE, UnicodeBigUnmarked) " +
                    "or little endian " + 
                    "(UTF-16LE, UnicodeLittleUnmarked) " +
                    "unmarked unicode.");
        }
        return encoding;
    }
    
    public static synchronized void setDefaultEncoding(String encoding)
            throws UnsupportedEncodingException {
        if (encoding == null) {
            throw new IllegalArgumentException("encoding == null");
        }
        defaultEncoding = checkEncoding(encoding);
    }
    
    public static synchronized String getDefaultEncoding() {
        return defaultEncoding;
    }
    
    public synchronized void setEncoding(String encoding) 
            throws UnsupportedEncodingException {
        if (encoding == null) {
            throw new IllegalArgumentException("encoding == null");
        }
        this.encoding = checkEncoding(encoding);
    }
    
    public synchronized String getEncoding() {
        return encoding;
    }

    private FileDataLogger(File dir) {
        if (dir == null) {
            throw new IllegalArgumentException("dir == null");
        }
        this.dir = dir;
        String backupDirPath = dir.getAbsolutePath().replace(LOGDATA_PARTITION, BACKUP_PARTITION);
        backupDir = new File(backupDirPath);
    }

    private File getFile(long timestamp, String extension) {
        Date timestampDate = new Date(timestamp);
        StringBuffer basename = new StringBuffer(8/* date */+ 4/* extension */);
        // The format is shared by the loggers of all hosts, so it is used under its own lock.
        synchronized (TIMESTAMP_FORMAT) {
            basename.append(TIMESTAMP_FORMAT.format(timestampDate));
        }
        basename.append(extension);
        return new File(dir, new String(basename));
    }

    private File getLogFile(long timestamp, String encoding) {
        return getFile(timestamp, LOG_EXT);
    }

    private File getMetaFile(long timestamp) {
        return getFile(timestamp, META_EXT);
    }

    /**
     * Writes the data in the associated writer using the given timestamp.
     * 
     * {@inheritDoc}
     */
    public synchronized void log(Map data, long timestamp, Object[] fieldOrder)
            throws LogException {
        try {
            doLog(data, timestamp, fieldOrder);
        } catch (IOException ex) {
            String msg = ex.getMessage();
            if (msg == null) msg = ex.toString();
            throw new LogException(msg);
        }
    }

    private void doLog(Map logData, long timestamp, Object[] preferedOrder)
            throws LogException, IOException {
        boolean fullLog = false;
        File metaFile = getMetaFile(timestamp);
        metaFile.getParentFile().mkdirs();
        fullLog = !metaFile.exists();
        String myEncoding;
        File logFile;
        if (fullLog) {
            backupLogData();
            myEncoding = encoding;
            logFile = getLogFile(timestamp, myEncoding);
            writeMetadata(metaFile, logFile, myEncoding);
        } else {
            Properties meta = readMetadata(metaFile);
            myEncoding = meta.getProperty("encoding");
            logFile = new File(metaFile.getParentFile(), meta
                    .getProperty("log"));
        }
        FileOutputStream fout = new FileOutputStream(logFile.getAbsolutePath(), !fullLog);
        if (fullLog) {
            // write unicode BOM
            if ("UnicodeLittleUnmarked".equals(myEncoding)) {
                fout.write(BOM_UTF16_LE);
            } else if ("UnicodeBigUnmarked".equals(myEncoding)) {
                fout.write(BOM_UTF16_BE);
            }
        }
        Writer writer = new OutputStreamWriter(fout, myEncoding);
        try {
            if (fullLog) {
                Map header = new HashMap();
                header.put("_JID", "0");
                header.put("_CID", "0");
                log(writer, header, timestamp, preferedOrder);
            }
            log(writer, logData, timestamp, preferedOrder);
        } finally {
            writer.close();
        }
    }

    private void backupLogData() throws IOException {
        backupDir.mkdirs();
        File[] files = dir.listFiles();
        if(files == null)
            throw new IOException("Error while listing files in directory: " + dir.getPath());
        for(int i = 0; i < files.length; i++) {
            String filePath = files[i].getAbsolutePath();
            String backupPath = filePath.replace(LOGDATA_PARTITION, BACKUP_PARTITION);
            File file = new File(backupPath);
            if(!file.exists()){
                FileUtils.copy(filePath, backupPath);
            }
        }
    }
    
    private Properties readMetadata(File metaFile) throws IOException {
        FileInputStream fin = new FileInputStream(metaFile);
        Properties meta = new Properties();
        try {
            meta.load(fin);
        } finally {
            fin.close();
        }
        return meta;
    }
    
    private Map readMetadata(long timestamp) throws IOException {
        return readMetadata(getMetaFile(timestamp));
    }
    
    private void writeMetadata(File metaFile, File logFile, String encoding)
            throws IOException {
        Properties meta = new Properties();
        meta.put("encoding", encoding);
        meta.put("log", logFile.getName());
        meta.put("fieldSeparator", ";");
        meta.put("valueSeparator", "=");
        meta.put("lineSeparator", "\r\n");
        FileOutputStream fout = new FileOutputStream(metaFile);
        try {
            meta.store(fout, "Meta data for " + logFile.getName() + ". Do not edit.");
        } finally {
            fout.close();
        }
    }
    
    public long getLastModified(long timestamp) throws IOException {
        Map meta = readMetadata(timestamp);
        File logFile = getLogFile(timestamp, (String) meta.get("encoding"));
        if (logFile.exists()) {
            return logFile.lastModified();
        } else {
            return -1;
        }
    }
    
    public void processLog(long timestamp, LogProcessor processor, Object userData)
            throws IOException {
        if (processor== null) {
            throw new IllegalArgumentException("processor == null");
        }
        Map meta = readMetadata(timestamp);
        String encoding = (String) meta.get("encoding");
        if (encoding == null) {
            throw new IOException("Can't find encoding in meta data.");
        }
        File logFile = getLogFile(timestamp, encoding);
        meta.put("lastModified", new Long(logFile.lastModified()));
        FileInputStream fileIn = new FileInputStream(logFile);
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(fileIn, encoding),
                120);
        try {
            processor.start(userData, meta);
            for (String input = reader.readLine(); input != null; input = reader.readLine()) {
                processor.process(userData, input);
            }
        } finally {
            processor.finish(userData);
            reader.close();
        }
    }

    public synchronized void remove(long timestamp, int age) throws IOException {
        if (age <= 0) {
            throw new IllegalArgumentException("age <= 0");
        }
        int delta = 1 - age;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, delta);
        Date threshold = cal.getTime();
        FilenameFilter metaFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(META_EXT);
            }
        };
        File[] files = dir.listFiles(metaFilter);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                try {
                    File metaFile = files[i];
                    String timestampText = metaFile.getName().substring(0, 8);
                    Date date;
                    synchronized (TIMESTAMP_FORMAT) {
                        date = TIMESTAMP_FORMAT.parse(timestampText);
                    }
                    if (date.before(threshold)) {
                        File logFile = new File(dir, timestampText + LOG_EXT);
                        // don't care about success
                        logFile.delete();
                        metaFile.delete();
                        String backupFile = logFile.getAbsolutePath().replace(LOGDATA_PARTITION, BACKUP_PARTITION);
                        new File(backupFile).delete();
                        backupFile = metaFile.getAbsolutePath().replace(LOGDATA_PARTITION, BACKUP_PARTITION);
                        new File(backupFile).delete();
                    }
                } catch (ParseException ignored) {
                    // skip this file
                }
            }
        }
    }
}
