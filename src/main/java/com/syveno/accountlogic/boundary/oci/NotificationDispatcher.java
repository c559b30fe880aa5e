package com.syveno.accountlogic.boundary.oci;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the class that forwards a notification event to the NotificationHandler
 * associated with the Session to which the event must be forwarded.
 *
 *
 */
public class NotificationDispatcher implements Runnable
{
    private Log logger = LogFactory.getLog( getClass() );
    private NotificationQueue    queue;
    private Connection   connection;



    public NotificationDispatcher( Connection connection, NotificationQueue queue )
    {
        this.connection = connection;
        this.queue = queue;
    }

    /**
     * The execution of the thread starts here.
     */
    public void run()
    {
        try
        {
            for (;;)
            {
                // Blocks until the snooper queues a notification.
                NotificationData notification = queue.get();
                // A notification for a session that is no longer registered is dropped silently.
                SessionR2 session = connection.findSession( notification.sessionId );
                if (session!=null)
                {
                    // Runs on the dispatcher thread, so a slow listener delays every later
                    // notification for the connection.
                    session.fireNotification( notification );
                }
            }
        }
        catch (InterruptedException e)
        {
            // ok, thread wants to stop
            logger.debug( "NotificationDispatcher's loop was interrupted" );
        }
    }
}
