package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.boundary.oci3.Group;
import com.syveno.accountlogic.boundary.oci3.Instance;
import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.OciException;
import com.syveno.accountlogic.boundary.oci3.SessionR3;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletContext;

/**
 * Works out the model name, version and UI style. Name and style are cached in the preferences,
 * while the version is read again from the system file on every startup.
 */
public class DetermineMachineType extends AbstractStep
{
	/**
	 * Membership is an exact, case-sensitive match on the model name.
	 */
	private static final Set OCEAN_ENABLED_DEVICES = new HashSet ();		// Models that get the "ocean" UI style

	static
	{
		OCEAN_ENABLED_DEVICES.add ("TDS700");
		OCEAN_ENABLED_DEVICES.add ("TC4");
		OCEAN_ENABLED_DEVICES.add ("TDS750");
	}
	
	private static final String SYSTEMVERSIONFILE = "c:/oce/system/system.sys";
	
	/**
	 * Returns whether the preference <code>key</code> is empty. Empty here means
	 * that the preference is not defined (or defined as "" which is the same thing
	 * as far as the preferences are concerned).
	 * 
	 * @param prefs		The preferences node.
	 * @param key		The preference to check.
	 * @return <code>true</code> when it is empty. <code>false</code> otherwise.
	 */
	private boolean isEmpty (Preferences prefs, String key)
	{
		String value = prefs.get (key, "");
		boolean result;
		
		if ("".equals (value)) { result = true; }
		else { result = false; }
		
		return result; 
	}

	/**
	 * Determines the model name, model version and UI style of the system
	 * and stores them in the system preferences.
	 */
	public void setup (ServletContext context) throws Exception
	{
		String modelName;
		String modelVersion;
		String uiStyle;
		
		Preferences prefs = Preferences.systemRoot ();
	
		// The OCI session is queried only when either cached value is missing. Both values are
		// then recomputed and stored together.
		if (isEmpty (prefs, "modelname") ||
				isEmpty (prefs, "ui_style"))
		{
			// This depends on an earlier step having stored the R3 session under this attribute
			// name.
			SessionR3 session = (SessionR3)context.getAttribute ("oci.session.r3");		
			modelName = storeModelname (prefs, session);
			uiStyle = storeUIStyle (prefs, modelName);
		}
		else
		{
			uiStyle = prefs.get ("ui_style", "vanilla");		// Default = vanilla
		}
		// The model name is read back from the preferences so that both branches log the same
		// source.
		modelName = prefs.get ("modelname", "");
		modelVersion = storeModelversion (prefs);
		
		logger.info ("The system model is: " + modelName + " " + modelVersion);
		logger.info ("The User Interface style is: '" + uiStyle + "'.");
		// The style is also published as a system property so that code with no preference access
		// can read it.
		System.getProperties().put ("ui_style", uiStyle);
	}

	private String storeModelname (Preferences prefs, SessionR3 session) throws OciException
	{
		// The group, instance and value ids are passed on exactly as given.
		Group systemGroup = session.getGroup (OCI.G_SYSTEM, 0);
		Instance system = systemGroup.getInstance (0);
		String modelName = system.getStringValue (OCI.A_NAME);

		prefs.put ("modelname", modelName);
		prefs.flush ();

		return modelName;
	}
	
	private String storeModelversion (Preferences prefs) throws IOException
	{
		FileInputStream systemfile = new FileInputStream (SYSTEMVERSIONFILE);
		Properties props = new Properties ();
		try
		{
			props.load (systemfile);
		}
		finally
		{
			systemfile.close ();
		}
		// When the file has no AboutBoxVersion entry, an empty version is stored. When the file is
		// missing, the IOException stops setup.
		String result = props.getProperty ("AboutBoxVersion", "");

		prefs.put ("modelversion", result);
		prefs.flush ();
		
		return result;
	}

	private String storeUIStyle (Preferences prefs, String modelName)
	{
		boolean isOcean = OCEAN_ENABLED_DEVICES.contains (modelName);

		String uiStyle;
		if (isOcean)
		{
			uiStyle = "ocean";
		}
		else { uiStyle = "vanilla"; }
		
		prefs.put ("ui_style", uiStyle);
		prefs.flush ();
		
		return uiStyle;
	}
}
