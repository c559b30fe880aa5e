/*
 * Receives an upgrade archive over HTTP and passes later requests to an upgrade processor loaded
 * from it. A POST in a new session writes the body to upload/upgrade.new under the upgrade
 * directory, opens it as a zip, validates it with an RSA public key, extracts its META/ entries
 * and checks the bundled version against a list of older versions. It then loads the class named
 * in META/meta.xml from the jars in META/lib. The processor is kept in the session inside
 * BoundProcessor, and each later GET goes to it until a GET with $logout ends the session, which
 * deletes the upgrade tree. The servlet is also the UpgradeContext handed to the processor,
 * supplying paths and logging.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.entity.Version;
import com.syveno.accounting.entity.VersionManager;
import com.syveno.accounting.util.DocumentException;
import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.FileUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.boundary.upgrade.UpgradeContext;
import com.syveno.accountlogic.boundary.upgrade.UpgradeProcessor;
import com.syveno.accountlogic.control.ValidateUpgradeFile;
import com.syveno.accountlogic.entity.UpgradeFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collection;
import java.util.Iterator;
import java.util.zip.ZipFile;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.xml.transform.TransformerException;

import org.apache.commons.net.io.Util;
import org.w3c.dom.Document;

/**
 * Upgrades the Account Logic application.
 * <p>
 * This servlet will allow an upgrade of the Account Logic application if the
 * new version file is valid.
 * </p>
 * <p>
 * To perform an upgrade, you must do a POST in a new session with the upgrade
 * file as request body. The servlet will store this file and check if it is
 * correct. If it is correct it creates the upgrade processor that handles the
 * following GET requests.
 * </p>
 * <p>
 * To abort an upgrade, you must call GET?$logout=true. This will remove any
 * files that were already uploaded and cleanup the environment.
 * </p>
 */

