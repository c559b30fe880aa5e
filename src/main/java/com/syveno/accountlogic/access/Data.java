/*
 * Exposes the last-modified time of data served by DataRetrievalServlet, which treats negative
 * values as unknown.
 */
package com.syveno.accountlogic.access;

public interface Data {

    public long getLastModified();
}
