/*
 * Base for objects that work inside a session: it keeps the session, and through OciR3Object that
 * session's api.
 */
package com.syveno.accountlogic.boundary.ociimpl;

/**
 * OCI interface session object base class.
 */
abstract class SessionObject extends OciR3Object
{


    protected OciR3Session session;
    
    
    
    protected SessionObject(OciR3Session session)
    {
        super(session);
        this.session = session;
    }
    
    protected SessionObject(SessionObject so)
    {
        this(so.session);
    }
}
