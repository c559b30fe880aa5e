package com.syveno.accounting.control.content;

import java.io.IOException;

/**
 * The XML declaration and document type of an XML answer whose DTD this server serves.
 */
public class XmlHeader {
    private final String rootElement;
    private final String publicId;

    public XmlHeader(String rootElement, String publicId) {
        this.rootElement = rootElement;
        this.publicId = publicId;
    }

    /**
     * @return the declaration and the document type, the DTD at <code>dtdPath</code> on this server
     */
    public String getAsXml(String serverName, int serverPort, String dtdPath) throws IOException {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE " + rootElement + " PUBLIC \"" + publicId
                + "\" \"http://" + serverName + ":" + serverPort + dtdPath + "\">\n";
    }
}
