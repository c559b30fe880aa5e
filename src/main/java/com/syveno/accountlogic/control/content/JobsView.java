package com.syveno.accountlogic.control.content;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

/**
 * Jobs view to display.
 */
public interface JobsView {

    /**
     * write HTML to writer.
     * @param writer_p writer
     * @throws IOException IOException
     */
    void writeHTML(Writer writer_p) throws IOException;

    /**
     * set locale.
     * @param locale_p locale
     */
    void setLocale(Locale locale_p);
    
    /**
     * Returns the time of the view's last change as a long.
     */
    long getLastModified();
}
