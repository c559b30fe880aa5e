/*
 * Connection backed by an OciAPI: construction opens the connection through the API, end closes it
 * by id, and startSession opens sessions bound to this connection. Identity is the numeric id
 * alone.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.Connection;
import com.syveno.accountlogic.boundary.oci3.OciException;
import com.syveno.accountlogic.boundary.oci3.SessionR3;

public class OciR3Connection
	extends OciR3Object
	implements Connection
{
    private int id;
    private String hostname;
    
    OciR3Connection(
				OciAPI api,
				String hostname,
				String description,
				String extra_config,
				int watchtime)
			throws OciException
	{
		super(api);
		this.hostname = hostname;
		// This object is handed to the API here, and setId is the only way id changes, so id stays
		// 0 until it is set.
		api.startConnection(hostname, description, extra_config, watchtime, this);
    }        	
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public int getId()
	{
		return id;    
	}
	
	public void	end()
		throws OciException
	{
	    api.endConnection(id);
    }
		
	public SessionR3 startSession(
				String username,
				String password,
				int sessiontype)
			throws OciException
	{
	    return new OciR3Session(this, username, password, sessiontype);
    }
    
	/**
	 * Equality and hash use only id, so two connections to different hosts with the same id
	 * compare equal.
	 */
	public int hashCode()
	{
	    return id;
	}
	
	public boolean equals(Object other)
	{
	    if (other == this) return true;
	    if (other instanceof OciR3Connection) {
	        OciR3Connection conn = (OciR3Connection)other;
	        return id == conn.id;
	    }
	    return false;
	}

	public String toString()
	{
	    StringBuffer buffer = new StringBuffer();
	    buffer.append(hostname);
	    buffer.append(':');
	    buffer.append(id);
	    return new String(buffer);
	}
}
