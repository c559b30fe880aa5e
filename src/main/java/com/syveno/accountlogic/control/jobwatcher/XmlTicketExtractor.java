package com.syveno.accountlogic.control.jobwatcher;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads the XML ticket of an account job, such as
 * <code>&lt;info&gt;&lt;accountlogic&gt;&lt;_UID&gt;..</code>: the fields are the children of the
 * element at the path (<code>/info/accountlogic</code>, the preference <code>ojt_xpath</code>).
 */
public class XmlTicketExtractor implements TicketExtractor {
    private String path;

    public XmlTicketExtractor(String path) {
        this.path = path;
    }

    public Map extract(String ticket) throws ExtractionException {
        Map map = new HashMap();
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(
                    new InputSource(new StringReader(ticket)), new TicketValueCollector(path, map));
        } catch (SAXException e) {
            throw new ExtractionException(e.getMessage(), e);
        } catch (IOException e) {
            throw new ExtractionException(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            throw new ExtractionException(e.getMessage(), e);
        }
        return map;
    }
}
