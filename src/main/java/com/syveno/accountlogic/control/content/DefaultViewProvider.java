package com.syveno.accountlogic.control.content;

import com.syveno.accounting.util.PreferenceChangeEvent;
import com.syveno.accounting.util.PreferenceChangeListener;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.control.jobwatcher.ScannerGuard;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Writes the default HTML page, based on scanner presence and the admin preferences, and rewrites
 * it when the relevant preferences change.
 */
public class DefaultViewProvider implements PreferenceChangeListener {
	/** File name of HTML file presented by web server. */
	public final static String HTML_FILE_NAME = "AccountLogic.html";
	private ScannerGuard scannerGuard;
	private String htmlDirectory;
	private Log logger = LogFactory.getLog(getClass());

	public void setScannerGuard(ScannerGuard scannerGuard) {
		this.scannerGuard = scannerGuard;
	}

	public void setHtmlDirectory(String htmlDirectory) {
		this.htmlDirectory = htmlDirectory;
	}

	/**
	 * setHtmlDirectory and setScannerGuard must be called before start.
	 */
	public synchronized void start() throws Exception {
		Preferences adminPrefs = Preferences.systemRoot().node("admin");
		if (adminPrefs == null) throw new ServletException("Admin preferences not available!");
		writeHTMLFile(adminPrefs);
	}

	/**
	 * Used to create the default Web Server HTML file.  This file redirects to the tab
	 * that'll be presented: either ALViewTabCopyscan or ALViewTabPrint. The
	 * choice is made, based on Scanner and Jobview preferences.
	 * @param prefs preferences
	 * @throws java.io.IOException when writing to file fails
	 */
	private void writeHTMLFile(Preferences prefs) throws IOException {
		boolean showCopyScanTab;
		// A missing preference counts as "always". With a scanner and no preferences set, the
		// copy/scan tab opens.
		String scannerLock = prefs.get("scannerLock", "always");
		String printInbox = prefs.get("printInbox", "always");
		String printHistory = prefs.get("printHistory", "always");
		String msg = "scannerPresent=" + scannerGuard.isScannerPresent()
		        +" scannerLock="+scannerLock
				+" printInbox="+printInbox
				+" printHistory="+printHistory;
		logger.debug(msg);
		// "always" on any setting beats "optional", and at each level the scanner lock is checked
		// before the print tabs.
		if (scannerGuard.isScannerPresent()) {
			if ("always".equals(scannerLock)) {
				// scanner always locked: open copy/scan tab
				showCopyScanTab = true;
			} else if ("always".equals(printInbox) || "always".equals(printHistory)) {
				// print tabs always locked: open print tab
				showCopyScanTab = false;
			} else if ("optional".equals(scannerLock)) {
				// scanner optionally locked: open copy/scan tab
				showCopyScanTab = true;
			} else if ("optional".equals(printInbox)
					|| "optional".equals(printHistory)) {
				// print tabs optionally locked: open print tab
				showCopyScanTab = false;
			} else {
				// scanner connected, but not locked/disabled: open copy/scan tab
				showCopyScanTab = true;
			}
		} else {
			// no scanner: open print tab
			showCopyScanTab = false;
		}
		File file = new File(htmlDirectory, HTML_FILE_NAME);
		// FileWriter replaces any existing file with the new page.
		FileWriter writer = new FileWriter(file);
		try {
			writer.write("<html><head>\r\n");
			if (showCopyScanTab) {
				// A refresh delay of 0 redirects immediately to a URL relative to the page.
				writer.write("<meta http-equiv=\"refresh\" content=\"0; URL=servlet/ALViewTabCopyscan\">\r\n");
			} else {
				writer.write("<meta http-equiv=\"refresh\" content=\"0; URL=servlet/ALViewTabPrint\">\r\n");
			}
			writer.write("</head>\r\n"); 
			writer.write("<body bgcolor='#FFFFCC'></body></html>\r\n");
		} finally {
			writer.close();
		}
	}

	public void preferenceChange(PreferenceChangeEvent evt) {
		if (!(evt.getKey().equals("scannerLock")
              || evt.getKey().equals("printInbox")
				|| evt.getKey().equals("printHistory"))) {
			// not interested in this change
			return;
		}
		// An unchanged value does not rewrite the file. A missing new value counts as "always".
		String newValue = evt.getNewValue();
		if (newValue == null ? evt.getOldValue() == null : newValue.equals(evt.getOldValue())) {
			// not interested if new and old value are the same
			return;
		}
		try {
			// All three keys are read again from the node that changed.
			writeHTMLFile(evt.getNode());
		} catch (IOException e) {
			// A write failure is only logged and does not reach the notifier.
			logger.warn("Failed to update HTML file for default page", e);
		}
	}
}
