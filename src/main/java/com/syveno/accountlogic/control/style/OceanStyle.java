package com.syveno.accountlogic.control.style;

/**
 * This style implements the Ocean style
 */
public class OceanStyle extends AbstractStyle
{
    /**
     * Return the Ocean style
     */
    public String doGetStylesheet()
    {
        // Result is getPath(), "ocean" and getFilename() joined by slashes, e.g. "css" and
        // "main.css" give "css/ocean/main.css".
        return getPath() + "/" + "ocean" + "/" + getFilename();
    }
}
