/*
 * Represents one session on a connection. The constructor opens the session through
 * api.startSession and passes this object along, while the session id is written only through
 * setId. Groups and transactions created here carry this session as their context. Equality and
 * hashing rest on the id plus the connection.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.Group;
import com.syveno.accountlogic.boundary.oci3.OciException;
import com.syveno.accountlogic.boundary.oci3.SessionR3;
import com.syveno.accountlogic.boundary.oci3.Transaction;

/**
 * OCI interface session implementation.
 */
class OciR3Session extends OciR3Object
    implements SessionR3
{



    private int id;
    private OciR3Connection connection;
    
    
    
    
    OciR3Session(OciR3Connection connection, String user, String password,
                       int sessionType) throws OciException
    {
        // The connection is itself an OciR3Object, so the session shares the connection's api.
        super(connection);
        
        this.connection = connection;

        // Because id is written only by setId, it keeps its default 0 until setId is called.
        api.startSession(
            connection.getId(),
            user, password, sessionType,
            this);
    }
    
    

    void setId(int id)
    {
        this.id = id;
    }



    /**
     * Gets the id of the session which is assigned by OCI.
     *
     * @return the session id (<code>0</code> if not yet assigned)
     */
    public int getId()
    {
        return id;
    }
    
    
    /**
     * Ends the session by calling <code>endSession</code>
     * for the connection.
     */
    public void end() throws OciException
    {
        // Uses the connection id and this session's id as they stand when end is called.
        api.endSession(connection.getId(), this.id);
    }



    public Group getGroup(int id, int copyId)
                                                                         throws OciException
    {
        // Each call builds a new group object; nothing is cached.
        return new OciR3Group(this, id, copyId);
    }

    
    OciR3Connection getConnection()
    {
        return connection;
    }



    public Transaction startTransaction()
                                                        throws OciException
    {
        // The OciR3Transaction constructor calls api.startTransaction, so this call opens a
        // transaction.
        return new OciR3Transaction(this);
    }
        

    
    //
    // java.lang.Object implementation
    //
    

    /**
     * Simply returns the session id.
     */
    public int hashCode()
    {
        // Sessions on different connections can share an id and so a hash; equals still tells them
        // apart by connection.
        return id;
    }
    
    /**
     * Connection.equals(obj.connection) && id == obj.id
     */    
    public boolean equals(Object obj)
    {
        boolean result = false;

        if (obj == this)
            result = true;

        else if (obj instanceof OciR3Session) {
            OciR3Session session = (OciR3Session)obj;

            // Both the session id and the connection must match.
            result =
                id == session.id
                && connection.equals(session.connection);
        }
        
        return result;
    }

    /**
     * <code>connection:session.id</code>
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer();

        result.append(connection.toString());
        result.append(':');
        result.append(id);

        return new String(result);
    }
}
