package com.syveno.accountlogic.control.style;

/**
 * Interface for styles
 * <p>
 * This is the interface that every style must implement
 * </p>
 */
public interface Style
{   
	/**
	 * Get the correct stylesheet used by the paths in the HTML documents
	 */
    public String getStylesheet(String xmlpath);
    
    /**
     * Sets the name where the stylesheet is located 
     */
    public void setFilename(String filename);
    
    /**
     * Return the file name of the stylesheet.
     */
    public String getFilename();
}
