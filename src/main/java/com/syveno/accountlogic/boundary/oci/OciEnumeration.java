/*
 * Base for walking OCI results element by element. Subclasses move to the next element in doNext
 * and release the enumeration in doClose. This class caches the current element's attribute map,
 * so after each next() the values are fetched once, on the first attribute lookup.
 */
package com.syveno.accountlogic.boundary.oci;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import com.syveno.accounting.util.DateUtils;

/**
 * An enumeration over OCI results. Each next() loads the next element's result handle; its
 * values are read as with OciValueGetter. close() ends the enumeration once.
 */
public abstract class OciEnumeration extends OciValueGetter
{
    private boolean closed = false;
    /**
     * Values of the current element, keyed by Integer attribute id; null until the first read
     * after each next().
     */
    private Map     current;

    protected OciEnumeration( SessionR2 session, int[] fetchedAttributes )
    {
        super( session, fetchedAttributes );
    }

    public abstract boolean doNext() throws OciException;

    public abstract void doClose() throws OciException;

    public boolean next()
    throws OciException
    {
        current = null;
        return doNext();
    }

    public void close()
    throws OciException
    {
        // The flag is set before doClose, so a second close does nothing even when the first
        // doClose threw.
        if (closed)
            return;
        closed = true;
        doClose();
    }

    private Object getValue( int attributeId )
    throws OciException
    {
        if (current==null)
            current = getValueMap();
        return current.get( new Integer( attributeId ) );
    }

    /**
     * @return the value, or 0 when it was not delivered
     */
    public int getIntValue( int attributeId )
    throws OciException
    {
        Integer value = (Integer)getValue( attributeId );
        return value!=null ? value.intValue() : 0;
    }

    public String getStringValue( int attributeId )
    throws OciException
    {
        return (String)getValue( attributeId );
    }

    public Date getDateValue( int attributeId )
    throws OciException
    {
        try
        {
            return DateUtils.parseOciDate( getStringValue( attributeId ) );
        }
        catch (ParseException ex)
        {
            // Only the parse message is kept, not the ParseException as cause.
            throw new OciException( ex.getMessage() );
        }
    }
}
