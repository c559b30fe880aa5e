package com.syveno.accountlogic.boundary.oci;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An OCI R2 session, made by Connection.login. Commands run through execute, and the
 * notifications the session registers for reach its listeners on the connection's dispatcher
 * thread, with the session as the event source.
 */
public class SessionR2
{
    private int         id;
    private Connection  connection;

    /**
     * Notification id (Integer) to the List of its listeners.
     */
    private Map         listeners = new HashMap();

    SessionR2( int id, Connection connection )
    {
        this.id = id;
        this.connection = connection;
    }

    public int getId()
    {
        return id;
    }

    public Connection getConnection()
    {
        return connection;
    }

    public OCI getOci()
    {
        return connection.getOci();
    }

    public Object execute( Command cmd )
    throws OciException
    {
        return cmd.execute( this );
    }

    public OciEnumeration execute( EnumCommand cmd )
    throws OciException
    {
        return (OciEnumeration)cmd.execute( this );
    }

    /**
     * Logs out and leaves the connection. When the logout fails the session stays registered with
     * the connection.
     */
    public synchronized void close()
    throws OciException
    {
        getOci().ociLogout( id );
        connection.unregisterSession( this );
    }

    /**
     * Registers the listener for a notification id and starts the connection's notification
     * threads.
     */
    public void addNotificationListener( int notificationId, NotificationListener listener )
    throws OciException
    {
        Integer key = new Integer( notificationId );
        synchronized (listeners)
        {
            List list = (List)listeners.get( key );
            if (list==null)
            {
                getOci().ociNotificationAdd( id, notificationId );
                list = new ArrayList();
                listeners.put( key, list );
            }
            list.add( listener );
        }
        connection.startNotificationSnooper();
    }

    void fireNotification( NotificationData data )
    {
        List list;
        synchronized (listeners)
        {
            list = (List)listeners.get( new Integer( data.notificationId ) );
            if (list==null)
                return;
            list = new ArrayList( list );
        }
        NotificationEvent event = new NotificationEvent( this, data.notificationId, data.arg1, data.arg2 );
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            ((NotificationListener)iterator.next()).notificationReceived( event );
        }
    }

    public String toString()
    {
        return "SessionR2 { id=" + id + " }";
    }
}
