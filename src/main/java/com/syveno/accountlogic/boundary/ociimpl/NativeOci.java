/*
 * JNI implementation of OciAPI in which every method except toString is native, so each call links
 * only once a library providing it has been loaded, as the static initializer of NativeOciDriver
 * does; before that a call throws UnsatisfiedLinkError. The calls follow the id chain the Java
 * objects keep: a connection id, then a session id, then group and copy ids, snapshot ids and
 * subscription ids scoped to that session. Methods taking an OciR3 object or EventStruct are given
 * the Java object the result belongs to.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.OciException;

class NativeOci implements OciAPI
{
	/**
	 * Called from the OciR3Connection constructor with that connection as the last argument, while
	 * its id field still holds 0.
	 */
	public native void startConnection(
				String hostname,
				String description,
				String extra_config,
				int watchtime,
				OciR3Connection connection)
			throws OciException;
	
	public native void endConnection(int connectionId)
			throws OciException;
			
	public native void startSession(
				int connectionId,
				String username,
				String password,
				int sessionType,
				OciR3Session session)
			throws OciException;
	
	public native void endSession(
				int connectionId,
				int sessionId)
			throws OciException;

	public native int getInstanceCount(
				int sessionId,
				int groupId,
				int copyId)
			throws OciException;

    public native void enumStart(
                int sessionId,
                int groupId,
                int copyId,
                int flags,
                int depth,
                int[] attributeIds,
                OciR3Snapshot snapshot)
            throws OciException;

    public native void enumEnd(
                int sessionId,
                int snapshotId)
            throws OciException;

    /**
     * Results for the requested attributes go into the AttributeWrapper, whose getters then throw
     * OciCallException for any attribute left with a non-OK code.
     */
    public native int enumNext(
                int sessionId,
                int snapshotId,
                AttributeWrapper attributes,
                int[] instanceIds)
            throws OciException;

    public native void startTransaction(int sessionId, int flags)
            throws OciException;

    public native void endTransaction(int sessionId, int reserved)
            throws OciException;

    public native void cancelTransaction(int sessionId, int reserved)
            throws OciException;

    public native void checkTransaction(int sessionId, int reserved)
            throws OciException;
            
    public native void eventSubscribe(
                int sessionId,
                int groupId,
                int copyId,
                int queueSize,
                int flags,
                int instanceId,
                int[] attributeIds,
                OciR3Subscription subscription)
            throws OciException;
            
    public native void eventUnsubscribe(int sessionId, int subscriptionId)
            throws OciException;
    
    /**
     * The EventStruct passed in is the object whose fields carry the received event back to Java.
     */
    public native void eventWait(
                int sessionId,
                int subscriptionId,
                int waitTime,
                EventStruct event)
            throws OciException;
	
	public native void eventAcknowledge(
				int sessionId,
				int subscriptionId,
				int eventSequence)
			throws OciException;
	
	public native void getOneAttribute(
				int sessionId,
				int groupId,
				int copyId,
				int instanceId,
				int attributeId,
				AttributeWrapper attributes)
			throws OciException;
	
	public native void setOneAttributeString(
				int sessionId,
				int groupId,
				int copyId,
				int instanceId,
				int attributeId,
				String value)
			throws OciException;
	
	public native void setOneAttributeInt(
				int sessionId,
				int groupId,
				int copyId,
				int instanceId,
				int attributeId,
				int value)
			throws OciException;
	
	public String toString()
	{
	    return "Native OCI R3";
	}
}
