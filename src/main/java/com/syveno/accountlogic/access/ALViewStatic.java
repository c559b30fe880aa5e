/*
 * Renders a static page by applying the stylesheet from the "xsl" init parameter to a near-empty
 * XML document with root "about". When that stylesheet's path contains "about", a version element
 * carrying the VersionManager version string is added first.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.entity.Version;
import com.syveno.accounting.entity.VersionManager;
import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accountlogic.control.style.Style;
import com.syveno.accountlogic.control.style.StyleFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Servlet to handle static pages
 */
public class ALViewStatic extends AppXSLTransformerServlet {
	
	public void service(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		try {
			// a simple XML document holds the version
			Document document = DocumentUtils.newDocument("about");
			response.setContentType("text/html; charset=utf-8");
			Version version = VersionManager.getVersion();
			Style style = StyleFactory.getUIStyle();
			String xslFile = style.getStylesheet(getInitParameter("xsl"));
			//Only for 'about'
			if (xslFile.indexOf("about") != -1){
				Element element = document.createElement("version");
				element.setAttribute("version", version.toString());
				document.getDocumentElement().appendChild(element);
			}
			applyTemplate(document, xslFile, request, response);
		} catch (Throwable t) {
			// Any Throwable, including one from applyTemplate, is logged here. It is then replaced
			// by a ServletException without the cause attached, so the stack trace appears only in
			// this log.
			logger.error("ALViewStatic error", t);
			throw new ServletException("ALViewStatic");
		}
	}
}
