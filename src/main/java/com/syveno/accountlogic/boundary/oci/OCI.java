package com.syveno.accountlogic.boundary.oci;

/**
 * The OCI R2 calls. OciTalker implements them over JNI; a Connection gets its implementation
 * from an OCIFactory. Errors arrive as OciCallException with the OCI error code.
 * <p>
 * A <code>long</code> result is a handle to a result block held by the OCI layer. It is read with
 * the result* calls and freed with resultDeletePointer. List results are read by position
 * (slot 0 = count); attribute results by attribute id, where an attribute that was not delivered
 * throws OciCallException OCI_EATTR_RESULT.
 */
public interface OCI
{
    int ociConnect( String hostname, String description ) throws OciException;

    void ociDisconnect( int connectionId ) throws OciException;

    int ociLogin( int connectionId, String username, String password ) throws OciException;

    void ociLogout( int sessionId ) throws OciException;

    int ociGetDeviceCount( int sessionId ) throws OciException;

    long ociGetDeviceList( int sessionId, int maxCount ) throws OciException;

    long ociGetDeviceTypeInfo( int sessionId, int deviceType, int maxCount ) throws OciException;

    long ociGetDeviceInfo( int sessionId, int deviceId, int[] attributeIds ) throws OciException;

    long ociGetNetworkSetting( int sessionId, int networkGroup, int instanceId, int[] attributeIds )
    throws OciException;

    int ociGetNetworkCount( int sessionId, int enumType ) throws OciException;

    long ociGetSetting( int sessionId, int[] attributeIds ) throws OciException;

    long ociGetJobDefInfo( int sessionId, int jobType, int[] attributeIds ) throws OciException;

    void ociSetJobDefInfo( int sessionId, int jobType, int[] attributeIds, int[] values )
    throws OciException;

    long ociJobGetInfo( int sessionId, int jobId, int[] attributeIds ) throws OciException;

    int ociJobGetInfoInt( int sessionId, int jobId, int attributeId ) throws OciException;

    String ociJobGetInfoStr( int sessionId, int jobId, int attributeId ) throws OciException;

    void ociJobSetInfoInt( int sessionId, int jobId, int attributeId, int value ) throws OciException;

    void ociJobDelete( int sessionId, int jobId ) throws OciException;

    /**
     * Starts a job enumeration; each ociJobEnumNextElement loads the next job's result handle
     * into the enumeration (setHandle) and returns false at the end.
     */
    void ociJobEnumStart( int sessionId, int enumType, int[] attributeIds, OciEnumeration e )
    throws OciException;

    boolean ociJobEnumNextElement( int sessionId, OciEnumeration e ) throws OciException;

    void ociJobEnumEnd( int sessionId, OciEnumeration e ) throws OciException;

    /**
     * Registers the session for a notification id, so that ociNotificationWait delivers it.
     */
    void ociNotificationAdd( int sessionId, int notificationId ) throws OciException;

    /**
     * Blocks until a notification for one of the connection's sessions arrives (waitTime -1 waits
     * forever) and fills <code>out</code>; returns false when the wait timed out.
     */
    boolean ociNotificationWait( int connectionId, int waitTime, NotificationData out )
    throws OciException;

    void ociScannerLock( int sessionId ) throws OciException;

    void ociScannerUnlock( int sessionId ) throws OciException;

    void ociSettingsSession( int sessionId, int action ) throws OciException;

    void ociSettingsTransaction( int sessionId, int action ) throws OciException;

    void ociUserCheckPassword( int sessionId, String username, String password ) throws OciException;

    int resultGetIntResult( long handle, int index ) throws OciException;

    int resultGetIntValue( long handle, int attributeId ) throws OciException;

    String resultGetStrValue( long handle, int attributeId ) throws OciException;

    void resultDeletePointer( long handle ) throws OciException;
}
