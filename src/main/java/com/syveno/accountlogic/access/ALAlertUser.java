/*
 * Renders an alert page through an XSLT stylesheet chosen by the current UI style and the "xsl"
 * init parameter, starting from an empty DOM document. The values "status", "msg", "redirect" and
 * "close" are handed to the stylesheet, each read from a request attribute first and a request
 * parameter second. Any Throwable is logged and answered with a redirect to the static error page.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accountlogic.control.style.Style;
import com.syveno.accountlogic.control.style.StyleFactory;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

public class ALAlertUser extends AppXSLTransformerServlet
{
    /**
     * Attributes take precedence, so a servlet that forwards here can override a value the client
     * sent as a parameter.
     */
    private String getValue(ServletRequest request, String key)
    {
        String value = (String) request.getAttribute(key);
        if (value == null)
        {
            value = request.getParameter(key);
        }
        return value;
    }

	public void service(HttpServletRequest request, HttpServletResponse response)
	throws IOException
	{
	    try
	    {
            String tech = getValue(request, "tech");
            if ( tech != null )
            {
                error("AlertUser: " + tech);
            }
            Style style = StyleFactory.getUIStyle();
            String xslFile = style.getStylesheet(getInitParameter("xsl"));
            response.setContentType("text/html; charset=utf-8");
            // The transform input is a fresh empty document, so the page is built only from the
            // stylesheet and its parameters.
            Document config = DocumentUtils.newDocument();
            applyTemplate(config, xslFile, request, response);
        }
	    catch (Throwable e)
	    {
            error(e.toString());
	        //catch everything and show the error page
	        response.sendRedirect("/apps/AL/error.html");
        }
	}

	protected Map getXSLParameters(ServletRequest request)
	throws IOException
	{
		Map result = super.getXSLParameters(request);
        String[] keys = { "status", "msg", "redirect", "close" };
        // Keys that have no value in either source are not added to the parameter map.
        for (int i = keys.length; --i >= 0;)
        {
            String key = keys[i];
            String value = getValue(request, key);
            if (value != null)
            {
                result.put(key, value);
            }
        }
		return result;
	}

}
