/*
 * SAX handler that copies the text of each direct child of the element at nodePath into the map,
 * keyed by the child's qName. pathBuffer holds the current path, such as /a/b, and currentText
 * gathers the open field's characters. startDocument must run first because it creates both
 * buffers.
 */
package com.syveno.accountlogic.control.jobwatcher;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class TicketValueCollector extends DefaultHandler
{
	private Map map;
	private StringBuffer pathBuffer;
	private String nodePath;
	private String currentField;
	private StringBuffer currentText;

	TicketValueCollector (String nodePath, Map map)
	{
		this.nodePath = nodePath;
		this.map = map;
	}

	public void startDocument ()
	{
		pathBuffer = new StringBuffer (128);
		currentText = new StringBuffer (256);
	}

	/**
	 * The path is compared before this element is appended, so with nodePath /ticket a <user>
	 * directly inside <ticket> becomes the field, and a deeper element throws.
	 */
	public void startElement (String uri, String localName, String qName, Attributes attributes)
		throws SAXException
	{
		currentText.setLength (0);
		String path = new String (pathBuffer);
		if (path.equals (nodePath)) { currentField = qName; }
		else if (path.startsWith (nodePath))
		{
			throw new SAXException ("Nested values not allowed");
		}
		else { currentField = null; }
		pathBuffer.append ("/");
		pathBuffer.append (qName);
	}

	/**
	 * Cutting one slash plus the name, 1 + 4 characters for </user>, restores the parent path. A
	 * field with no text is not put into the map.
	 */
	public void endElement (String uri, String localName, String qName)
	{
		// Trim the last part off
		pathBuffer.setLength (pathBuffer.length() - 1 - qName.length());
		if (currentField != null)
		{
			if (currentText.length() > 0)
			{
				map.put (currentField, currentText.toString());
			}
			currentField = null;
		}
	}

	public void characters (char[] ch, int start, int length)
	{
		if (currentField != null)
		{
			currentText.append (ch, start, length);
		}
	}

	public void ignorableWhitespace (char[] ch, int start, int length)
	{
		if (currentField != null)
		{
			currentText.append (ch, start, length);
		}
	}

}
