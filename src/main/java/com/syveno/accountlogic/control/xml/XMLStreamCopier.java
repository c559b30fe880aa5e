package com.syveno.accountlogic.control.xml;

import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.ProcessingException;

import java.io.File;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.w3c.dom.Document;

/**
 * This class copies a stream according to a given set of rules
 * <p>
 * A set of <i>rules</i> are given to this class in the form of 
 * XMLCopyRule implementations; when a document is transfered to 
 * an output stream using the <code>copy()</code> method, each rule 
 * is consecutively applied to the original document to create the 
 * final result.
 * </p>
 */
public class XMLStreamCopier
{
	/**
	 * All rules must be stored in this set
	 */
	private Set rules;
	
	/**
	 * Creates a new <code>XMLStreamCopier</code>
	 */
	public XMLStreamCopier()
	{
		// A HashSet gives no defined order for applying rules, so rules must not depend on each
		// other's order. Adding the same instance twice keeps it once.
		rules = new HashSet();
	}
	
	/**
	 * This adds a rule to the copier
	 */
	public void addCopyRule(XMLCopyRule rule)
	{
		rules.add(rule);
	}
	
	/**
	 * This copies the defined file using all rules on it.
	 * @param xmlFile The XML file to copy
	 * @param out the output stream to copy the xml file to
	 */
	public void copy(File xmlFile, OutputStream out) throws ProcessingException
	{
		try
		{
			// parse the document
			Document doc = DocumentUtils.parseFromFile(xmlFile);
			
			// iterate through all rules and apply them
			Iterator rulesIterator = rules.iterator();
			while (rulesIterator.hasNext())
			{
				XMLCopyRule rule = (XMLCopyRule) rulesIterator.next();
				
				// apply the document
				rule.setXMLDocument(doc);
				// Each rule gets the document returned by the rule before it; with no rules the
				// parsed document is written unchanged.
				doc = rule.applyRule();
			}
			
			// write the document to the output stream
			Properties properties = new Properties();
			// The output carries no XML declaration.
			properties.setProperty("omit-xml-declaration", "yes"); //$NON-NLS-2$ //$NON-NLS-1$
			DocumentUtils.writeToOutputStream(doc, out, properties);
		}
		catch (Exception ex)
		{
			// Parse, rule and write failures all surface as ProcessingException.
			throw new ProcessingException(ex);
		}
	}
}
