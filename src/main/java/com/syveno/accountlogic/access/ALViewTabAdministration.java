/*
 * Serves the administration page behind a password. service checks the "pwd" parameter with
 * ValidateUtils. With no password, or a wrong one, it renders /login.xsl, adding an error message
 * in the wrong-password case. On success it may store a hash of "newpwd" in the admin preferences
 * and then renders the "xsl" stylesheet. showLogin passes its message to getXSLParameters through
 * the request attribute "pwdIncorrect". getXSLParameters reads the admin preference node and its
 * jobsubmission and accountconsole children and passes the settings to the stylesheet, using
 * defaults where keys are missing.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.I18NUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.control.style.Style;
import com.syveno.accountlogic.control.style.StyleFactory;
import com.syveno.accountlogic.util.ValidateUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Servlet that produces the configuration page
 */
public class ALViewTabAdministration extends AppXSLTransformerServlet {

	public void service(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		try {
			Style style = StyleFactory.getUIStyle();
			String pwd = request.getParameter("pwd");
			String newpwd = request.getParameter("newpwd");
			response.setContentType("text/html; charset=utf-8");
			
			// Only an absent parameter counts as a first visit. An empty pwd is not null and goes
			// through validation.
			if (pwd == null){
				//no password specified= Show login page
				showLogin(request,response, style, false);
			}else{
				if (ValidateUtils.validatePassword(pwd)){
					logger.debug("Login succeeded");
					//Login succeeded
					if (newpwd != null && !pwd.equals(newpwd)){
						//Save new password
						Preferences adminPrefs = Preferences.systemRoot().node("admin");
						// A new password is saved only when it is present and differs from the one
						// just validated. Only its hash is stored, and flush is called before the
						// page is rendered.
						String hashedpwd = ValidateUtils.hashString(newpwd);
						adminPrefs.put("password", hashedpwd);
						adminPrefs.flush();
					}
					Document document = DocumentUtils.newDocument("admin");
					String xslfile = style.getStylesheet(getInitParameter("xsl"));
					applyTemplate(document, xslfile, request, response);
				}else{
					//Invalid password => return to login page with message
					showLogin(request,response, style, true);
				}
			}
		} catch (Throwable t) {
			// Any failure, showLogin included, prints the stack trace and is rethrown wrapped with
			// its cause.
			t.printStackTrace();
			throw new ServletException(t);
		}
	}

	private void showLogin(HttpServletRequest request, HttpServletResponse response, Style style, boolean includeMessage) throws ServletException, IOException{
		String messageScript;
		if (includeMessage){
			// The message fills the localized "message.invalidvalue" template with the localized
			// word for password and appends "!". Both lookups use the servlet's getLocale, not the
			// request's locale.
			Object[] params = {I18NUtils.getLocalizedString("password", getLocale())}; 
			messageScript = I18NUtils.getLocalizedString("message.invalidvalue", getLocale(),params) + "!";
		}else{
			//Clear message
			messageScript = "";
		}
		// kept with the request: a servlet field is shared by requests at the same time
		request.setAttribute("pwdIncorrect", messageScript);
		Document document = DocumentUtils.newDocument("admin");
		// The login page always uses the fixed "/login.xsl" path, not an init parameter.
		String xslfile = style.getStylesheet("/login.xsl");
		applyTemplate(document, xslfile, request, response);
	}
	
	/* (non-Javadoc)
	 * @see com.syveno.accountlogic.access.AppXSLTransformerServlet#getXSLParameters(javax.servlet.ServletRequest)
	 */
	protected Map getXSLParameters(ServletRequest request)
		throws IOException
	{
		Map result = super.getXSLParameters(request);
		try {
			// If the local host cannot be resolved, thisHost is left out of the map and rendering
			// continues.
			String thisHost = InetAddress.getLocalHost().getCanonicalHostName();
			result.put("thisHost",thisHost);
		} catch (UnknownHostException e) {
			logger.error("Could not find host",e);
		}
		
		 Preferences prefs = Preferences.systemRoot().node("admin");
		 // This is the stored hash written by service, and it is null when no password has been
		 // set.
		 String password = prefs.get("password",null);
		 String scannerLock = prefs.get("scannerLock", "always");
		 String lockStartup = prefs.get("lockStartup", "false");
		 String lockTimeout = prefs.get("lockTimeout", "true");
		 String printInbox = prefs.get("printInbox", "always");
		 String printHistory = prefs.get("printHistory", "always");
		 String autoActivate = prefs.get("autoActivate", "always");
		 String remoteCopy = prefs.get("remoteCopy", "false");
		 String remotePrint = prefs.get("remotePrint", "true");
		 String inSameAllowed = prefs.node("jobsubmission").get("inSameAllowed", "true"); 
		 String inSeparateAllowed = prefs.node("jobsubmission").get("inSeparateAllowed", "true");
		 String zeroValuesAllowed = prefs.node("jobsubmission").get("zeroValuesAllowed", "true");
		 // downloadFieldsAllowed is "true" only when the threshold is unset or equals
		 // Long.MAX_VALUE. A stored threshold such as 500 gives "false".
		 long treshold =  prefs.getLong("thresholdDownloadFields", Long.MAX_VALUE);
		 String downloadFieldsAllowed = (treshold  == Long.MAX_VALUE) ? "true" : "false";
		 String forwardJobs = prefs.get("forwardJobs", "true");
		 // Host, port and autoUpdateFields are null when absent and are put into the map as null.
		 String acHost = prefs.node("accountconsole").get("host", null);
		 String acPort = prefs.node("accountconsole").get("port", null);
		 String autoUpdateFields = prefs.node("accountconsole").get("autoUpdateFields", null);
		 boolean backupConfigUsed = prefs.getBoolean("backupConfigUsed", false);
		 
		 result.put("password", password);
		 result.put("scannerLock", scannerLock);
		 result.put("lockStartup",lockStartup);
		 result.put("lockTimeout",lockTimeout);
		 result.put("printInbox",printInbox);
		 result.put("printHistory",printHistory);
		 result.put("autoActivate",autoActivate);
		 result.put("remoteCopy",remoteCopy);
		 result.put("remotePrint",remotePrint);
		 result.put("inSameAllowed", inSameAllowed);
		 result.put("inSeparateAllowed",inSeparateAllowed);
		 result.put("zeroValuesAllowed",zeroValuesAllowed);
		 result.put("downloadFieldsAllowed",downloadFieldsAllowed); 
		 result.put("forwardJobs", forwardJobs);
		 result.put("acHost", acHost);
		 result.put("acPort", acPort);
		 result.put("autoUpdateFields", autoUpdateFields);
		 result.put("scannerOnly", getIsScannerOnly() ? "true" : "false");
		 result.put("printerOnly", getIsPrinterOnly() ? "true" : "false");
		 result.put("backupConfigUsed", backupConfigUsed ? "true" : "false");
		 // Only showLogin sets this attribute, so it is null on a successful login.
		 result.put("pwdIncorrect",request.getAttribute("pwdIncorrect"));
		 
		 return result;
	}
	
}
