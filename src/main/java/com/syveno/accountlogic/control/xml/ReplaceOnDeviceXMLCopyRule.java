package com.syveno.accountlogic.control.xml;

/**
 * This rule replaces the value "ondevice" of the attribute 'required' of
 * the tag 'field' with the value "no".
 */
public class ReplaceOnDeviceXMLCopyRule extends ReplaceXMLCopyRule
{
	/**
	 * Creates a new <code>ReplaceOnDeviceXMLCopyRule</code>
	 */
	public ReplaceOnDeviceXMLCopyRule()
	{
		// Only fields/field nodes whose required attribute is exactly "ondevice" change to "no";
		// other values stay as they are.
		super("fields/field", "required", "ondevice", "no");
	}
}
