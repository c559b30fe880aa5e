/*
 * Parses files into DOM documents, creates empty ones, reads and sets values by XPath, and writes
 * documents through a JAXP Transformer. Every parsed and new document comes from newBuilder, whose
 * entity resolver answers each external entity, such as a DTD, with empty content, so a document
 * that names a DTD on a server parses without fetching it. Each XPath look-up creates a new
 * XPathFactory and XPath, and XPath errors are rethrown as TransformerException, so callers handle
 * a single exception type.
 */
package com.syveno.accounting.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DOM helpers: parsing without namespaces and without fetching external DTDs, XPath look-ups and
 * writing.
 */
public class DocumentUtils {

    private static DocumentBuilder newBuilder() {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    // The empty input replaces the fetched entity, so the declarations of an
                    // external DTD have no effect on the parsed document.
                    return new InputSource(new StringReader(""));
                }
            });
            return builder;
        } catch (ParserConfigurationException e) {
            // The factory's default configuration is expected to work, so a failure here is thrown
            // unchecked.
            throw new IllegalStateException(e.toString());
        }
    }

    public static Document parseFromFile(String path) throws DocumentException, IOException {
        return parseFromFile(new File(path));
    }

    public static Document parseFromFile(File file) throws DocumentException, IOException {
        try {
            // A new builder is made for each call, since a DocumentBuilder is not thread-safe.
            return newBuilder().parse(file);
        } catch (SAXException e) {
            throw new DocumentException("Could not parse " + file + ": " + e.getMessage(), e);
        }
    }

    /** @return an empty document with the given root element */
    public static Document newDocument(String rootElementName) {
        Document doc = newDocument();
        doc.appendChild(doc.createElement(rootElementName));
        return doc;
    }

    /** @return an empty document without a root element */
    public static Document newDocument() {
        return newBuilder().newDocument();
    }

    public static NodeList getNodeList(Node context, String xpath) throws TransformerException {
        try {
            return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, context, XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            throw new TransformerException(e);
        }
    }

    /** @return the text of the first node the path selects, or null when it selects none */
    public static String getValue(Node context, String xpath) throws TransformerException {
        NodeList nodes = getNodeList(context, xpath);
        // For an element getTextContent joins the text of all its descendants, and for an
        // attribute it gives the value: "/versioninfo/version" on a versioninfo element holding
        // version 2.0.2 gives "2.0.2".
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    public static int getIntValue(Node context, String xpath) throws TransformerException {
        // The text is trimmed before parsing, so " 42 " gives 42; a path that selects nothing
        // yields null and so a NullPointerException, and text that is not a number yields a
        // NumberFormatException.
        return Integer.parseInt(getValue(context, xpath).trim());
    }

    /** Sets the value of the first attribute, or the text of the first element, the path selects. */
    public static void setValue(Node context, String xpath, String value) throws TransformerException, ProcessingException {
        NodeList nodes = getNodeList(context, xpath);
        if (nodes.getLength() == 0) {
            // Unlike getValue, a path that selects nothing is an error, as there is no node to
            // write to.
            throw new ProcessingException("No node at " + xpath);
        }
        Node node = nodes.item(0);
        // An attribute takes the value as it is; any other node has its content replaced, which
        // removes an element's children.
        if (node instanceof Attr) {
            ((Attr) node).setValue(value);
        } else {
            node.setTextContent(value);
        }
    }

    public static void writeToOutputStream(Document doc, OutputStream out) throws ProcessingException {
        // With no properties the transformer's default output settings apply.
        writeToOutputStream(doc, out, new Properties());
    }

    /** Writes a document, with JAXP output properties ({@link javax.xml.transform.OutputKeys}). */
    public static void writeToOutputStream(Document doc, OutputStream out, Properties outputProps)
            throws ProcessingException {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // Each property, such as indent or encoding, is set before the transform; an unknown
            // key makes setOutputProperty throw IllegalArgumentException.
            for (Iterator i = outputProps.keySet().iterator(); i.hasNext();) {
                String key = (String) i.next();
                t.setOutputProperty(key, outputProps.getProperty(key));
            }
            t.transform(new DOMSource(doc), new StreamResult(out));
        } catch (TransformerException e) {
            throw new ProcessingException(e);
        }
    }
}
