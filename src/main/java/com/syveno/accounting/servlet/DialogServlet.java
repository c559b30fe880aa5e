package com.syveno.accounting.servlet;

import com.syveno.accounting.control.content.DialogContent;
import com.syveno.accounting.control.content.EnumProcessor;
import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.HttpUtils;
import com.syveno.accounting.util.XSLTransformerServlet;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The account data dialog: the fields of the content with their values and the options of its
 * enumeration fields, rendered by <code>dialog.xsl</code> in the application path. The request
 * attribute <code>$script</code> (set by the servlets that forward here) runs in the page, and
 * <code>q</code> names the print queue to show.
 */
public abstract class DialogServlet extends XSLTransformerServlet {
    private static final String XSL = "/dialog.xsl";

    public void init() throws ServletException {
        super.init();
        contextroot = getServletContext().getRealPath("/");
    }

    protected String getContextName() {
        return "/apps/" + getAppCode();
    }

    protected abstract DialogContent getContent(HttpServletRequest request) throws IOException;

    /** @return the folder of the dialog's stylesheet, such as "/apps/AL/vanilla" */
    protected abstract String getApplicationPath();

    protected abstract String getAppCode();

    /** @return the language of the page */
    protected abstract Locale getLocale();

    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        DialogContent content = getContent(request);
        Map form = HttpUtils.getForm(request);
        Document doc = content.getDocument();
        try {
            NodeList fields = DocumentUtils.getNodeList(doc, "/fields/field");
            for (int i = 0; i < fields.getLength(); i++) {
                Element field = (Element) fields.item(i);
                String value = content.getFieldValue(form, field.getAttribute("id"));
                if (value != null) {
                    field.setAttribute("value", value);
                }
                if ("enum".equals(DocumentUtils.getValue(field, "metadata/@type"))) {
                    content.processEnumeration(field, new EnumProcessor(field), form, field.hasAttribute("dependsfield"));
                }
            }
        } catch (TransformerException e) {
            throw new ServletException("Could not fill the dialog", e);
        }
        response.setContentType("text/html; charset=utf-8");
        applyTemplate(doc, getApplicationPath() + XSL, request, response);
    }

    protected Map getXSLParameters(ServletRequest request) throws IOException {
        Map params = super.getXSLParameters(request);
        params.put("script", request.getAttribute("$script"));
        params.put("q", request.getAttribute("q"));
        params.put("focusField", getContent((HttpServletRequest) request).getFocusField());
        params.put("language", getLocale().toString());
        return params;
    }
}
