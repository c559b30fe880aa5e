/*
 * Stand-in for the native OCI R2 binding of the printer/scanner controller (OciTalker and the
 * library jni2oci, not on this machine): it answers over the simulated controller.
 */
package com.syveno.accountlogic.boundary.oci;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN for the native R2 binding (OciTalker): answers the OCI R2 calls over the simulated
 * controller, StandInController. The preference "ocifactory" names this class.
 * <p>
 * Result handles point at maps (attribute id to value) or at lists (slot 0 = count). A
 * notification goes to every session registered for its id, through the queue of the session's
 * connection that ociNotificationWait blocks on.
 */
public class StandInOci implements OCI, OCIFactory, StandInController.Listener
{
    /** Queued after a disconnect, so that a waiting ociNotificationWait ends. */
    private static final int[] DISCONNECTED = {};

    private final StandInController controller;
    private final Map<Integer, BlockingQueue<int[]>> connections = new HashMap<>();
    private final Map<Integer, Integer> sessions = new HashMap<>();
    private final Map<Integer, Set<Integer>> registrations = new HashMap<>();
    private final Map<Long, Object> results = new HashMap<>();
    private final Map<OciEnumeration, Enumeration> enumerations = new IdentityHashMap<>();
    private int nextId = 1;
    private long nextHandle = 1;

    public StandInOci()
    {
        controller = StandInController.sharedInstance();
        controller.addListener( this );
    }

    /** The stand-in is its own factory: each instance is one OCI layer over the controller. */
    public OCI createOCI()
    {
        return this;
    }

    // -- connections, sessions, notifications -------------------------

    public synchronized int ociConnect( String hostname, String description )
    {
        int id = nextId++;
        connections.put( id, new LinkedBlockingQueue<int[]>() );
        return id;
    }

    public synchronized void ociDisconnect( int connectionId )
    {
        BlockingQueue<int[]> queue = connections.remove( connectionId );
        if (queue != null)
            queue.add( DISCONNECTED );
    }

    public synchronized int ociLogin( int connectionId, String username, String password ) throws OciException
    {
        if (!connections.containsKey( connectionId ))
            throw new OciCallException( OciConstants.OCI_ECONN );
        int id = nextId++;
        sessions.put( id, connectionId );
        registrations.put( id, new HashSet<Integer>() );
        return id;
    }

    public synchronized void ociLogout( int sessionId ) throws OciException
    {
        checkSession( sessionId );
        sessions.remove( sessionId );
        registrations.remove( sessionId );
    }

    private void checkSession( int sessionId ) throws OciException
    {
        if (!sessions.containsKey( sessionId ))
            throw new OciCallException( OciConstants.OCI_ESESSIONID );
    }

    public synchronized void ociNotificationAdd( int sessionId, int notificationId ) throws OciException
    {
        checkSession( sessionId );
        registrations.get( sessionId ).add( notificationId );
    }

    public synchronized void notification( int notificationId, int arg1, int arg2 )
    {
        for (Map.Entry<Integer, Set<Integer>> entry : registrations.entrySet()) {
            if (entry.getValue().contains( notificationId )) {
                BlockingQueue<int[]> queue = connections.get( sessions.get( entry.getKey() ) );
                if (queue != null)
                    queue.add( new int[] { entry.getKey(), notificationId, arg1, arg2 } );
            }
        }
    }

    public void instanceAdded( int groupId, int copyId, int instanceId )
    {
    }

    public boolean ociNotificationWait( int connectionId, int waitTime, NotificationData out ) throws OciException
    {
        BlockingQueue<int[]> queue;
        synchronized (this) {
            queue = connections.get( connectionId );
        }
        if (queue == null)
            throw new OciCallException( OciConstants.OCI_ECONN );
        int[] data;
        try {
            data = waitTime < 0 ? queue.take() : queue.poll( waitTime, TimeUnit.MILLISECONDS );
        }
        catch (InterruptedException ex) {
            throw new OciCallException( OciConstants.OCI_ECONNLOST );
        }
        if (data == null)
            return false;
        if (data == DISCONNECTED)
            throw new OciCallException( OciConstants.OCI_ECONN );
        out.sessionId = data[0];
        out.notificationId = data[1];
        out.arg1 = data[2];
        out.arg2 = data[3];
        return true;
    }

