package com.syveno.accountlogic.boundary.oci;

/**
 * Creates the session object for a login on a Connection.
 */
public interface SessionFactory
{
    SessionR2 createSession( int id, Connection connection ) throws OciException;
}
