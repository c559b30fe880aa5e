package com.syveno.accountlogic.control.xml;

import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.ProcessingException;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is a template class for a 'ReplaceXMLRule'
 */
public class ReplaceXMLCopyRule extends AbstractXMLCopyRule
{
	
	/**
	 * The node expression which point to the nodes
	 */
	private String nodeExpression;
	
	/**
	 * The name of the xml entry's value which must be replaced
	 */
	private String attributeName;
	
	/**
	 * The value which must be replaced
	 */
	private String oldValue;
	
	/**
	 * The new value for the xml entry
	 */
	private String newValue;
	
	/**
	 * Creates a new <code>ReplaceXMLCopyRule</code>
	 */
	public ReplaceXMLCopyRule(String nodeExpression, String attributeName, String oldValue, String newValue)
	{
		this.nodeExpression = nodeExpression;
		// Stored with an "@" prefix so it addresses the attribute, e.g. "required" becomes
		// "@required".
		this.attributeName = "@" + attributeName;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}
	
	/**
	 * Replaces the old attribute value with the new one on all matching nodes
	 */
	public Document applyRule() throws ProcessingException
	{
		try
		{
			NodeList nodes = DocumentUtils.getNodeList(doc, nodeExpression);
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Node node = nodes.item(i);
				String value = DocumentUtils.getValue(node, attributeName);
				// A missing attribute never matches. oldValue must not be null, or this line
				// throws.
				if (oldValue.equals(value))
				{
					DocumentUtils.setValue(node, attributeName, newValue);
				}
			}
		}
		catch (TransformerException tex)
		{
			logger.error("Could not parse the document."); //$NON-NLS-1$
			throw new ProcessingException(tex);
		}
		// The document passed in is changed in place and returned, not copied.
		return doc;
	}
}
