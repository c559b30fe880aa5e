package com.syveno.accountlogic.control.style;

/**
 * This style implements the Vanilla style
 */
public class VanillaStyle extends AbstractStyle
{
	/**
	 * Return the Vanilla style
	 */
	public String doGetStylesheet()
	{
		// Result is getPath(), "vanilla" and getFilename() joined by slashes, e.g. "css" and
		// "main.css" give "css/vanilla/main.css".
		return getPath() + "/" + "vanilla" + "/" + getFilename();
	}
}
