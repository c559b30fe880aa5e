/*
 * Manages one link to a controller through an OCI object: the static connect() builds the link and
 * retries the OCI connect call, and only a connected object is handed out. login() opens sessions
 * through the OCI and keeps them in a set. close() logs that set out before it disconnects, and
 * findSession() looks a session up by its id. startNotificationSnooper() starts two daemon threads
 * that share one queue: the snooper feeds notifications in, and the dispatcher hands each one to
 * the matching session.
 */
package com.syveno.accountlogic.boundary.oci;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Description of a connection to the Oce Controller Interface (OCI).
 * 
 */



public class Connection
{

    /**
     * 10 equals Thread.MAX_PRIORITY, so the snooper thread that waits on the OCI is favoured over
     * the dispatcher, which runs at 7.
     */
    private static final int    SNOOPER_PRIORITY       = 10;
    /**
     * Counts attempts, not pauses: the 30th failure rethrows without sleeping, so 29 pauses of 10
     * s give about 290 s plus the time of the calls themselves.
     */
    private static final int    MAX_CONNECT_RETRY      = 30;     // stop after 5 minutes

    private static final int    DISPATCHER_PRIORITY    = 7;

    private int                 id;
    private String              hostname;
    private String              description;
    private boolean             connected              = false;
    private OCI                 oci;

    private Set                 sessions;
    private Thread              notificationThread;
    private Thread              dispatcherThread;

    private static final SessionFactory DEFAULT_SESSION_FACTORY = new SessionFactory() {
        public final SessionR2 createSession( int id, Connection connection ) throws OciException {
            return new SessionR2( id, connection );
        }
    };

    /**
     * Each call returns OciTalker.sharedInstance, so all connections made with this factory share
     * that one OCI object.
     */
    static final OCIFactory     DEFAULT_OCI_FACTORY    = new OCIFactory() {
        public OCI createOCI() {
            return OciTalker.sharedInstance;
        }
    };

    // -- CONSTRUCTOR ------------------------------------------------
    public static Connection connect( String hostname, String description )
    throws OciException
    {
        return connect( hostname, description, DEFAULT_OCI_FACTORY );
    }

    public static Connection connect( String hostname, String description, OCIFactory factory )
    throws OciException
    {
        OCI oci = factory.createOCI();
        // The constructor only stores state, so the caller gets a Connection only after the OCI
        // accepted it; a final failure propagates instead.
        Connection result = new Connection( hostname, description, oci );
        result.connect();
        return result;
    }

    // -- PUBLIC STUFF -----------------------------------------------

    /**
     * Constructs a new connection to an Oce Controller.
     * 
     * An Oce Controller is identified by its host name and a description.
     * The returned connection is not yet connected to the controller.
     *
     * @param hostname the hostname of the Oce Controller.
     * @param description a free form description of the connection.
     */
    Connection( String hostname,
                          String description,
                          OCI oci )
    {
        // Stored in lower case, so the OCI receives the lowered name and getHostname() returns it
        // too.
        this.hostname = hostname.toLowerCase();
        this.description = description;
        this.oci = oci;
        sessions = new HashSet();
    }

    /** Actually connects to the Oce controller.
     */
    private void connect()
    throws OciException
    {
        if (connected)
        {
            throw new IllegalStateException( "Already connected." );
        }
        // On OciException the call is retried after 10 s, and an interrupt only cuts that pause
        // short. After MAX_CONNECT_RETRY failed attempts the last exception reaches the caller and
        // connected stays false.
        int retry = 0;
        for (;;)
        {
            try
            {

                // This id identifies the link in every later OCI call and in the notification
                // thread names.
                id = oci.ociConnect( hostname, description );
                break;
            }
            catch (OciException ex)
            {
                if (MAX_CONNECT_RETRY==++retry)
                    throw ex;
                try {
                    Thread.sleep( 10000 );
                }
                catch (InterruptedException e) {
                    /* empty */
                }
            }
        }
        connected = true;
    }

    /** Removes the specified session from the list of sessions held by the connection.
     *  @throws IllegalStateException when the session was never regsiterd with the connection.
     */
    void unregisterSession( SessionR2 session )
    {
        if (!sessions.remove( session ))
         throw  new IllegalStateException( "Requested to remove unregistered session." );
    }

