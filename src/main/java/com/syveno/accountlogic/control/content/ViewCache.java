package com.syveno.accountlogic.control.content;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

/**
 * Keeps the rendered HTML of a jobs view and renders again only after the view reports a change.
 */
public class ViewCache
        implements ViewListener, JobsView
{
    /**
     * Initial StringWriter buffer of 8 KB. It grows if the rendered HTML is larger.
     */
    private static final int INITIAL_SIZE = 8 * 1024;

    /**
     * Get the cache.
     *
     * @return the cache or null if the cache is not initialized
     */
    private synchronized String getCache()
    {
        return cache;
    }

    /**
     * Set the cache, unless the view reported a change after the given count of changes.
     *
     * @param cache the cache or null to uninitialize the cache
     * @param changes the count of changes the cache was rendered after
     */
    private synchronized void setCache( String cache, int changes )
    {
        if( changes == this.changes )
        {
            this.cache = cache;
        }
    }

    /**
     * Write the HTML.
     *
     * @param writer the writer to write to
     * @exception IOException
     */
    public void writeHTML( Writer writer )
            throws IOException
    {
        // The check and the later set are not atomic. Callers that find no cache at the same time
        // each render the view, and the last setCache wins; HTML rendered before a change that the
        // view reported meanwhile is not kept.
        int changesSeen = changes;
        String result = getCache();
        if( result == null )
        {
            result = cacheContents();
            setCache( result, changesSeen );
        }
        if( result != null )
        {
            writer.write( result );
        }
    }

    /**
     * Set the locale.
     *
     * @param locale the locale
     */
    public void setLocale( Locale locale )
    {
        view.setLocale( locale );
    }

    /**
     * Get the last modified date.
     *
     * @return the last modified date
     */
    public long getLastModified()
    {
        // -1 until the first viewChanged, then the view's own value.
        return lastModified;
    }

    /**
     * Cache the contents by storing the result of writeHTML() in a String and returning it.
     */
    private String cacheContents()
            throws IOException
    {
        StringWriter writer = new StringWriter( INITIAL_SIZE );
        try
        {
            view.writeHTML( writer );
            return writer.toString();
        }
        finally
        {
            writer.close();
        }
    }

    //-----------------------------------------------------------------------------

    /** Implementation of the ViewListener interface */
    public void viewChanged( ViewEvent evt )
    {
        // Clearing the cache makes the next writeHTML render the view again.
        synchronized( this )
        {
            changes++;
            cache = null;
        }
        // The event source must implement JobsView, or this cast throws ClassCastException.
        JobsView view = (JobsView)evt.getSource();
        lastModified = view.getLastModified();
    }

    //-----------------------------------------------------------------------------

    public ViewCache( AbstractJobsView view )
    {
        this.view = view;
        // Registering here means every change to the view clears this cache.
        view.addViewListener( this );
    }

    //-----------------------------------------------------------------------------

    private String cache;
    /** The count of changes the view reported. */
    private volatile int changes;
    private AbstractJobsView view;
    private long lastModified = -1;
}
