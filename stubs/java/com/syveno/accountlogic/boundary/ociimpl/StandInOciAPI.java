/*
 * Stand-in for the native OCI R3 binding of the printer/scanner controller (NativeOci and the
 * library jni2oci, not on this machine): it answers over the simulated controller.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci.StandInController;
import com.syveno.accountlogic.boundary.oci3.ConnectionFactory;
import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.OciCallException;
import com.syveno.accountlogic.boundary.oci3.OciException;
import com.syveno.accountlogic.boundary.oci3.SubscriptionEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * STAND-IN for the native R3 binding (NativeOci): answers the OciAPI calls over the simulated
 * controller, StandInController. The preference "ocidriver" names this class; loading it registers
 * an OciR3Driver for "oci:jni2oci://", as NativeOciDriver does for the native library.
 * <p>
 * Attributes are read and written one at a time; a subscription receives an event for every
 * instance the controller adds to its group (the panel time-out alerts of group 111), and
 * eventWait blocks until one comes. Snapshots and transactions are not supported.
 */
public class StandInOciAPI implements OciAPI, StandInController.Listener
{
    static {
        ConnectionFactory.registerDriver( new OciR3Driver( "jni2oci", new StandInOciAPI( StandInController.sharedInstance() ) ) );
    }

    /** Queued when a subscription ends, so that a waiting eventWait ends. */
    private static final int[] ENDED = {};

    private final StandInController controller;
    /** Subscription handle to {session, group, copy} and to its event queue. */
    private final Map<Integer, int[]> subscriptions = new HashMap<>();
    private final Map<Integer, BlockingQueue<int[]>> events = new HashMap<>();
    private int nextId = 1;
    private int nextEvent = 1;

    private StandInOciAPI( StandInController controller )
    {
        this.controller = controller;
        controller.addListener( this );
    }

    public synchronized void startConnection( String hostname, String description, String extra_config,
            int watchtime, OciR3Connection connection )
    {
        connection.setId( nextId++ );
    }

    public void endConnection( int connectionId )
    {
    }

    public synchronized void startSession( int connectionId, String username, String password, int sessionType,
            OciR3Session session )
    {
        session.setId( nextId++ );
    }

    /** Ends the session's subscriptions. */
    public synchronized void endSession( int connectionId, int sessionId )
    {
        Integer[] handles = subscriptions.keySet().toArray( new Integer[0] );
        for (int i = 0; i < handles.length; i++)
            if (subscriptions.get( handles[i] )[0] == sessionId)
                eventUnsubscribe( sessionId, handles[i] );
    }

    public void getOneAttribute( int sessionId, int groupId, int copyId, int instanceId, int attributeId,
            AttributeWrapper attributes )
    {
        Object value = controller.getR3( groupId, copyId, instanceId, attributeId );
        if (value instanceof Integer)
            attributes.setIntValue( attributeId, ((Integer)value).intValue() );
        else if (value instanceof String)
            attributes.setStringValue( attributeId, (String)value );
        else if (value instanceof int[]) {
            int[] iref = (int[])value;
            attributes.setInstanceRefValue( attributeId, iref[0], iref[1], iref[2] );
        }
    }

    public void setOneAttributeString( int sessionId, int groupId, int copyId, int instanceId, int attributeId,
            String value )
    {
        controller.setR3( groupId, copyId, instanceId, attributeId, value );
    }

    public void setOneAttributeInt( int sessionId, int groupId, int copyId, int instanceId, int attributeId,
            int value )
    {
        controller.setR3( groupId, copyId, instanceId, attributeId, Integer.valueOf( value ) );
    }

    public synchronized void eventSubscribe( int sessionId, int groupId, int copyId, int queueSize, int flags,
            int instanceId, int[] attributeIds, OciR3Subscription subscription )
    {
        int handle = nextId++;
        subscriptions.put( handle, new int[] { sessionId, groupId, copyId } );
        events.put( handle, new LinkedBlockingQueue<int[]>( Math.max( 1, queueSize ) ) );
        subscription.setHandle( handle );
    }

    public synchronized void eventUnsubscribe( int sessionId, int subscriptionId )
    {
        subscriptions.remove( subscriptionId );
        BlockingQueue<int[]> queue = events.remove( subscriptionId );
        if (queue != null) {
            queue.clear();
            queue.offer( ENDED );
        }
    }

    /** Blocks until the next event of the subscription. */
    public void eventWait( int sessionId, int subscriptionId, int waitTime, EventStruct event ) throws OciException
    {
        BlockingQueue<int[]> queue;
        synchronized (this) {
            queue = events.get( subscriptionId );
        }
        int[] data = null;
        try {
            if (queue != null)
                data = queue.take();
        }
        catch (InterruptedException ex) {
            // ends like an unsubscribe
        }
        if (data == null || data == ENDED)
            throw new OciCallException( OCI.EFAIL );
        event.seqnr = data[0];
        event.eventType = SubscriptionEvent.TYPE_INSTANCE_ADDED;
        event.grp_id = data[1];
        event.copy_id = data[2];
        event.inst_id = data[3];
    }

    public void eventAcknowledge( int sessionId, int subscriptionId, int eventSequence )
    {
    }

    public void notification( int notificationId, int arg1, int arg2 )
    {
    }

    public synchronized void instanceAdded( int groupId, int copyId, int instanceId )
    {
        for (Map.Entry<Integer, int[]> entry : subscriptions.entrySet())
            if (entry.getValue()[1] == groupId && entry.getValue()[2] == copyId)
                events.get( entry.getKey() ).offer( new int[] { nextEvent++, groupId, copyId, instanceId } );
    }

    public int getInstanceCount( int sessionId, int groupId, int copyId ) throws OciException
    {
        throw new OciCallException( OCI.ENOTSUP );
    }

    public void enumStart( int sessionId, int groupId, int copyId, int flags, int depth, int[] attributeIds,
            OciR3Snapshot snapshot ) throws OciException
    {
        throw new OciCallException( OCI.ENOTSUP );
    }

    public void enumEnd( int sessionId, int snapshotId ) throws OciException
    {
        throw new OciCallException( OCI.ENOTSUP );
    }

    public int enumNext( int sessionId, int snapshotId, AttributeWrapper attributes, int[] instanceIds )
            throws OciException
    {
        throw new OciCallException( OCI.ENOTSUP );
    }

    public void startTransaction( int sessionId, int flags ) throws OciException
    {
        throw new OciCallException( OCI.ENOTSUP );
    }

    public void endTransaction( int sessionId, int reserved ) throws OciException
    {
        throw new OciCallException( OCI.ENOTSUP );
    }

    public void cancelTransaction( int sessionId, int reserved ) throws OciException
    {
        throw new OciCallException( OCI.ENOTSUP );
    }

    public void checkTransaction( int sessionId, int reserved ) throws OciException
    {
        throw new OciCallException( OCI.ENOTSUP );
    }
}
