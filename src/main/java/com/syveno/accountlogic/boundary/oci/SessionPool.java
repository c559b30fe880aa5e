package com.syveno.accountlogic.boundary.oci;

import java.util.HashMap;
import java.util.Map;

import com.syveno.accounting.util.Preferences;

/**
 * Hands out R2 sessions: one Connection per host, and a new login for every getSession. The
 * caller closes the session when done. The connection goes through the OCIFactory named by the
 * preference "ocifactory"; when that is unset, through the native OciTalker.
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
        return getConnection( hostname ).login( USERNAME, PASSWORD );
    }

    private Connection getConnection( String hostname )
    throws OciException
    {
        Connection connection = (Connection)connections.get( hostname );
        if (connection==null || !connection.isConnected())
        {
            String factory = Preferences.systemRoot().get( "ocifactory", "" );
            if ("".equals( factory ))
                connection = Connection.connect( hostname, DESCRIPTION );
            else
                connection = Connection.connect( hostname, DESCRIPTION, createFactory( factory ) );
            connections.put( hostname, connection );
        }
        return connection;
    }

    private OCIFactory createFactory( String className )
    throws OciException
    {
        try
        {
            return (OCIFactory)Class.forName( className ).newInstance();
        }
        catch (Exception ex)
        {
            throw new OciException( "Cannot create OCI factory " + className + ": " + ex );
        }
    }
}
