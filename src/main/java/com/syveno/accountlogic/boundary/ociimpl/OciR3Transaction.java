/*
 * Starts a transaction in its constructor and lets it be cancelled, checked or ended. Each call
 * forwards only the session's connection id and session id to the matching API method. The object
 * holds no transaction id of its own, so the server identifies the transaction by connection and
 * session.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.OciException;
import com.syveno.accountlogic.boundary.oci3.Transaction;

/**
 * OCI transaction implementation.
 */
class OciR3Transaction extends SessionObject
    implements Transaction
{

    OciR3Transaction(OciR3Session session) throws OciException
    {
        super(session);

        api.startTransaction(
            session.getConnection().getId(),
            session.getId());
    }

    
    public void cancel() throws OciException
    {
        api.cancelTransaction(
            session.getConnection().getId(),
            session.getId());
    }
    

    public void check() throws OciException
    {
        api.checkTransaction(
            session.getConnection().getId(),
            session.getId());
    }

    
    public void end() throws OciException
    {
        api.endTransaction(
            session.getConnection().getId(),
            session.getId());
    }
}
