package com.syveno.accountlogic.control.xml;

import com.syveno.accounting.util.ProcessingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * An abstract super class for copy rules
 */
public abstract class AbstractXMLCopyRule implements XMLCopyRule
{
	/**
	 * The document to use
	 */
	protected Document doc;
	
	/**
	 * The logger
	 */
	protected Log logger = LogFactory.getLog(AbstractXMLCopyRule.class);
	
	/**
	 * Set the document used by this rule
	 */
	public void setXMLDocument(Document doc)
	{
		// Must be called before applyRule, which works on this document.
		this.doc = doc;
	}
		
	/**
	 * Returns the document that the next rule or the writer should use.
	 */
	public abstract Document applyRule() throws ProcessingException;
}
