/*
 * Gathers diagnostic files from four directories and streams them to the client as one zip
 * download. It takes files starting with AL.log from the install root, files starting with
 * OceWebapps.log from a fixed log directory, .csv files from the PLC log path and .ald files from
 * a per-host subfolder of the log directory. When all four listings are null or empty it answers
 * with a 500 error instead. Otherwise each file gets its own deflated entry; a file that fails to
 * open or copy is logged and the loop goes on, leaving that entry with whatever was copied.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.WebXmlServlet;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.io.Util;

public class ALGetErrorLogFiles extends WebXmlServlet {

   private static final long serialVersionUID = 7577632696810998529L;

   /**
    * One logger per instance, named after the runtime class.
    */
   private Log logger = LogFactory.getLog(this.getClass());

   /**
    * Fixed directory; unlike the other three sources it is not read from the preferences.
    */
   private static final String LOG_FILES_PATH = "c:/oce/ngc/log";
   /**
    * Default used when "log_path" is unset; it matches the default in ALDownloadPLCLog, so both
    * servlets read the same CSV directory.
    */
   private static final String PLC_LOGHOME = "h:/oce/ngc/accounting/files/";
   public static final String LOG_FILE_WEBAPPS = "OceWebapps.log";
   public static final String LOG_FILE_AL = "AL.log";

   /* (non-Javadoc)
    * @see com.syveno.accounting.util.WebXmlServlet#getContextName()
    */
   public String getContextName() {
      return "AL";
   }

   /* (non-Javadoc)
    * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
    */
   public void service(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

      // Declared outside the try so the finally block can close it; it stays null on the error
      // path.
      ZipOutputStream out = null;
      try {
         // "rootpath", "log_path" and "defaulthost" are read from the root node, where every other
         // reader finds them. The "log" node is switched to only for the ALD folder.
         Preferences prefs = Preferences.systemRoot();
         File installPath = new File(prefs.get("rootpath", "/oce/webapps/apps/AL/"));
         logger.debug("adding log files from: " + installPath);
         // listFiles returns null when the path is not a readable directory, which the emptiness
         // check below allows for. The prefix match also takes rotated files such as AL.log.1.
         File[] alLogFiles = installPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
               return file.getName().startsWith(LOG_FILE_AL);
            }
         });

         File logPath = new File(LOG_FILES_PATH);
         logger.debug("adding log files from: " + logPath);
         File[] sharedLogFiles = logPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
               return file.getName().startsWith(LOG_FILE_WEBAPPS);
            }
         });

         // The extension is compared in lower case, so .CSV files are included too.
         File csvPath = new File(prefs.get("log_path", PLC_LOGHOME));
         logger.debug("adding CSV files from: " + csvPath);
         File[] csvFiles = csvPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
               return file.getName().toLowerCase().endsWith(".csv");
            }
         });
         // Read before prefs is switched to the "log" node, because this key lives on the root.
         String defaultHost = prefs.get("defaulthost", "localhost");

         prefs = Preferences.systemRoot().node("log");
         // For example, with the default dir and defaultHost "localhost", the files are read from
         // /oce/webapps/apps/AL/logfiles/localhost.
         File aldPath = new File(prefs.get("dir", "/oce/webapps/apps/AL/logfiles/"), defaultHost);
         logger.debug("adding ALD files from: " + aldPath);
         File[] aldFiles = aldPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
               return file.getName().toLowerCase().endsWith(".ald");
            }
         });

         // Null and empty count alike; the error is sent only when none of the four sources yields
         // a file.
         if ((alLogFiles == null || alLogFiles.length == 0) && (sharedLogFiles == null || sharedLogFiles.length == 0)
            && (csvFiles == null || csvFiles.length == 0)
            && (aldFiles == null || aldFiles.length == 0)) {

            // no log files are available
            logger.error("failed to create zip file with error log files" + " (no log, cvs or ald files available)");
            // No headers or stream have been set on this path, so the client gets an error status
            // rather than an empty zip.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "failed to create zip file with error log files");

         } else {

            // now zip the error log files and send them to the client.
            logger.info("start zipping error log files");
            // The expiry and no-cache headers stop browsers and proxies from serving a stale copy
            // of the archive.
            response.setHeader("Expires", "Sat, 6 May 1995 12:00:00 GMT");
            response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate");
            response.addHeader("Cache-Control", "post-check=0, pre-check=0");
            response.setHeader("Pragma", "no-cache");
            response.setContentType("application/zip");
            response.setHeader("Content-Disposition", "attachment; filename=\"" + "ALErrorLogFiles.zip" + "\"");
            response.setStatus(HttpServletResponse.SC_OK);

            // Headers and status are set before this, because writing to the output stream can
            // commit the response.
            out = new ZipOutputStream(response.getOutputStream());
            if (alLogFiles != null) {
               for (int i = 0; i < alLogFiles.length; ++i) {
                  logger.debug("adding file: " + alLogFiles[i].getName());
                  ZipEntry entry = new ZipEntry(alLogFiles[i].getName());
                  // DEFLATED lets ZipOutputStream compute sizes and CRC itself, which STORED
                  // entries would need up front.
                  entry.setMethod(ZipEntry.DEFLATED);
                  out.putNextEntry(entry);
                  // The try-with-resources closes each input file. An IOException from
                  // putNextEntry is outside it and ends the whole request.
                  try (FileInputStream in = new FileInputStream(alLogFiles[i])) {
                     Util.copyStream(in, out);
                  } catch (IOException x) {
                     logger.warn("failed to add file to zip", x);
                  }
               }
               // putNextEntry closes any open entry itself, so this call only has to finish the
               // last entry of the group.
               out.closeEntry();
            }
            if (sharedLogFiles != null) {
               for (int i = 0; i < sharedLogFiles.length; ++i) {
                  // Names ending in "lck" are left out of the archive.
                  if (!sharedLogFiles[i].getName().endsWith("lck")) {
                     logger.debug("adding file: " + sharedLogFiles[i].getName());
                     ZipEntry entry = new ZipEntry(sharedLogFiles[i].getName());
                     entry.setMethod(ZipEntry.DEFLATED);
                     out.putNextEntry(entry);
                     try (FileInputStream in = new FileInputStream(sharedLogFiles[i])) {
                        Util.copyStream(in, out);
                     } catch (IOException x) {
                        logger.warn("failed to add file to zip", x);
                     }
                  }
               }
               out.closeEntry();
            }
            if (csvFiles != null) {
               for (int i = 0; i < csvFiles.length; ++i) {
                  logger.debug("adding file: " + csvFiles[i].getName());
                  ZipEntry entry = new ZipEntry(csvFiles[i].getName());
                  entry.setMethod(ZipEntry.DEFLATED);
                  out.putNextEntry(entry);
                  try (FileInputStream in = new FileInputStream(csvFiles[i])) {
                     Util.copyStream(in, out);
                  } catch (IOException x) {
                     logger.warn("failed to add file to zip", x);
                  }
               }
               out.closeEntry();
            }
            if (aldFiles != null) {
               for (int i = 0; i < aldFiles.length; ++i) {
                  logger.debug("adding file: " + aldFiles[i].getName());
                  ZipEntry entry = new ZipEntry(aldFiles[i].getName());
                  entry.setMethod(ZipEntry.DEFLATED);
                  out.putNextEntry(entry);
                  try (FileInputStream in = new FileInputStream(aldFiles[i])) {
                     Util.copyStream(in, out);
                  } catch (IOException x) {
                     logger.warn("failed to add file to zip", x);
                  }
               }
               out.closeEntry();
            }
         }

      } finally {
         // Out is null when the error path was taken or something failed before the zip stream was
         // created.
         if (out != null) {
            out.flush();
            // Closing finishes the archive by writing the zip directory; without it the download
            // cannot be opened.
            out.close();
         }
      }
   }
}
