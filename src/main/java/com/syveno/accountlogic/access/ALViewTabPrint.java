/*
 * Renders the print tab from the cached fields_stripped.xml document, or redirects to the
 * copy/scan tab. It follows the same decision as the copy/scan servlet with print and copy
 * swapped. init reads the job-queue refresh rate once from the admin/ui_timers preferences into a
 * field shared by all requests. getXSLParameters maps the requested queue to the queue name,
 * sub-tab index and print supply rule for the stylesheet. It also passes request attributes such
 * as readyPwdCorrect and reselectJobs.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.DocumentException;
import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.HttpUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.control.style.Style;
import com.syveno.accountlogic.control.style.StyleFactory;
import com.syveno.accountlogic.util.DataUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Servlet that produces the content page of the print tab
 */
public class ALViewTabPrint extends AppXSLTransformerServlet {

	private static final long serialVersionUID = 1L;
	/**
	 * "3000" applies until init runs and whenever refreshJobsQueue is not set.
	 */
	private String refreshRate = "3000";
	
	public void init() throws ServletException {
		super.init();
		
		Preferences timerPrefs = Preferences.systemRoot().node("admin").node("ui_timers");
		refreshRate = timerPrefs.get("refreshJobsQueue", "3000");
	}
	
	public void service(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		if (getIsScannerOnly())
		    response.sendRedirect("/servlet/ALViewTabCopyscan");
		else {
            boolean hideTabCopyScan =   getIsPrinterOnly() ||
                                !HttpUtils.allowInvoker(request, "admin/remoteCopy");
            // kept with the request: a servlet field is shared by requests at the same time
            request.setAttribute("hideTabCopyScan", Boolean.valueOf(hideTabCopyScan));

            // If remote print is allowed, the full "xsl" page is shown. If it is not allowed and
            // the copy tab is hidden, the "xsl-localonly" page is shown. Otherwise the browser
            // goes to the copy/scan tab.
            if (HttpUtils.allowInvoker(request, "admin/remotePrint"))
                doService(request, response, "xsl");
            else if (hideTabCopyScan)
                doService(request, response, "xsl-localonly");
            else
                response.sendRedirect("/servlet/ALViewTabCopyscan");
        }
	}
	private void doService(HttpServletRequest request, HttpServletResponse response, String initParam) throws ServletException, IOException{
		
			Document document;
			File file = null;
			response.setContentType("text/html; charset=utf-8");

			try {
				// An IOException, such as a missing cache file, falls back to an empty "fields"
				// document so the tab still renders. A DocumentException becomes an IOException
				// naming the file path.
				file = DataUtils.getCacheFile("fields_stripped.xml");
				document = DocumentUtils.parseFromFile(file);	
			} catch (IOException e) {
				document = DocumentUtils.newDocument("fields");
			} catch (DocumentException e) {
				throw new IOException("Unable to parse " + file.getCanonicalPath());
			}
			
			Style style = StyleFactory.getUIStyle();
			String xslFile = style.getStylesheet(getInitParameter(initParam));
			applyTemplate(document, xslFile, request, response);
	}
		
		

	/* (non-Javadoc)
	 * @see com.syveno.accountlogic.access.AppXSLTransformerServlet#getXSLParameters(javax.servlet.ServletRequest)
	 */
	protected Map getXSLParameters(ServletRequest request)
		throws IOException
	{
		Map result = super.getXSLParameters(request);
		String qtype = request.getParameter("q");
		String adminParam, script;
		
		// When the "q" parameter is absent, a "q" request attribute is used instead.
		if (qtype == null)
			qtype = (String) request.getAttribute("q");

		Preferences adminPrefs = Preferences.systemRoot().node("admin");
		String forwardJobs = adminPrefs.get("forwardJobs", "true");

		// "waiting" maps to inbox/1/printInbox when forwardJobs is "true", and otherwise to
		// waiting/3/printWaiting. "history" maps to history/2/printHistory, and anything else maps
		// to inbox/1/printInbox. Example: q=waiting with forwardJobs "false" reads supplyRule from
		// printWaiting.
		if ("waiting".equals(qtype)){
			if ("true".equals(forwardJobs)) {
				result.put("queue", "inbox");
				result.put("subtabindex", "1");
				adminParam = "printInbox";
			} else {
				result.put("queue", "waiting");
				result.put("subtabindex", "3");
				adminParam = "printWaiting";
			}
		}else{
			if ("history".equals(qtype)) {
				result.put("queue", "history");
				result.put("subtabindex", "2");
				adminParam = "printHistory";
			}else{
				result.put("queue", "inbox");
				result.put("subtabindex", "1");
				adminParam = "printInbox";
			}
		}
		
		boolean isLocalhost = HttpUtils.isLocal((HttpServletRequest) request);
		// Unlike the other values, localhost is passed as a Boolean, not a string.
		result.put("localhost", Boolean.valueOf(isLocalhost));

		String readyPwdCorrect =(String) request.getAttribute("readyPwdCorrect"); 
		result.put("readyPwdCorrect", readyPwdCorrect);

		script = (String)request.getAttribute("reselectJobs");
		result.put("script", script);
		
		result.put("forward-jobs", forwardJobs);
		 
		// The supply rule defaults to "always" for whichever print preference the queue selected.
		result.put("supplyRule", adminPrefs.get(adminParam, "always"));
		result.put("refresh-rate", refreshRate);
		result.put("accountingLicense", getAccountingLicense());
        result.put("hideTabCopyScan", Boolean.TRUE.equals(request.getAttribute("hideTabCopyScan")) ? "true" : "false");

		String dialogVersion = Preferences.systemRoot().node("ticket").get("dialogVersion","0");
		result.put("dialogVersion", dialogVersion);
        
		return result;
	}

}
