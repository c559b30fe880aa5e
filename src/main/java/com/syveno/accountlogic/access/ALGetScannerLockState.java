package com.syveno.accountlogic.access;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.control.ScannerLock;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet handling the task of updating the lock state.
 */
public class ALGetScannerLockState extends HttpServlet {
    
    /**Refresh rate for checking the scanner lock*/
	private String refreshRate = "3000"; // in milliseconds
    
	/**
	 * Called after loading
	 * @param config object
	 */
    public void init(ServletConfig config) throws ServletException {
        // The refresh interval is read once at init, so later preference changes apply only after
        // a reload. Defaults to 3000 ms.
        super.init(config);
        Preferences timerPrefs = Preferences.systemRoot().node("admin").node("ui_timers");
        refreshRate = timerPrefs.get("checkScannerLock","3000");
    }
    /**
     * Servicing the servlet
     * @param request object
     * @param response object
     * @throws IOException
     * @throws ServletException
     */
    public void service(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {        
     	ServletContext context = getServletContext();
		// firstSelected decides which of the two context locales is the active one.
		Boolean firstSelected = (Boolean) context.getAttribute("com.syveno.accountlogic.firstselected");
		Locale firstLocale = (Locale) context.getAttribute("com.syveno.accountlogic.firstlocale");        
	    Locale secondLocale = (Locale) context.getAttribute("com.syveno.accountlogic.secondlocale");
		Locale locale;
		if (firstSelected) {
			locale = firstLocale;
		} else {
			locale = secondLocale;
		}
		String languageLocale = locale.getLanguage();
		if (!locale.getCountry().equals("")) {
			languageLocale += "_" + locale.getCountry();
		}
		if (!locale.getVariant().equals("")) {
			languageLocale += "_" + locale.getVariant();
		}
    	String dialogVersion = Preferences.systemRoot().node("ticket").get("dialogVersion","0");                            
		// ts comes from the request and is echoed back inside a quoted JS string, so it goes
		// through escapeJs. A missing ts is written as the text "null".
		String ts = request.getParameter("ts");        
        response.setContentType("text/html; charset=utf-8");
        PrintWriter writer = response.getWriter();        
        writer.write("<html><head>\r\n");
        writer.write("<meta http-equiv='pragma' content='no-cache'>\r\n");
        writer.write("<script>\r\n");
        writer.write("function doRefresh() { if(!parent.adminDialogOpen) {location.reload(); } }\r\n"); // only reload when no admin dialogs are open. The admin dialogs must only be closed or cancelled by the user explicitly
        writer.write("function startTheTimer() { ");
        writer.write("parent.checkScannerLockState('"+escapeJs(ts)+"'); ");
        // The locale is written in its toString form, for example "en_US".
        writer.write("parent.checkLanguageChanged('"+locale+"'); ");
        writer.write("parent.checkAccountingDialogUpdated('"+dialogVersion+"'); ");        
        // refreshRate is inserted unquoted as the setTimeout delay, so it must be a plain number.
        writer.write("setTimeout('doRefresh()'," + refreshRate + "); }\r\n"); // check the state every 3 sec. or so
        writer.write("var locked=");
        // Always "true" or "false", so the page gets a JavaScript boolean literal.
        writer.write(getScannerLock());
        writer.write(";");
        writer.write("</script>\r\n");
        writer.write("</head><body onload='startTheTimer()'></body></html>\r\n");
    }
    
    /**
     * Escapes a request value for use inside a single-quoted JavaScript string in a script block
     * @param value the raw value, may be null
     * @return the escaped value, or null if value is null
     */
    private static String escapeJs(String value) {
        // A null value passes through unchanged.
        if (value == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': escaped.append("\\\\"); break;
                case '\'': escaped.append("\\'"); break;
                case '"': escaped.append("\\\""); break;
                // The angle brackets become hex escapes so a value containing "</script>" cannot
                // close the script block.
                case '<': escaped.append("\\x3C"); break;
                case '>': escaped.append("\\x3E"); break;
                // A raw line break would end the JavaScript string literal, so it is written as an
                // escape sequence.
                case '\r': escaped.append("\\r"); break;
                case '\n': escaped.append("\\n"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
    
    /**
     * Get state of the scanner lock
     * @return string
     */
    private String getScannerLock() {
        ServletContext context = getServletContext();
        ScannerLock lock = (ScannerLock) context.getAttribute("com.syveno.accountlogic.ScannerLock");
        if (lock != null) {
            return lock.isLocked() ? "true" : "false";
        } else {            
            // When no ScannerLock is registered in the context, the scanner counts as unlocked.
            return "false";
        }            
    }
}