    public void close()
    throws OciException
    {
        if (!connected)
        {
            throw new IllegalStateException( "Already disconnected." );
        }

        // Iterating over a copy keeps the loop valid if closing a session changes the set, for
        // example through unregisterSession().
        SessionR2[] array = new SessionR2[sessions.size()];
        array = (SessionR2[])sessions.toArray( array );
        for (int i = 0; i < array.length; i++)
        {
            SessionR2 session = array[i];
            try
            {
                session.close();
            }
            catch (OciException ex)
            {
                // ignore
            }
        }
        // A failed close is only detected here: any session still in the set means the disconnect
        // is skipped, connected stays true and close() can be called again.
        if (sessions.isEmpty())
        {
            oci.ociDisconnect( id );
            connected = false;
        }
        else
        {
            throw new OciException( "At least one of the sessions failed to log out." );
        }
    }

    /**
     * Gets the hostname of the controller specified in the connect() constructor call.
     */
    public String getHostname()
    {
        return hostname;
    }

    public boolean isConnected()
    {
        return connected;
    }

    public SessionR2 login( String username, String password )
    throws OciException
    {
        return login( username, password, null );
    }

    public SessionR2 login( String username, String password, SessionFactory factory )
    throws OciException
    {
        if (username==null)
        {
            throw new IllegalArgumentException( "username == null" );
        }
        if (password==null)
        {
            throw new IllegalArgumentException( "password == null" );
        }
        if(!connected)
        {
            throw new OciException( "Not connected" );
        }
        if (factory==null)
        {
            factory = DEFAULT_SESSION_FACTORY;
        }
        // The session is registered only after both the OCI login and the factory succeed; if
        // either throws, nothing is added to sessions.
        int id = this.oci.ociLogin( this.id, username, password );
        SessionR2 session = factory.createSession( id, this );
        sessions.add( session );
        return session;
    }

    public OCI getOci()
    {
        return oci;
    }

    public int getId() {
        return id;
    }

    public Collection getSessions()
    {
        // This is a read-only view of the live set, so it reflects later logins and closes.
        return Collections.unmodifiableSet( sessions );
    }

    SessionR2 findSession( int id)
    {
        // Linear search by OCI session id that returns null when no session matches; the
        // dispatcher uses that null to drop the notification.
        for (Iterator iterator = sessions.iterator(); iterator.hasNext();)
        {
            SessionR2 session = (SessionR2)iterator.next();
            if (session.getId()==id)
                return session;
        }
        return null;
    }

    synchronized void startNotificationSnooper()
    {
        // The synchronized method and this null check make repeat calls do nothing, so at most one
        // snooper and dispatcher pair runs per connection.
        if (notificationThread == null)
        {
            assert dispatcherThread == null : "Dispatcher thread already started";
            // One queue links the pair: the snooper puts what the OCI reports, and the dispatcher
            // takes it for the session named in the data.
            NotificationQueue queue = new NotificationQueueImpl();
            NotificationSnooper snooper = new NotificationSnooper( this, queue );
            NotificationDispatcher dispatcher = new NotificationDispatcher( this, queue );
            String snooperDesc = "NotificationSnooper { connection=" + id + "}";
            String dispatcherDesc = "NotificationDispatcher { connection=" + id + "}";
            notificationThread = new Thread( snooper, snooperDesc );
            notificationThread.setPriority( SNOOPER_PRIORITY );
            // Daemon threads do not keep the JVM alive once the other threads end.
            notificationThread.setDaemon( true );
            dispatcherThread = new Thread( dispatcher, dispatcherDesc );
            dispatcherThread.setPriority( DISPATCHER_PRIORITY );
            dispatcherThread.setDaemon( true );
            notificationThread.start();
            dispatcherThread.start();
        }
    }



    // -- OVERRIDES java.lang.Object ---------------------------------

    public int hashCode()
    {
        // A Connection equals only itself, so using id as the hash keeps equal objects on equal
        // hashes.
        return id;
    }

    public boolean equals( Object other )
    {
        return other==this;
    }

    /**
     * Not read for typical end-user consumption, but can be useful for debugging.
     *
     */
    public String toString()
    {
        return "Connection { id=" + id + " }";
    }
}
