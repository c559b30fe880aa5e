/*
 * Renders the copy/scan tab or redirects to the print tab. service decides from the printer-only
 * and scanner-only flags and from HttpUtils.allowInvoker checks for "admin/remoteCopy" and
 * "admin/remotePrint". It stores hideTabPrint as a request attribute, and serviceAllowed also
 * stores the scanner lock state. getXSLParameters turns these attributes into "true"/"false" and
 * "1"/"0" strings for the stylesheet. It also passes the scanner supply rule, the accounting
 * license and the dialog version.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.HttpUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.control.ScannerLock;
import com.syveno.accountlogic.control.style.Style;
import com.syveno.accountlogic.control.style.StyleFactory;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Servlet that produces the content page of the copyscan tab
 */
public class ALViewTabCopyscan extends AppXSLTransformerServlet {

	private static final long serialVersionUID = 1L;
	
	public void service(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		// A printer-only installation is always redirected to the print tab.
		if (getIsPrinterOnly())
		    response.sendRedirect("/servlet/ALViewTabPrint");
		else {
            boolean hideTabPrint =  getIsScannerOnly() ||
                            !HttpUtils.allowInvoker(request, "admin/remotePrint");
            // kept with the request: a servlet field is shared by requests at the same time
            request.setAttribute("hideTabPrint", Boolean.valueOf(hideTabPrint));

            // If remote copy is allowed, the full page is shown. If it is not allowed and the
            // print tab is hidden, the xsl-localonly page is shown. Otherwise the browser goes to
            // the print tab. Example: a scanner-only device denied remoteCopy gets the local-only
            // page.
            if (HttpUtils.allowInvoker(request, "admin/remoteCopy"))
                serviceAllowed(request, response);
            else if (hideTabPrint)
                serviceNotAllowed(request, response);
            else
                response.sendRedirect("/servlet/ALViewTabPrint");
		}
	}
	
	private void serviceNotAllowed(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException{
		
		Document document = DocumentUtils.newDocument("empty");

		Style style = StyleFactory.getUIStyle();
		response.setContentType("text/html; charset=utf-8");
		String xslfile = style.getStylesheet(getInitParameter("xsl-localonly"));
		applyTemplate(document, xslfile, request, response);
	}

	
	private void serviceAllowed(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{

		try {

            Style style = StyleFactory.getUIStyle();
            response.setContentType("text/html; charset=utf-8");

            Document document = DocumentUtils.newDocument("empty");

            request.setAttribute("locked", getScannerLock());

            String xslfile = style.getStylesheet(getInitParameter("xsl"));
            applyTemplate(document, xslfile, request, response);

        } catch (ServletException se) {
            // ServletExceptions pass through unchanged. Any other Throwable is logged and wrapped.
            throw se;
        } catch (Throwable t) {
            logger.error("Unhandled exception", t);
            throw new ServletException(t);
        }

	}
	
	/**
	 * Reports FALSE when no ScannerLock is registered in the servlet context.
	 */
	private Boolean getScannerLock(){
		Boolean result = Boolean.FALSE;
		ScannerLock lock = (ScannerLock) getServletContext().getAttribute("com.syveno.accountlogic.ScannerLock");
		if (lock != null){
			result = lock.isLocked() ? Boolean.TRUE : Boolean.FALSE;
		}
		
		return result;
	}
	
	protected Map getXSLParameters(ServletRequest request)
		throws IOException
	{
		Map result = super.getXSLParameters(request);
		
		//Put locked parameter
		Boolean locked = (Boolean) request.getAttribute("locked");
		// Only serviceAllowed sets "locked", so the local-only page gets no locked parameter.
		if (locked != null){
			String isLocked = locked.booleanValue() ? "1" : "0";
			result.put("locked", isLocked);
		}
        
		String dialogVersion = Preferences.systemRoot().node("ticket").get("dialogVersion","0");

		Preferences adminPrefs = Preferences.systemRoot().node("admin");
		result.put("supplyRule", adminPrefs.get("scannerLock", "always"));
		result.put("accountingLicense", getAccountingLicense());
		result.put("dialogVersion", dialogVersion);
		result.put("scannerOnly", getIsScannerOnly() ? "true" : "false");
		// Boolean.TRUE.equals treats a missing attribute as false.
		result.put("hideTabPrint", Boolean.TRUE.equals(request.getAttribute("hideTabPrint")) ? "true" : "false");
        
		return result;
	}
}
