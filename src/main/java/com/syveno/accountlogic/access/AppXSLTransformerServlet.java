/*
 * Extends the shared XSL transformer servlet with this application's configuration, request and
 * environment helpers. At init it finds the configuration directory through a system property,
 * parses web.xml from there, and from then on answers getInitParameter by querying that parsed
 * document rather than the container's. Subclasses read license state, scanner or printer
 * capability, the selected locale and the target host from servlet context attributes and system
 * preferences, and the host is also added to each map returned by getXSLParameters. The logging
 * helpers prefix the servlet name and, at debug level, print stack traces including every cause.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.DocumentException;
import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.XSLTransformerServlet;
import com.syveno.accountlogic.control.LicenseManager;
import com.syveno.accountlogic.control.jobwatcher.ScannerGuard;
import com.syveno.accountlogic.entity.License;
import com.syveno.accountlogic.entity.LicenseType;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

public abstract class AppXSLTransformerServlet
                extends XSLTransformerServlet {

    private Document webxmlDocument;


    public void init() throws ServletException {
        // Runs before web.xml is parsed, so a getInitParameter call made from within the
        // superclass init would throw.
        super.init();

        try {
            // Resolves the webapp-relative context path to a filesystem path; getRealPath may
            // return null when the content is not on disk.
            contextroot = getServletContext().getRealPath(getContextName());

            // The property name embeds the short app name, e.g. a short name x gives
            // com.syveno.x.configurationpath.
            String confprop =
                "com.syveno." + getAppNameShort() + ".configurationpath";
            String confpath = System.getProperty(confprop);
            if (confpath == null) {
                // The single-argument UnavailableException marks the servlet permanently
                // unavailable, so the container will not keep retrying init.
                throw new UnavailableException(
                    "Expected a property " +
                    confprop +
                    " to define the configuration path.");
            }

            File webfile = new File(confpath, "web.xml");
            if (!webfile.exists()) {
                throw new UnavailableException(
                    "Can't find web configuration at " +
                    webfile.getAbsolutePath());
            }

            // Parse and I/O failures are both rethrown as ServletException, so init fails and
            // webxmlDocument stays null.
            webxmlDocument = DocumentUtils.parseFromFile(
                webfile.getAbsolutePath());
        } catch (DocumentException e) {
            throw new ServletException(e);
        } catch (IOException e) {
            throw new ServletException(e);
        }
    }

    protected String getContextName() {
        return "/apps/AL";
    }

    /**
     * Returns the param-value of the init-param named paramname, under the servlet element whose
     * servlet-name matches this servlet, in the configuration-directory web.xml. Returns null when
     * the XPath evaluation fails, and throws until init has parsed the document.
     */
    public String getInitParameter(String paramname) {
        if (webxmlDocument == null) {
            throw new RuntimeException("web.xml not loaded");
        }

        String xpath =
                "/*/servlet[servlet-name='" + getServletName() +
                "']/init-param[param-name='" + paramname + "']" +
                "/param-value/text()";
        try {
            return DocumentUtils.getValue(webxmlDocument, xpath);
        } catch (TransformerException e) {
            return null;
        }
    }

    /**
     * The hostname request parameter wins; otherwise the defaulthost system preference is used, or
     * localhost if that is unset. The result is lower-cased, e.g. MyHost becomes myhost, so
     * differently cased names yield the same host string.
     */
    protected String getOciHostname(HttpServletRequest request) {
        String hostname = request.getParameter("hostname");
        if (hostname == null) {
            Preferences prefs = Preferences.systemRoot();
            hostname = prefs.get("defaulthost", "localhost");
        }
        return hostname.toLowerCase();
    }

    protected License getLicense() {
        ServletContext context = getServletContext();
        LicenseManager manager = (LicenseManager)context.getAttribute(
            Globals.KEY_LICENSEMANAGER);
        // Checked only when assertions are enabled; otherwise a missing manager fails on the next
        // line with a NullPointerException.
        assert manager != null;

        return manager.getLicense();
    }

    protected String getAccountingLicense() {
        License license = getLicense();
        LicenseType type = license.getType();
        String returnValue;

        // Maps the license type code to the string passed on: 1 gives true, 2 trial, 3
        // trialexpired, and any other code false.
        switch (type.getCode()) {
        case 1:
            returnValue = "true";
            break;
        case 2:
            returnValue = "trial";
            break;
        case 3:
            returnValue = "trialexpired";
            break;
        default:
            returnValue = "false";
            break;
        }

        return returnValue;
    }

    protected boolean getIsScannerOnly() {
        Preferences prefs = Preferences.systemRoot();
        // An unset modelname defaults to empty and so yields false; the comparison ignores case,
        // so tc4 also matches.
        String modelname = prefs.get("modelname", "");

        return "TC4".equalsIgnoreCase(modelname);
    }

    protected boolean getIsPrinterOnly() {
        ServletContext context = getServletContext();
        ScannerGuard scannerGuard = (ScannerGuard)context.getAttribute(
            Globals.KEY_SCANNERGUARD);

        // Reports printer-only when no ScannerGuard is registered in the context or when the
        // registered one finds no scanner.
        boolean scannerPresent = (scannerGuard != null &&
                                  scannerGuard.isScannerPresent());

        return !scannerPresent;
    }

    protected Locale getLocale() {
        ServletContext context = getServletContext();
        // The firstselected attribute must be present, since unboxing a missing one throws; only a
        // missing chosen locale falls back to en-US.
        Boolean firstSelected = (Boolean)context.getAttribute("com.syveno.accountlogic.firstselected");
        boolean useFirstLocale = firstSelected.booleanValue();

        Locale firstLocale  = (Locale)context.getAttribute("com.syveno.accountlogic.firstlocale");
        Locale secondLocale = (Locale)context.getAttribute("com.syveno.accountlogic.secondlocale");
        Locale selectedLocale = useFirstLocale ? firstLocale : secondLocale;
        if (null == selectedLocale) {
            logger.error("No locale found in servlet context,  defaulting to en-US");
            selectedLocale = Locale.US;
        }

        return selectedLocale;
    }

    protected Map getXSLParameters(ServletRequest request)
                throws IOException {
        Map params = super.getXSLParameters(request);
        // Replaces any hostname entry set by the superclass with the resolved, lower-cased host;
        // the cast requires an HTTP request.
        params.put("hostname",
                   getOciHostname((HttpServletRequest)request));
        return params;
    }

    /**
     * debug, info and error share one pattern: one line with the servlet name and the message's
     * toString, then, for a Throwable, its frames at debug level.
     */
    protected void debug(Object msg) {
        logger.debug(getServletConfig().getServletName() + ": " + msg);
        if (msg instanceof Throwable) {
            logStackTrace((Throwable)msg);
        }
    }

    protected void info(Object msg) {
        logger.info(getServletConfig().getServletName() + ": " + msg);
        if (msg instanceof Throwable) {
            logStackTrace((Throwable)msg);
        }
    }

    protected void error(Object msg) {
        logger.error(getServletConfig().getServletName() + ": " + msg);
        if (msg instanceof Throwable) {
            logStackTrace((Throwable)msg);
        }
    }

    /**
     * Logs each frame through debug, then recurses into the cause chain under a Caused by line.
     * Frames and that line are not Throwables, so debug does not re-enter here for them. Does
     * nothing unless debug logging is enabled.
     */
    private void logStackTrace(Throwable t) {
        if (logger.isDebugEnabled()) {
            StackTraceElement[] stacktrace = t.getStackTrace();

            for (int i = 0; i < stacktrace.length; i++) {
                debug(stacktrace[i]);
            }

            Throwable cause = t.getCause();
            if (cause != null) {
                debug("Caused by: " + cause.toString());
                logStackTrace(cause);
            }
        }
    }


}
