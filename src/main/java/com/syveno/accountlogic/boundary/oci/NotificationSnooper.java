package com.syveno.accountlogic.boundary.oci;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to snoop for an event event on an
 * event.
 * This is an internal class of the OciNano ExD layer.
 *
 */
class NotificationSnooper implements Runnable
{
    /**
     * Passed unchanged as the wait argument of ociNotificationWait.
     */
    private final int WAIT_TIME = OciConstants.OCI_WAITFOREVER;

    private Log logger = LogFactory.getLog( getClass() );

    private Connection connection;

    private NotificationQueue queue;

    /**
     * @param connection   the connection the NotificationSnooper is bound to.
     * @param queue        the queue that receives the notifications.
     */
    NotificationSnooper( Connection connection, NotificationQueue queue )
    {
        this.connection = connection;
        this.queue = queue;
    }

    /**
     * Starts looping ..
     */
    public void run()
    {
        boolean stop = false;
        // The loop ends only on OCI_ECONN or OCI_ECONNLOST. After every other error the wait is
        // retried after a pause, so a persistent error does not keep the thread busy.
        while( ! stop )
        {
            try
            {
                waitEvent();
            }
            catch( OciCallException err )
            {
                switch( err.getErrorCode() )
                {
                    // de wait heeft z'n timeout gehad, niet erg (logger.debug(err)?)
                    case OciConstants.OCI_EFAIL:
                        // This break leaves only the switch, so the loop waits again.
                        pause();
                        break;

                    // de wait is prematuur gestopt
                    case OciConstants.OCI_ECONN:
                    case OciConstants.OCI_ECONNLOST:
                    {
                        // Printed to standard output, not to the logger.
                        System.out.println( "stop" );
                        stop = true;
                        break;
                    }

                    default:
                    {
                        logger.error( "Error while waiting for OCI event", err );
                        pause();
                    }
                }
            }
            catch( OciException e )
            {
                // An OciException that is not an OciCallException never stops the loop.
                logger.error( "Error while waiting for OCI event", e );
                // TODO: bepaal wat en of je iets met de exception moet doen
                pause();
            }
        }
    }

    /**
     * Waits a second before the wait is tried again after an error.
     */
    private void pause()
    {
        try {
            Thread.sleep( 1000 );
        }
        catch (InterruptedException e) {
            /* empty */
        }
    }

    /**
     *  Wait for the next occurrence of the next notification event.
     *
     *  @throws    OciCallException    Generiek probleem bij de OCI connectie.
     *                                 bijv. als de netwerkverbinding verbroken wordt
     */
    private void waitEvent()
    throws OciException
    {
        OCI oci = connection.getOci();
        // Read on every wait, not cached.
        int connectionId = connection.getId();
        // A fresh object per wait, so a notification already in the queue is never overwritten.
        NotificationData data = new NotificationData();
        // Only queued when the wait reports that a notification arrived.
        if (oci.ociNotificationWait( connectionId, WAIT_TIME, data ))
        {
            queue.put( data );
        }
    }
}
