/*
 * Binds the controller's R2 calls to native methods, which are loaded once when the class is
 * initialized. Connect and login return int ids that later calls take as connectionId and
 * sessionId, and SessionR2 passes its own id to the session calls and to ociLogout on close.
 * Queries that return a long give a result handle, which OciValueGetter then reads one attribute
 * at a time.
 */
package com.syveno.accountlogic.boundary.oci;

/**
 * The JNI binding of the OCI R2 calls, in the native library jni2oci. It is loaded when this
 * class is first used, the way NativeOciDriver loads it for R3. Connection's default OCIFactory
 * hands out sharedInstance.
 */
public class OciTalker implements OCI
{
    static {
        // If the library cannot be loaded, UnsatisfiedLinkError aborts class initialization, later
        // uses of the class fail with NoClassDefFoundError, and sharedInstance is never built.
        System.loadLibrary( "jni2oci" );
    }

    /**
     * This is the only instance, since the constructor is private.
     */
    public static final OciTalker sharedInstance = new OciTalker();

    private OciTalker()
    {
    }

    public native int ociConnect( String hostname, String description ) throws OciException;

    public native void ociDisconnect( int connectionId ) throws OciException;

    public native int ociLogin( int connectionId, String username, String password ) throws OciException;

    public native void ociLogout( int sessionId ) throws OciException;

    public native int ociGetDeviceCount( int sessionId ) throws OciException;

    public native long ociGetDeviceList( int sessionId, int maxCount ) throws OciException;

    public native long ociGetDeviceTypeInfo( int sessionId, int deviceType, int maxCount ) throws OciException;

    /**
     * The handle is read back with these same attribute ids. An id that the controller did not
     * deliver makes the result getters throw OciCallException with OCI_EATTR_RESULT, and
     * OciValueGetter skips that id.
     */
    public native long ociGetDeviceInfo( int sessionId, int deviceId, int[] attributeIds ) throws OciException;

    public native long ociGetNetworkSetting( int sessionId, int networkGroup, int instanceId, int[] attributeIds ) throws OciException;

    public native int ociGetNetworkCount( int sessionId, int enumType ) throws OciException;

    public native long ociGetSetting( int sessionId, int[] attributeIds ) throws OciException;

    public native long ociGetJobDefInfo( int sessionId, int jobType, int[] attributeIds ) throws OciException;

    public native void ociSetJobDefInfo( int sessionId, int jobType, int[] attributeIds, int[] values ) throws OciException;

    public native long ociJobGetInfo( int sessionId, int jobId, int[] attributeIds ) throws OciException;

    public native int ociJobGetInfoInt( int sessionId, int jobId, int attributeId ) throws OciException;

    public native String ociJobGetInfoStr( int sessionId, int jobId, int attributeId ) throws OciException;

    public native void ociJobSetInfoInt( int sessionId, int jobId, int attributeId, int value ) throws OciException;

    public native void ociJobDelete( int sessionId, int jobId ) throws OciException;

    /**
     * The start, next-element and end calls all take the same caller-owned OciEnumeration object.
     */
    public native void ociJobEnumStart( int sessionId, int enumType, int[] attributeIds, OciEnumeration e ) throws OciException;

    public native boolean ociJobEnumNextElement( int sessionId, OciEnumeration e ) throws OciException;

    public native void ociJobEnumEnd( int sessionId, OciEnumeration e ) throws OciException;

    public native void ociNotificationAdd( int sessionId, int notificationId ) throws OciException;

    /**
     * Unlike the other calls, this one takes a connection id rather than a session id. The
     * NotificationData it receives holds notificationId, arg1 and arg2, which
     * SessionR2.fireNotification uses to pick the listeners and build the event.
     */
    public native boolean ociNotificationWait( int connectionId, int waitTime, NotificationData out ) throws OciException;

    public native void ociScannerLock( int sessionId ) throws OciException;

    public native void ociScannerUnlock( int sessionId ) throws OciException;

    public native void ociSettingsSession( int sessionId, int action ) throws OciException;

    public native void ociSettingsTransaction( int sessionId, int action ) throws OciException;

    public native void ociUserCheckPassword( int sessionId, String username, String password ) throws OciException;

    public native int resultGetIntResult( long handle, int index ) throws OciException;

    public native int resultGetIntValue( long handle, int attributeId ) throws OciException;

    public native String resultGetStrValue( long handle, int attributeId ) throws OciException;

    public native void resultDeletePointer( long handle ) throws OciException;
}
