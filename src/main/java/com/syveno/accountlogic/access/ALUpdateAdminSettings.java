package com.syveno.accountlogic.access;

import com.syveno.accounting.util.Preferences;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Servlet for updating administrative settings.
 * 
 */
public class ALUpdateAdminSettings extends HttpServlet {
	private Log logger = LogFactory.getLog(getClass());

	/**
	 * Update the administrative settings.
	 * 
	 * @param request servlet request
	 * @param response servlet response
	 * @throws ServletException if any problem occurs
	 * @throws IOException if any IO-problem occurs
	 */
	public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			
			Preferences adminPrefs = Preferences.systemRoot().node("admin");
			Preferences jobsubmissionPrefs = adminPrefs.node("jobsubmission");
			Preferences accountConsolePrefs = adminPrefs.node("accountconsole");

			boolean downloadFieldsAllowed = "true".equals(request.getParameter("downloadFieldsAllowed"));
			adminPrefs.putLong("thresholdDownloadFields", (downloadFieldsAllowed ? Long.MAX_VALUE : -1));
			
			
			updatePref(request, adminPrefs, "scannerLock");
			updatePref(request, adminPrefs, "lockStartup");
			updatePref(request, adminPrefs, "lockTimeout");

			updatePref(request, adminPrefs, "printInbox");
			updatePref(request, adminPrefs, "printHistory");
			updatePref(request, adminPrefs, "autoActivate");
			updatePref(request, adminPrefs, "remoteCopy");
			updatePref(request, adminPrefs, "remotePrint");
			updatePref(request, adminPrefs, "forwardJobs");
			
			updatePref(request, jobsubmissionPrefs, "inSameAllowed");
			updatePref(request, jobsubmissionPrefs, "inSeparateAllowed");
			updatePref(request, jobsubmissionPrefs, "zeroValuesAllowed");

			updatePref(request, accountConsolePrefs, "host", "acHost");
			updatePref(request, accountConsolePrefs, "port", "acPort");

			adminPrefs.putBoolean("backupConfigUsed", false);
			
			// Redirect browser to given new location. 
			String redirect = request.getParameter("redirect");
			response.sendRedirect(redirect);

			adminPrefs.flush();
			jobsubmissionPrefs.flush();
			accountConsolePrefs.flush();
		} catch (Throwable t) {
			throw new ServletException(t);
		}
	}

	/**
	 * Update the given preferences on the given name with the given new value when the given new value is not empty. 
	 * The update will be logged when the original value is different from the new value.
	 * @param request The servlet request to obtain the given new value from.
	 * @param prefs The preferences to get the original value from and update.
	 * @param key The name of the preference to be updated.
	 * @param requestKey The name of the request parameter to get the new value from.
	 */
	private void updatePref(HttpServletRequest request, Preferences prefs, String key, String requestKey) {
		String newValue = request.getParameter(requestKey);

		if (newValue == null || newValue.equals("")) {
			return; // No new value submitted.
		}

		String origValue = prefs.get(key, "");
		if (!newValue.equals(origValue)) {
			prefs.put(key, newValue);
			logger.info("Administrative setting '" + key + "' is changed to '" + newValue + "'.");
		}
	}
	
	/**
	 * Update the given preferences on the given key with the given new value when the given new value is not empty. 
	 * The update will be logged when the original value is different from the new value.
	 * @param request The servlet request to obtain the given new value from.
	 * @param prefs The preferences to get the original value from and update.
	 * @param key The name of the preference and request parameter.
	 */
	private void updatePref(HttpServletRequest request, Preferences prefs, String key) {
		updatePref(request, prefs, key, key);
	}
}
