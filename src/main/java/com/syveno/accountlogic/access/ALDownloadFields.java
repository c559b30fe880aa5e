/*
 * Serves the ticket configuration and the field definitions as a single XML document, answering
 * HEAD and GET with 405 for other methods and 404 when exceedsThreshold holds. A Last-Modified
 * time from the "ticket" preferences allows conditional GETs that return 304. The body is an XML
 * header and an opening <accountlogic>, then the ticket document from the JobGuard, then the
 * cached fields file copied as is unless section=ticket, then the closing tag. The fields file
 * lives in the configured cache directory or, failing that, under the root path, and init insists
 * on a logger in the servlet context.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.control.content.XmlHeader;
import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.HttpUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.control.content.TicketConfigurationContent;
import com.syveno.accountlogic.control.jobwatcher.JobGuard;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.net.io.Util;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class ALDownloadFields
        extends AppXSLTransformerServlet
{
    private static final String LOCAL_ADDR = "127.0.0.1";

    private Logger logger;

    /**
     * Returns null when the "jobsubmission" preference has no "fieldscache" entry.
     */
    private File getCacheDir()
    {
        Preferences prefs = Preferences.systemRoot();
        String cache = prefs.node("jobsubmission").get("fieldscache", null);
        if (cache != null)
        {
            return new File(cache);
        } else
        {
            return null;
        }
    }

    private static final String DEF_ROOTPATH = "/oce/webapps/apps/AL/";

    /**
     * With a cache directory the file is "fields_full.xml" inside it; otherwise the default root
     * gives "/oce/webapps/apps/AL/config/downloadfields.xml".
     */
    private File getCacheFilename()
    {
        File cache = getCacheDir();
        if (cache != null)
        {
            cache = new File(cache, "fields_full.xml");
        } else
        {       //no cache directory configured, use the file below the root path
            String dir = Preferences.systemRoot().get("rootpath", DEF_ROOTPATH);
            cache = new File(dir, "config/downloadfields.xml");
        }
        return cache;
    }

    /**
     * meta.props is read only when a cache directory is configured, and an empty Properties is
     * returned otherwise; a missing meta.props throws FileNotFoundException.
     */
    private Properties getDialogMeta() throws IOException
    {
        Properties result = new Properties();
        File cacheDir = getCacheDir();
        if ( cacheDir != null )
        {
            //load the meta data from the cache directory
            File file = new File(cacheDir, "meta.props");
            FileInputStream fin = new FileInputStream(file);
            try
            {
                result.load(fin);
            }
            finally
            {
                fin.close();
            }
        }
        return result;
    }

    /**
     * Without a logger the servlet throws UnavailableException and does not serve requests.
     */
    public void init(ServletConfig config)
            throws ServletException
    {
        super.init(config);
        logger = (Logger) config.getServletContext().getAttribute("com.syveno.accountlogic.logger");
        if (logger == null)
        {
            throw new UnavailableException("No logger defined in servlet context.");
        }
    }

    public void service(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {
        // Only HEAD and GET are served; any other method gets 405 with an Allow header listing the
        // two.
        String method = request.getMethod();
        if ( "HEAD".equals(method) || "GET".equals( method ) )
        {
            if ( exceedsThreshold( request ) )
            {
                response.sendError( HttpServletResponse.SC_NOT_FOUND, "Maximum download size is exceeded." );
            }
            else
            {
                doGetOrHead(request, response);
            }
        }
        else
        {
           response.setHeader("Allow", "HEAD,GET");
           response.sendError( HttpServletResponse.SC_METHOD_NOT_ALLOWED );
        }
    }

    private boolean exceedsThreshold(HttpServletRequest request)
    {
        Preferences prefs = Preferences.systemRoot().node("admin");
        // Long.MAX_VALUE applies when no threshold is configured; length() of a missing file is 0.
        long threshold = prefs.getLong("thresholdDownloadFields", Long.MAX_VALUE);
        File fieldsCacheFile = getCacheFilename();
        assert fieldsCacheFile != null; 
        long actualSize = fieldsCacheFile.length();
        boolean exceeds = actualSize > threshold; 
        if ( exceeds )
        {
            exceeds = LOCAL_ADDR.equals(request.getRemoteAddr());
        }
        return exceeds;
    }

    private void doGetOrHead(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {
        // A value of -1 means no known update, in which case no Last-Modified header is sent.
        long lm = Preferences.systemRoot().node("ticket").getLong("last-fields-update",-1);
        if ( lm >= 0 )
        {
            response.setDateHeader( "Last-Modified", lm );
        }
        // HEAD stops after the headers; only GET compares dates and may send a body.
        if ( "GET".equals( request.getMethod() ) )
        {
            long ims = HttpUtils.parseDateHeader( request.getHeader("If-Modified-Since") );
             
            // HTTP dates hold whole seconds; fields of no known update (-1) are always sent
            if ( lm >= 0 && lm / 1000 * 1000 <= ims && ims >= 0 )
            {
                response.setStatus( HttpServletResponse.SC_NOT_MODIFIED );
            }
            else
            {
                doRealGet( request, response );
            }
        }
    }

    private String getDTDVersion()
        throws IOException
    {
        Properties meta = getDialogMeta();
        return meta.getProperty("dtdversion", "2.0");
    }

    private void doRealGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {
        // The header and opening tag are written before the try block, so a ServletException from
        // writeTicket escapes without the closing tag being written.
        response.setContentType("text/xml;charset=utf-8");
        OutputStream outputStream = response.getOutputStream();
        String dtdVersion = getDTDVersion();
        // The DTD version comes from meta.props and defaults to "2.0", giving the DTD path
        // "/apps/AL/AccountLogicDownloadFields-2.0.dtd".
        XmlHeader xmlHeader = new XmlHeader("accountlogic",
            "AccountLogicJob " + dtdVersion);
        String xmlHeaderString = xmlHeader.getAsXml(request.getServerName(),
            request.getServerPort(),
            "/apps/AL/AccountLogicDownloadFields-" + dtdVersion + ".dtd");
        outputStream.write( xmlHeaderString.getBytes("UTF-8") );
        outputStream.write( "<accountlogic>".getBytes( "UTF-8" ) );
        writeTicket(outputStream);
        // Exceptions while writing fields are only logged, and the finally block still closes the
        // root element and the stream, so the client gets a well-formed document without fields;
        // Errors are logged and rethrown.
        try
        {
            String section = request.getParameter("section");
            if ( !"ticket".equals(section) )
            {
                writeFields(outputStream);
            }
        } catch (Exception e)
        {
            logger.error("Exception caught during output of dialog: ", e);
        }
        catch ( Error er )
        {
            logger.error("Error caught during output of dialog: ", er);
            throw er;
        }
        finally
        {
            outputStream.write("</accountlogic>".getBytes("UTF-8"));
            outputStream.close();
        }
    }

    private void writeFields( OutputStream out)
        throws IOException, ServletException
    {
        // A missing cache file raises ServletException, which doRealGet catches and logs.
        File cacheFile = getCacheFilename();
        if (!cacheFile.exists())
        {
            logger.error("Cachefile " + cacheFile + " does not exist.");
            throw new ServletException("Cachefile not found");
        }

        InputStream in = new FileInputStream(cacheFile);
        try
        {
            Util.copyStream(in, out);
        } finally
        {
            in.close();
        }
    }

    private void writeTicket(OutputStream outputStream)
            throws IOException, ServletException
    {
        ServletContext context = getServletContext();
        JobGuard jobGuard = (JobGuard) context.getAttribute("com.syveno.accountlogic.JobGuard");

        // Before the JobGuard is stored in the context, the ticket part is left out and only a
        // warning is logged.
        if (jobGuard != null)
        {
            try
            {
                TicketConfigurationContent ticketContent = new TicketConfigurationContent();
                ticketContent.setJobGuard(jobGuard);
                Document ticketDocument = ticketContent.getDocument();
                Properties properties = new Properties();
                // The XML declaration is omitted because the ticket is embedded inside the
                // document whose header has already been written.
                properties.setProperty("omit-xml-declaration", "yes");
                properties.setProperty("encoding", "utf-8");
                DocumentUtils.writeToOutputStream(ticketDocument, outputStream, properties);
            } catch (ProcessingException e)
            {
                ServletException servletException = new ServletException("Could not write ticket.", e);
                servletException.initCause(e);
                throw servletException;
            }
        } else
        {
            logger.warn("ALDownloadFields cannot be used until the application is initialized.");
        }
    }
}
