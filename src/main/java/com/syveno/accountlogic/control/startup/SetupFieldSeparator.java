/*
 * Reads the accounting field separator setting once over the R2 session at startup, and stores the
 * matching character as a preference that is flushed at once.
 */
package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.boundary.oci.GetSetting;
import com.syveno.accountlogic.boundary.oci.OciConstants;

import java.util.Map;

import javax.servlet.ServletContext;

/**
 * Stores the controller's accounting field separator (setting 11628: 1722 comma, 1723 semicolon,
 * 1724 tab) in the preference /plc/field_separator.
 */
public class SetupFieldSeparator extends AbstractStep
{
	private static final Integer KEY_SEPARATOR = new Integer (OciConstants.OCI_ACCOUNTING_FIELD_SEPARATOR);

	public void setup (ServletContext context) throws Exception
	{
		GetSetting cmd = new GetSetting (new int[] { KEY_SEPARATOR.intValue () });
		Map result = (Map)getOCI2Session (context).execute (cmd);
		String separator;
		// If the setting is missing from the result map, get returns null and the unboxing throws
		// NullPointerException, which fails the step.
		switch (((Integer)result.get (KEY_SEPARATOR)).intValue ())
		{
			case OciConstants.OCI_ACCOUNTING_COMMA:
				separator = ",";
				break;
			case OciConstants.OCI_ACCOUNTING_TAB:
				separator = "\t";
				break;
			// Every other value, including the semicolon code, falls back to a semicolon.
			default:
				separator = ";";
		}
		Preferences prefs = Preferences.systemRoot ().node ("plc");
		prefs.put ("field_separator", separator);
		prefs.flush ();
	}
}
