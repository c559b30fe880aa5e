package com.syveno.accountlogic.boundary.oci;

import java.util.HashMap;
import java.util.Map;

import com.syveno.accounting.util.Preferences;

/**
 * Hands out R2 sessions: one Connection per host, and a new login for every getSession. The
 * caller closes the session when done. A session that listens to notifications gets a connection of
 * its own (connect), as the connection's notification thread looks its sessions up while requests
 * log in and out. Connections go through the OCIFactory named by the preference "ocifactory";
 * when that is unset, through the native OciTalker.
 */
public class SessionPool
{
    private static final String DESCRIPTION = "AccountLogic";
    private static final String USERNAME    = "AccountLogic";
    private static final String PASSWORD    = "";

    private static final SessionPool sharedInstance = new SessionPool();

    /**
     * Host name to its Connection.
     */
    private Map connections = new HashMap();

    public static SessionPool getSharedInstance()
    {
        return sharedInstance;
    }

    public synchronized SessionR2 getSession( String hostname )
    throws OciException
    {
        Connection connection = (Connection)connections.get( hostname );
        if (connection==null || !connection.isConnected())
        {
            connection = connect( hostname );
            connections.put( hostname, connection );
        }
        return login( connection );
    }

    /**
     * Opens a new connection to the host, outside the pool.
     */
    public static Connection connect( String hostname )
    throws OciException
    {
        String factory = Preferences.systemRoot().get( "ocifactory", "" );
        if ("".equals( factory ))
            return Connection.connect( hostname, DESCRIPTION );
        try
        {
            return Connection.connect( hostname, DESCRIPTION, (OCIFactory)Class.forName( factory ).newInstance() );
        }
        catch (ClassNotFoundException ex)
        {
            throw new OciException( "Cannot create OCI factory " + factory + ": " + ex );
        }
        catch (InstantiationException ex)
        {
            throw new OciException( "Cannot create OCI factory " + factory + ": " + ex );
        }
        catch (IllegalAccessException ex)
        {
            throw new OciException( "Cannot create OCI factory " + factory + ": " + ex );
        }
    }

    public static SessionR2 login( Connection connection )
    throws OciException
    {
        return connection.login( USERNAME, PASSWORD );
    }
}
