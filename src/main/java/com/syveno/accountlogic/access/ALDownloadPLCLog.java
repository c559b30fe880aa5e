/*
 * Serves one day's PLC log file. getData turns a timestamp into a file in the configured log
 * directory and wraps it in a FileData only if that file exists. sendData expects that object,
 * since it casts it to FileData, and copies the file line by line to the writer, choosing the
 * decoding from the file's extension.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.Preferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Servlet to download the log file of a PLC printer.
 */
public class ALDownloadPLCLog extends DataRetrievalServlet {

   private static final String PLC_LOGHOME = "h:/oce/ngc/accounting/files/";
   private static final String EXT_LATIN1 = ".csv";
   private static final String ENCODING_LATIN1 = "iso-8859-1";
   private static final String ENCODING_UTF16 = "utf-16le";

   // -------------------------------------------- private methods ---------------------------------------------------
   private File getLogFile(long timestamp) {
      Preferences prefs = Preferences.systemRoot();
      // The "log_path" preference on the system root overrides the default directory; it is joined
      // to the name by plain concatenation, so it needs a trailing separator.
      String logRoot = prefs.get("log_path", PLC_LOGHOME);
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
      // The yyyyMMdd stamp uses the server's default time zone, so which day's file is chosen
      // depends on that zone.
      String date = format.format(new Date(timestamp));
      String name = logRoot + date + EXT_LATIN1;
      File file = new File(name);
      // Falls back to a .txt file for the same day; the returned file may still not exist, which
      // getData checks.
      if (!file.exists()) {
         name = logRoot + date + ".txt";
         file = new File(name);
      };
      return file;
   }

   // -------------------------------------------- protected methods -------------------------------------------------

   protected Data getData(long timestamp) {
      Data result = null;
      File file = getLogFile(timestamp);
      if (file.exists()) {
         result = new FileData(file);
      };
      // Null when neither the .csv nor the .txt file exists.
      return result;
   }

   protected void sendData(PrintWriter writer, Data data) throws IOException {
      File file = ((FileData) data).getFile();
      String encoding = getFileEncoding(file);
      Reader nested = new InputStreamReader(new FileInputStream(file), encoding);
      BufferedReader reader = new BufferedReader(nested, 2048);
      try {
         // Lines are written back with println, so the line endings in the output are the
         // writer's, not the file's.
         String line = reader.readLine();
         while (line != null) {
            writer.println(line);
            line = reader.readLine();
         }
      } finally {
         reader.close();
      }
   }

   private String getFileEncoding(File file) {
      // Files ending in .csv are read as Latin-1; everything else, in practice the .txt fallback,
      // is read as UTF-16LE.
      return file.getName().endsWith(EXT_LATIN1) ? ENCODING_LATIN1 : ENCODING_UTF16;
   }
}
