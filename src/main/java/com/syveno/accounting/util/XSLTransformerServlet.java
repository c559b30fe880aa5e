package com.syveno.accounting.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.GenericServlet;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * Base of the HTML pages: a servlet that renders an XML document through an XSL stylesheet under
 * its context root, with the parameters of {@link #getXSLParameters(ServletRequest)}.
 */
public abstract class XSLTransformerServlet extends GenericServlet {
    protected Log logger = LogFactory.getLog(getClass());

    /** The folder the stylesheet paths are resolved against; set by the subclass in init. */
    protected String contextroot;

    /** Hands each request, an HTTP one, to {@link #service(HttpServletRequest, HttpServletResponse)}. */
    public void service(ServletRequest request, ServletResponse response) throws ServletException, IOException {
        service((HttpServletRequest) request, (HttpServletResponse) response);
    }

    protected abstract void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException;

    /** @return the context of the application, such as "/apps/AL" */
    protected abstract String getContextName();

    public String getContextRoot() {
        return contextroot;
    }

    /** @return the short name of the application: the last part of its context name ("AL") */
    public String getAppNameShort() {
        String name = getContextName();
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * @return a new modifiable map of the stylesheet parameters for a request; a null value
     *         leaves the parameter to its default
     */
    protected Map getXSLParameters(ServletRequest request) throws IOException {
        return new HashMap();
    }

    /**
     * Renders the document with the stylesheet at xslPath (relative to the context root) to the
     * response's writer, which stays open. The caller sets the content type.
     */
    public void applyTemplate(Document doc, String xslPath, HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        try {
            StreamSource xsl = new StreamSource(new File(contextroot, xslPath));
            Transformer transformer = TransformerFactory.newInstance().newTransformer(xsl);
            Map params = getXSLParameters(request);
            for (Iterator i = params.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                if (entry.getValue() != null) {
                    transformer.setParameter((String) entry.getKey(), entry.getValue());
                }
            }
            transformer.transform(new DOMSource(doc), new StreamResult(response.getWriter()));
        } catch (TransformerException e) {
            throw new ServletException("Could not render " + xslPath + ": " + e.getMessageAndLocation(), e);
        }
    }

    public void alertUser(HttpServletRequest request, HttpServletResponse response, String msg)
            throws ServletException, IOException {
        alertUser(request, response, msg, null);
    }

    /**
     * Shows a message to the user: forwards to the application's AlertUser servlet with the
     * request attributes msg and redirect (the page to go to afterwards, or none).
     */
    public void alertUser(HttpServletRequest request, HttpServletResponse response, String msg, String redirect)
            throws ServletException, IOException {
        request.setAttribute("msg", msg);
        if (redirect != null) {
            request.setAttribute("redirect", redirect);
        }
        RequestDispatcher dispatcher =
            getServletContext().getRequestDispatcher("/servlet/" + getAppNameShort() + "AlertUser");
        dispatcher.forward(request, response);
    }

    /** Copies a form value, when it is there, into the result under the same key. */
    protected void copyValue(String key, Map result, Map form) {
        copyValue(key, result, key, form);
    }

    /** Copies a form value, when it is there, into the result under another key. */
    protected void copyValue(String resultKey, Map result, String formKey, Map form) {
        Object value = form.get(formKey);
        if (value != null) {
            result.put(resultKey, value);
        }
    }
}
