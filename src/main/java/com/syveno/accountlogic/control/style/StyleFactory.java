package com.syveno.accountlogic.control.style;

import java.util.HashMap;
import java.util.Map;

/**
 * A factory class for different styles.
 * <p>
 * This factory gets one style and returns depending on the chosen style
 * the correct one and its config.
 * </p>
 */
public class StyleFactory
{

	/**
	 * The UI Style
	 */
	private static final String uiStyle;
	
	/**
	 * All supported styles will be put to this map
	 */
	private static Map supportedStyles = new HashMap();
	
	static
	{
		String defaultStyle = "vanilla";
		// The ui_style system property is read once, when the class loads; changing it later has
		// no effect.
		uiStyle = System.getProperty("ui_style", defaultStyle);
		
		/* Supported Styles */
		supportedStyles.put("ocean", new OceanStyle());
		supportedStyles.put("vanilla", new VanillaStyle());
	}
	
	/**
	 * Depending on the system property the static
	 * style will be returned.
	 */
	public static Style getUIStyle()
	{
		// Only "ocean" and "vanilla" are registered, so any other ui_style value makes this return
		// null.
		return (Style) supportedStyles.get(uiStyle);
	}
	
	/**
	 * Return true if "ocean" style is currently used
	 */
	public static boolean isOceanStyle()
	{
		return "ocean".equals(uiStyle);
	}
}
