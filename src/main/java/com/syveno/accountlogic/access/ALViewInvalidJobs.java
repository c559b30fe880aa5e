/*
 * Serves one of three job-queue views kept in the servlet context, chosen by the "q" request
 * parameter, as an HTML page that supports conditional GET. service builds a small XML document
 * holding the selected language and resolves the view. If the client's If-Modified-Since covers
 * the view's last change, it answers 304. Otherwise it runs the stylesheet named by the "xsl" init
 * parameter and then writes the view's own HTML after it. getXSLParameters adds the dialog version
 * and form values so the stylesheet knows the queue and related flags.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.HttpUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.control.content.JobsView;
import com.syveno.accountlogic.control.style.Style;
import com.syveno.accountlogic.control.style.StyleFactory;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Servlet to handle invalid jobs queues (inbox, ready and history)
 */
public class ALViewInvalidJobs extends OciServlet {

	/**
	 * Reports the message to the user through alertUser.
	 */
	public void handleError(HttpServletRequest request, HttpServletResponse response, String msg) throws ServletException, IOException {
		alertUser(request, response, msg);
	}

	public void service(HttpServletRequest request,
			HttpServletResponse response,
			SessionR2 session)
		throws IOException, ServletException
	{
		ServletContext context = getServletContext();
		// The document is built before the freshness check, so the locale context attributes are
		// read even when the request ends in 304.
		Document document = createDocument(context);
		String queueType = request.getParameter("q");
		// getView throws ServletException when no view is registered for the queue, so nothing
		// below runs in that case.
		JobsView view = getView(context, queueType);
		
		// Example: lastModified 1234567 ms is truncated to 1234000, so an If-Modified-Since of
		// 1234000 gives 304. A negative ifModified always takes the full-page branch.
		long lastModified = view.getLastModified();
		long ifModified = HttpUtils.getIfModifiedSince(request);
		// HTTP dates hold whole seconds
		if ((ifModified >= 0) && (lastModified / 1000 * 1000 <= ifModified)) {
			// Return Not Modified
			response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
		} else {
			response.setContentType("text/html; charset=utf-8");
			// A negative lastModified sends the page without a Last-Modified header.
			if (lastModified >= 0) {
				response.setDateHeader("Last-Modified", lastModified);
			}
			
			
			Style style = StyleFactory.getUIStyle();
			String xslfile = style.getStylesheet(getInitParameter("xsl"));
			applyTemplate(document, xslfile, request, response);

			// The stylesheet output is written first and the view's HTML follows it on this
			// writer, so this order fixes the layout of the page.
			Writer writer = HttpUtils.getWriter(request, response);
			view.writeHTML(writer);
		}
	}

	/**
	 * "waiting" selects the ready view and "history" the history view. Any other value, null
	 * included, selects the inbox view: q=foo gives the inbox.
	 */
	private JobsView getView(ServletContext context, String queueType) throws ServletException {
		JobsView view;
		
		if ("waiting".equals(queueType)) {
			view = (JobsView)context.getAttribute("com.syveno.AL.readyview");
		} else {
			if ("history".equals(queueType)) {
				view = (JobsView)context.getAttribute("com.syveno.AL.historyview");
			} else {
				view = (JobsView)context.getAttribute("com.syveno.AL.inboxview");
			}
		}

		if (view == null) {
			logger.error("missing queue for " + queueType);
			throw new ServletException("No queue registered");
		}
		return view;
	}

	private Document createDocument(ServletContext context) {

		// All three attributes must be set before requests arrive, because firstSelected is
		// unboxed and the chosen locale's toString is called.
		Boolean firstSelected = (Boolean)context.getAttribute("com.syveno.accountlogic.firstselected");
		Locale firstLocale = (Locale)context.getAttribute("com.syveno.accountlogic.firstlocale");
		Locale secondLocale = (Locale)context.getAttribute("com.syveno.accountlogic.secondlocale");
		Locale locale;
		
		if (firstSelected.booleanValue()) {
			locale = firstLocale;
			}
		else {
			locale = secondLocale;
			}

		// a simple XML document holds the language
		Document document = DocumentUtils.newDocument("jobs");
		// The language is the locale's toString form, for example "de_DE".
		Element element = document.createElement("info");
		element.setAttribute("language", locale.toString());
		document.getDocumentElement().appendChild(element);

		return document;
	}
	
    /**
     * dialogVersion defaults to "0". The four-argument copyValue calls pair a parameter name with
     * a differently named form field (queue with q, notify-parent with notify), and the
     * three-argument calls use one name for both.
     */
    protected Map getXSLParameters(ServletRequest request) throws IOException {
        Map result = super.getXSLParameters(request);
        Map form = HttpUtils.getForm(request);
        String dialogVersion = Preferences.systemRoot().node("ticket").get("dialogVersion","0");
        result.put("dialogVersion", dialogVersion);
        copyValue("queue", result, "q", form);
        copyValue("activated", result, form);
        copyValue("notify-parent", result, "notify", form);
        copyValue("ts", result, form);
        copyValue("first", result, form);
        
        return result;
    }
	

}