    // -- results -------------------------------------------------------

    private synchronized long result( Object result )
    {
        long handle = nextHandle++;
        results.put( handle, result );
        return handle;
    }

    /** The requested attributes that are there; the others are not delivered. */
    private long attributes( Map<Integer, Object> values, int[] attributeIds )
    {
        Map<Integer, Object> result = new HashMap<>();
        for (int i = 0; i < attributeIds.length; i++) {
            Object value = values.get( attributeIds[i] );
            if (value != null)
                result.put( attributeIds[i], value );
        }
        return result( result );
    }

    private long list( List<Integer> ids, int maxCount )
    {
        int n = Math.min( ids.size(), maxCount );
        int[] result = new int[n + 1];
        result[0] = n;
        for (int i = 0; i < n; i++)
            result[i + 1] = ids.get( i );
        return result( result );
    }

    private synchronized Object getResult( long handle ) throws OciException
    {
        Object result = results.get( handle );
        if (result == null)
            throw new OciCallException( OciConstants.OCI_EHANDLE );
        return result;
    }

    private Object getValue( long handle, int attributeId ) throws OciException
    {
        Object value = ((Map<?, ?>)getResult( handle )).get( attributeId );
        if (value == null)
            throw new OciCallException( OciConstants.OCI_EATTR_RESULT );
        return value;
    }

    public int resultGetIntResult( long handle, int index ) throws OciException
    {
        return ((int[])getResult( handle ))[index];
    }

    public int resultGetIntValue( long handle, int attributeId ) throws OciException
    {
        return ((Integer)getValue( handle, attributeId )).intValue();
    }

    public String resultGetStrValue( long handle, int attributeId ) throws OciException
    {
        return getValue( handle, attributeId ).toString();
    }

    public synchronized void resultDeletePointer( long handle )
    {
        results.remove( handle );
    }

    // -- devices and settings ---------------------------------------

    public int ociGetDeviceCount( int sessionId )
    {
        return controller.getDevices( -1 ).size();
    }

    public long ociGetDeviceList( int sessionId, int maxCount )
    {
        return list( controller.getDevices( -1 ), maxCount );
    }

    public long ociGetDeviceTypeInfo( int sessionId, int deviceType, int maxCount )
    {
        return list( controller.getDevices( deviceType ), maxCount );
    }

    public long ociGetDeviceInfo( int sessionId, int deviceId, int[] attributeIds ) throws OciException
    {
        Map<Integer, Object> device = controller.getDevice( deviceId );
        if (device == null)
            throw new OciCallException( OciConstants.OCI_EDEVICEID );
        return attributes( device, attributeIds );
    }

    public long ociGetNetworkSetting( int sessionId, int networkGroup, int instanceId, int[] attributeIds )
    {
        Map<Integer, Object> values = new HashMap<>();
        for (int i = 0; i < attributeIds.length; i++)
            values.put( attributeIds[i], controller.getNetworkSetting( networkGroup, instanceId, attributeIds[i] ) );
        return attributes( values, attributeIds );
    }

    public int ociGetNetworkCount( int sessionId, int enumType ) throws OciException
    {
        throw new OciCallException( OciConstants.OCI_ENOTSUP );
    }

    public long ociGetSetting( int sessionId, int[] attributeIds )
    {
        Map<Integer, Object> values = new HashMap<>();
        for (int i = 0; i < attributeIds.length; i++)
            values.put( attributeIds[i], controller.getSetting( attributeIds[i] ) );
        return attributes( values, attributeIds );
    }

    public long ociGetJobDefInfo( int sessionId, int jobType, int[] attributeIds )
    {
        Map<Integer, Object> values = new HashMap<>();
        for (int i = 0; i < attributeIds.length; i++)
            values.put( attributeIds[i], controller.getJobDefinition( jobType, attributeIds[i] ) );
        return attributes( values, attributeIds );
    }