public class ALReceiveUpgrade extends AppXSLTransformerServlet
      implements UpgradeContext {

   /**
    * Version strings that checkForDowngrade counts as older releases. An exact string match with
    * the extracted version.xml stops the service.
    */
   private String[] DOWNGRADE_VERSIONS = { "2.0.2", "2.0.1", "2.0", "1.2.1",
         "1.2", "1.1.1a", "1.1.1", "1.1", "1.0" };

   /**
    * Copy buffer for writing the request body to disk: 8 * 1024 = 8192 bytes.
    */
   private static final int BUFFER_SIZE = 8*1024;

   /**
    * Key algorithm given to KeyFactory when the verification key is built. The signature algorithm
    * is set separately in validateFile.
    */
   private static final String KEY_ALGORITHM = "RSA";

   /**
    * X.509-encoded RSA public key used to verify upgrade files (placeholder).
    */
   private static final byte[] PUBLIC_KEY_DATA = {};
   /**
    * Maximum size of an upgrade file.
    */
   private static final long MAX_UPLOAD_SIZE = 15000000L;

   /**
    * Dispatches by HTTP method. Any method other than POST or GET returns without writing a
    * response.
    */
   public void service(HttpServletRequest request, HttpServletResponse response)
         throws ServletException, IOException
    {
       if ("POST".equals(request.getMethod()))
          doPost(request, response);
       else if ("GET".equals(request.getMethod()))
          doGet(request, response);
    }

    private void doPost(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException
    {
       HttpSession session = request.getSession();
       // Only the first request of a session can upload. A POST in an existing session is ignored,
       // so a second upload needs a logout first.
       if (session.isNew()) {
          initialUpload(request);
       }
    }

    private void doGet(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException
    {
       HttpSession session = request.getSession();
       // Any value of $logout, even an empty one, aborts. Removing the attribute fires
       // BoundProcessor.valueUnbound, which deletes the upgrade directory, and invalidate then
       // discards the session.
       if (request.getParameter("$logout") != null) {
          session.removeAttribute("UpgradeProcessor");
          session.invalidate();
       } else {
          handleRequest(request, response);
       }
    }

    private void initialUpload(HttpServletRequest request)
          throws IOException, ServletException
    {
       logInfo("Receiving upgrade file");
       // Builds <app root>/<app code>/upgrade, the same path getUpgradeRoot returns, so the
       // processor and BoundProcessor work on the files stored here.
       String appRoot = getAppRoot() + "/" + getAppCode();
       File upgradeDir = new File(appRoot, "upgrade");
       upgradeDir.mkdirs();
       //
       // Get the parent of the application root directory
       //
       appRoot = new File(appRoot).getParent();
       String webRoot = getContextRoot();
       //
       // Get the parent directory of the context root
       //
       webRoot = new File(webRoot).getParent();
       logger.info("call retrieveFile");
       File uploadedFile = retrieveFile(request, upgradeDir);
       logger.info("create new zipfile from " + uploadedFile);
       // An upload that is not a zip archive fails here with an IOException, before any session
       // state is set.
       ZipFile zipFile = new ZipFile(uploadedFile);
       try {
          HttpSession session = request.getSession();
          logger.info("create new upgradefile " + zipFile);
          UpgradeFile upgradeFile = new UpgradeFile(zipFile);
          logger.info("validate file");
          // Validation comes before extraction, so nothing from the archive is written to disk
          // unless validateFile returns normally.
          validateFile(upgradeFile);
          logger.info("extract meta file");
          extractMeta(upgradeFile, upgradeDir);
          UpgradeProcessor processor = createUpgradeProcessor(upgradeDir);
          // createUpgradeProcessor returns null in three cases: meta.xml is missing, it names no
          // class, or the named class is not an UpgradeProcessor.
          if (processor == null) {
             throw new ServletException("The upgrade file names no upgrade processor");
          }
          // The wrapper ties cleanup to the session. When the attribute is removed or the session
          // ends, the upgrade files are deleted.
          session.setAttribute("UpgradeProcessor", new BoundProcessor(processor));
       } catch (DocumentException e) {
          logError(e.toString());
          throw new ServletException(e);
       } catch (TransformerException e) {
          logError(e.toString());
          throw new ServletException(e);
       } finally {
          // The archive is closed on every path, including when validation or class loading
          // throws.
          zipFile.close();
       }
    }

    private void handleRequest(HttpServletRequest request,
       HttpServletResponse response) throws IOException, ServletException {
       HttpSession session = request.getSession();
       BoundProcessor bound = (BoundProcessor)session.getAttribute("UpgradeProcessor");
       // With no processor in the session the request gets 404. This happens before a successful
       // upload and after a logout.
       if (bound != null) {
          UpgradeProcessor processor = bound.processor;
          assert processor != null;
          try {
             processor.handleRequest(request, response);
          } catch (Throwable e) {
             logger.error("Upgrade processor raised exception", e);
             throw new ServletException("Upgrade processor  raised exception");
          }
       } else {
          response.sendError(HttpServletResponse.SC_NOT_FOUND);
       }
    }

    private File retrieveFile(HttpServletRequest request, File upgradeDir)
          throws IOException, ServletException 
    {
       // getContentLength gives -1 when the length is unknown, so an upload without a
       // Content-Length is refused, as is one over 15,000,000 bytes.
       long streamSize = request.getContentLength();
       logInfo("Retrieving upgrade file of " + streamSize + " bytes.");
       if (streamSize < 0 || streamSize > MAX_UPLOAD_SIZE) {
          logError("Upgrade file size invalid, either not specified or too big");
          throw new ServletException("Failed to retrieve upgrade");
       }
       // Each upload uses this fixed name and replaces the previous file. getUpgradeFile returns
       // the same path.
       File result = new File(upgradeDir, "upload/upgrade.new");
       result.getParentFile().mkdirs();
       OutputStream out = new FileOutputStream(result);
       InputStream in = request.getInputStream();
       try {
          // Copies the body to the file through an 8192-byte buffer with no progress listener,
          // then logs the byte count returned.
          long transferred = Util.copyStream(in, out, BUFFER_SIZE, streamSize,
                                             null);
          logDebug("Finished receiving upgrade file of " + transferred + " bytes.");
       } finally {
          in.close();
          out.close();
       }
       return result;
    }

    private void validateFile(UpgradeFile upgradeFile) throws ServletException
    {
       logInfo("Validating upgrade file");
       ValidateUpgradeFile vuf = new ValidateUpgradeFile();
       // The validator gets the MD5withRSA algorithm and the key from loadPublicKey. Expected and
       // unexpected failures both become the same ServletException.
       vuf.setAlgorithm("MD5withRSA");
       vuf.setPublicKey(loadPublicKey());
       vuf.setUpgradeFile(upgradeFile);
       try {
          vuf.validate();
          logInfo("Upgrade file validated");
       } catch (ProcessingException e) {
          logError("Upgrade file could not be validated:" + e);
          throw new ServletException("Could not validate upgrade file.");
       } catch (Throwable t) {
          logError("Unexpected condition while validating: " + t);
          throw new ServletException("Could not validate upgrade file.");
       }
    }

    private UpgradeProcessor createUpgradeProcessor(File upgradeDir)
          throws IOException, DocumentException, TransformerException,
          ServletException
    {
       File metaDir = new File(upgradeDir, "META");
       // The class name comes from /upgrade/installclass in META/meta.xml, which extractMeta has
       // already written to disk.
       String classname = getUpgradeProcessorName(metaDir);
       if (classname != null) {
          logDebug("Initializing class " + classname);
          try {
             // The parent loader is this servlet's own, so UpgradeProcessor resolves to the same
             // class the servlet uses. The instanceof check below depends on this.
             ClassLoader loader = createClassLoader(metaDir);
             Class clazz = loader.loadClass(classname);
             // newInstance needs an accessible no-argument constructor. A failure here or in
             // initialize is wrapped in a ServletException.
             Object object = clazz.newInstance();
             if (!(object instanceof UpgradeProcessor)) {
                logError(classname + " is not a valid upgrade processor");
                return null;
             }
             UpgradeProcessor result = (UpgradeProcessor)object;
             // The context is set before initialize so the processor can use paths and logging
             // while it initializes.
             result.setUpgradeContext(this);
             result.initialize();
             return result;
          } catch (Exception e) {
             ServletException se = new ServletException(
                 "Could not create upgrade processor", e);
             se.initCause(e);
             throw se;
          }
       }
       return null;
    }

    private String getUpgradeProcessorName(File metaDir)
          throws DocumentException, IOException, TransformerException
    {
       File metaFile = new File(metaDir, "meta.xml");
       // A missing meta.xml gives null, which initialUpload reports as the upgrade file naming no
       // processor.
       if (metaFile.exists()) {
          String path = metaFile.getAbsolutePath();
          Document metaInfo = DocumentUtils.parseFromFile(path);
          return DocumentUtils.getValue(metaInfo,
                "/upgrade/installclass/text()");
       } else {
          return null;
       }
    }

    private ClassLoader createClassLoader(File metaDir) throws IOException {
       ClassLoader parentLoader = this.getClass().getClassLoader();
       File libDir = new File(metaDir, "lib");
       // listFiles returns null when META/lib does not exist. The branch below turns that into an
       // empty URL list, so only the parent loader is searched.
       File[] jarFiles = libDir.listFiles(new FilenameFilter() {
             public boolean accept(File dir, String name) {
                return name.endsWith(".jar");
             }
          });
       URL[] urls;
       if (jarFiles != null) {
          urls = new URL[jarFiles.length];
          for (int i = 0; i < urls.length; i++)
             urls[i] = jarFiles[i].toURL();
       } else {
          urls = new URL[0];
       }
       return new URLClassLoader(urls, parentLoader);
    }

    private PublicKey loadPublicKey() throws ServletException {
       try {
          KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
          // The key bytes are read as an X.509 encoding. Any failure to build the key is reported
          // as a failed verification.
          KeySpec keySpec = new X509EncodedKeySpec(PUBLIC_KEY_DATA);
          return keyFactory.generatePublic(keySpec);
       } catch (Exception e) {
          logError("Could not create public key: " + e.toString());
          throw new ServletException("Upgrade failed verification");
       }
    }

    /**
     * Writes each entry whose name starts with prefix into dest with the prefix removed, so
     * META/lib/a.jar becomes dest/lib/a.jar. Entries ending in / are directories and are only
     * created. Entries outside the prefix are skipped.
     */
    private void extractFiles(UpgradeFile file, String dest, String prefix)
          throws IOException 
    {
       Collection fileNames = file.getFilenames();
       for (Iterator iterator = fileNames.iterator(); iterator.hasNext();) {
          String name = (String)iterator.next();
          if (name.startsWith(prefix)) {
             String outName = name.substring(prefix.length());
             File outFile = new File(dest, outName);
             logDebug("Extracting " + name + " to " + outFile.getCanonicalPath());
             InputStream in = file.getInputStream(name);
             try {
                if (name.endsWith("/")) {
                   outFile.mkdirs();
                } else {
                   // Creates missing parent directories, since a file entry can come without a
                   // separate directory entry.
                   outFile.getParentFile().mkdirs();
                   FileUtils.copy(in, outFile.getCanonicalPath());
                }
             } finally {
                in.close();
             }
          }
       }
   }

    private void extractMeta(UpgradeFile file, File upgradeDir) throws IOException {
       File destDir = new File(upgradeDir, "META");
       // META/ entries go to upgrade/META, the directory that getMetaRoot names and
       // createUpgradeProcessor reads.
       extractFiles(file, destDir.getCanonicalPath(), "META/");
       // The check runs after extraction because it reads version.xml from the extracted
       // directory.
       checkForDowngrade(destDir.getCanonicalPath());
   }

   /*
    * Checks if a downgrade to a previous version is requested. If so, or if
    * the version cannot be determined, the service is stopped.
    * @param xmlPath start directory for version.xml.
    */
   private void checkForDowngrade(String xmlPath) {
      boolean isDowngrade = false;
      logInfo("Check if a downgrade of Account Logic is requested.");
      try {
         // Adds a trailing separator so that version.xml can be appended directly.
         if (!xmlPath.endsWith("/")) {
            xmlPath = xmlPath + "/";
         }
         InputStream in = new FileInputStream(new File(xmlPath + "version.xml"));
         Version version;
         try {
            version = VersionManager.parseVersion(in);
         } finally {
            in.close();
         }
         String versionString = version.getVersion();
         for (int i = 0; i < DOWNGRADE_VERSIONS.length; i++) {
            // Exact string match: 2.0.2 matches the first entry, while 2.0.3 matches none, so the
            // upload goes on.
            if (DOWNGRADE_VERSIONS[i].equals(versionString)) {
               logInfo("Downgrading to version: " + versionString);
               isDowngrade = true;
               break;
            }
         }
      } catch (FileNotFoundException e) {
         isDowngrade = true;
         logInfo("Downgrading to a previous version." + e);
      } catch (IOException e) {
         isDowngrade = true;
         logError("The version could not be determined due to: " + e);
      }
      if (isDowngrade) {
         stopService();
      }
   }

    private void stopService() {
       // After a 5 second pause the JVM exits with status 0. initialUpload goes on meanwhile,
       // because the exit runs on this separate daemon thread.
       Runnable runnable = new Runnable() {
             public void run() {
               try {
                  Thread.sleep(5000);
               } catch (Exception e) {
               }
               System.exit(0);
             }
         };
       Thread thread = new Thread(runnable, "StopPEWGService");
       thread.setDaemon(true);
       thread.start();
    }

   public String getAppRoot() {
      // Reads rootpath from system preferences and returns its parent. With the default, File
      // drops the trailing slash, giving /oce/webapps/apps.
      String appRoot = Preferences.systemRoot().get("rootpath",
         "/oce/webapps/apps/AL/");
      //
      // Get the parent of the application root directory
      //
      appRoot = new File(appRoot).getParent();
      return appRoot;
   }

    public String getAppCode() {
       return getAppNameShort();
    }

    /**
     * Parent directory of the servlet context root, supplied to the processor.
     */
    public String getWebRoot() {
       String webRoot = getContextRoot();
       //
       // Get the parent directory of the context root
       //
       webRoot = new File(webRoot).getParent();
       return webRoot;
   }

    /**
     * Must match the directory initialUpload builds. With the default root this is
     * /oce/webapps/apps/<app code>/upgrade.
     */
    public String getUpgradeRoot() {
       return getAppRoot() + "/" + getAppCode() + "/upgrade";
    }

    public String getMetaRoot() {
       return getUpgradeRoot() + "/META";
   }

    public String getUpgradeFile() {
       return getUpgradeRoot() + "/upload/upgrade.new";
   }

    /**
     * The logging methods are part of UpgradeContext, so the processor writes to this servlet's
     * logger.
     */
    public void logDebug(String msg) {
       logger.debug(msg);
    }

    public void logInfo(String msg) {
       logger.info(msg);
    }

    public void logWarning(String msg) {
       logger.warn(msg);
    }

    public void logError(String msg) {
       logger.error(msg);
    }

    /**
     * Inner class helper which wraps the UpgradeProcessor so it can be bound
     * in the session. When it is unbound, the upgrade files are removed.
     */
    private class BoundProcessor implements HttpSessionBindingListener {

       /**
        * Cleared on unbind so the session no longer reaches the processor or the class loader that
        * produced it.
        */
       UpgradeProcessor processor;
       
       BoundProcessor(UpgradeProcessor processor) {
          this.processor = processor;
       }

       public void valueBound(HttpSessionBindingEvent evt) {
          // Nothing
       }

       /**
        * Runs when the attribute is removed or the session is invalidated or expires. It deletes
        * the whole upgrade directory, including the upload and the extracted META files.
        */
       public void valueUnbound(HttpSessionBindingEvent evt) {
          processor = null;
          System.gc(); // encourage garbage collection and finalization
          logger.debug("Removing upgrade files");
          FileUtils.delTree(getUpgradeRoot());
       }

    }

}
