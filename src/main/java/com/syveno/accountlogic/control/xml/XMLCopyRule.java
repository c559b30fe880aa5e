package com.syveno.accountlogic.control.xml;

import com.syveno.accounting.util.ProcessingException;

import org.w3c.dom.Document;

/**
 * This interface is a template for an XML copy rule
 * <p> 
 * The role of this object is to add copy rules. You have the ability
 * to add one or more rules which will be applied on the XML document. 
 * </p>
 */
public interface XMLCopyRule
{
	/**
	 * Sets the XML source document
	 */
	public void setXMLDocument(Document doc);
	
	/**
	 * Apply the XML copy rules on the source document.
	 */
	public Document applyRule() throws ProcessingException;
}