    public void ociSetJobDefInfo( int sessionId, int jobType, int[] attributeIds, int[] values )
    {
        for (int i = 0; i < attributeIds.length; i++)
            controller.setJobDefinition( jobType, attributeIds[i], values[i] );
    }

    public void ociSettingsSession( int sessionId, int action ) throws OciException
    {
        checkSession( sessionId );
    }

    public void ociSettingsTransaction( int sessionId, int action ) throws OciException
    {
        checkSession( sessionId );
    }

    public void ociScannerLock( int sessionId )
    {
        controller.setR3( 100, 0, 1, 15054, 1549 );
    }

    public void ociScannerUnlock( int sessionId )
    {
        controller.setR3( 100, 0, 1, 15054, 1548 );
    }

    public void ociUserCheckPassword( int sessionId, String username, String password ) throws OciException
    {
        throw new OciCallException( OciConstants.OCI_ENOTSUP );
    }

    // -- jobs --------------------------------------------------------

    private Map<Integer, Object> getJob( int jobId ) throws OciException
    {
        Map<Integer, Object> job = controller.getJob( jobId );
        if (job == null)
            throw new OciCallException( OciConstants.OCI_EJOBID );
        return job;
    }

    public long ociJobGetInfo( int sessionId, int jobId, int[] attributeIds ) throws OciException
    {
        return attributes( getJob( jobId ), attributeIds );
    }

    public int ociJobGetInfoInt( int sessionId, int jobId, int attributeId ) throws OciException
    {
        Object value = getJob( jobId ).get( attributeId );
        if (value == null)
            throw new OciCallException( OciConstants.OCI_EATTR_RESULT );
        return ((Integer)value).intValue();
    }

    public String ociJobGetInfoStr( int sessionId, int jobId, int attributeId ) throws OciException
    {
        Object value = getJob( jobId ).get( attributeId );
        if (value == null)
            throw new OciCallException( OciConstants.OCI_EATTR_RESULT );
        return value.toString();
    }

    public void ociJobSetInfoInt( int sessionId, int jobId, int attributeId, int value ) throws OciException
    {
        if (!controller.setJobAttribute( jobId, attributeId, value ))
            throw new OciCallException( OciConstants.OCI_EJOBID );
    }

    public void ociJobDelete( int sessionId, int jobId ) throws OciException
    {
        if (!controller.deleteJob( jobId ))
            throw new OciCallException( OciConstants.OCI_EJOBID );
    }

    /** A running job enumeration: the jobs still to come and the current job's result. */
    private static class Enumeration
    {
        Iterator<Integer> jobs;
        int[] attributeIds;
        long handle;
    }

    /** Every enumeration type lists all jobs the controller holds. */
    public synchronized void ociJobEnumStart( int sessionId, int enumType, int[] attributeIds, OciEnumeration e )
    {
        Enumeration enumeration = new Enumeration();
        enumeration.jobs = controller.getJobs().iterator();
        enumeration.attributeIds = attributeIds;
        enumerations.put( e, enumeration );
    }

    public synchronized boolean ociJobEnumNextElement( int sessionId, OciEnumeration e ) throws OciException
    {
        Enumeration enumeration = enumerations.get( e );
        if (enumeration == null)
            throw new OciCallException( OciConstants.OCI_EHANDLE );
        resultDeletePointer( enumeration.handle );
        while (enumeration.jobs.hasNext()) {
            Map<Integer, Object> job = controller.getJob( enumeration.jobs.next() );
            if (job != null) {
                enumeration.handle = attributes( job, enumeration.attributeIds );
                e.setHandle( enumeration.handle );
                return true;
            }
        }
        return false;
    }

    public synchronized void ociJobEnumEnd( int sessionId, OciEnumeration e )
    {
        Enumeration enumeration = enumerations.remove( e );
        if (enumeration != null)
            resultDeletePointer( enumeration.handle );
    }
}
