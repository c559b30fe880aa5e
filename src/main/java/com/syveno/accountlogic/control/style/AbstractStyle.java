package com.syveno.accountlogic.control.style;

/**
 * Base of the styles: splits a path into its folder and file name, and lets the style put its own
 * folder between them.
 */
public abstract class AbstractStyle implements Style
{
    private String path;
    private String filename;

    /**
     * Return the path of a file in this style, e.g. "/about.xsl" gives "/vanilla/about.xsl"
     */
    public synchronized String getStylesheet(String xmlpath)
    {
        int slash = xmlpath.lastIndexOf('/');
        path = slash < 0 ? "" : xmlpath.substring(0, slash);
        setFilename(xmlpath.substring(slash + 1));
        return doGetStylesheet();
    }

    /**
     * Return the path of the current file name in this style
     */
    public abstract String doGetStylesheet();

    /**
     * Return the folder of the current path, without its last slash
     */
    public String getPath()
    {
        return path;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public String getFilename()
    {
        return filename;
    }
}
