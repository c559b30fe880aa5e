/*
 * Abstraction of the OCI calls made by the OciR3 objects, so OciR3Driver can run over any
 * implementation, NativeOci being one. Every call takes the ids the caller already holds:
 * startConnection and startSession are given the Java object being created, and later calls take
 * the session id plus group, copy, snapshot or subscription ids. Errors are reported by throwing
 * OciException.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.OciException;

public interface OciAPI
{
	/**
	 * OciR3Connection passes the API and data version string built in OciR3Driver as extra_config.
	 */
	void startConnection(
				String hostname,
				String description,
				String extra_config,
				int watchtime,
				OciR3Connection connection)
			throws OciException;
	
	/**
	 * OciR3Connection.end passes its stored id here.
	 */
	void endConnection(int connectionId)
			throws OciException;
			
	void startSession(
				int connectionId,
				String username,
				String password,
				int sessionType,
				OciR3Session session)
			throws OciException;
	
	void endSession(
				int connectionId,
				int sessionId)
			throws OciException;

    /**
     * Used by OciR3Group.getInstanceCount with its session id, group id and copy id.
     */
    int getInstanceCount(
                int sessionId,
                int groupId,
                int copyId)
            throws OciException;

    void enumStart(
                int sessionId,
                int groupId,
                int copyId,
                int flags,
                int depth,
                int[] attributeIds,
                OciR3Snapshot snapshot)
            throws OciException;

    void enumEnd(
                int sessionId,
                int snapshotId)
            throws OciException;

    /**
     * ociEnumNext
     *
     * @param sessionId
     * @param snapshotId
     * @param attributes the return attributes of each instance is one int for the return code
     *   followed by the result attribute values itself. The code is used to figure out whether
     *   or not the contains a real value.
     * @param instanceIds
     * @return
     * @throws OciException
     */
    int enumNext(
                int sessionId,
                int snapshotId,
                AttributeWrapper attributes,
                int[] instanceIds)
            throws OciException;

    /**
     * No transaction id appears in these calls: start, end, cancel and check name only the
     * session.
     */
    void startTransaction(
                int sessionId,
                int flags)
            throws OciException;

    void endTransaction(
                int sessionId,
                int reserved)
            throws OciException;

    void cancelTransaction(
                int sessionId,
                int reserved)
            throws OciException;

    void checkTransaction(
                int sessionId,
                int reserved)
            throws OciException;
            
    void eventSubscribe(
                int sessionId,
                int groupId,
                int copyId,
                int queueSize,
                int flags,
                int instanceId,
                int[] attributeIds,
                OciR3Subscription subscription)
            throws OciException;
            
    void eventUnsubscribe(
    			int sessionId,
    			int subscriptionId)
            throws OciException;
    
    /**
     * eventAcknowledge below takes a sequence number such as the one EventStruct.getSequenceNumber
     * reports for the event received here.
     */
    void eventWait(
    			int sessionId,
    			int subscriptionId,
    			int waitTime,
    			EventStruct event)
            throws OciException;
	
	void eventAcknowledge(
				int sessionId,
				int subscriptionId,
				int eventSequence)
			throws OciException;
	
	/**
	 * The AttributeWrapper passed here carries the value back; its getters return null for any id
	 * it was not built with.
	 */
	void getOneAttribute(
				int sessionId,
				int groupId,
				int copyId,
				int instanceId,
				int attributeId,
				AttributeWrapper attributes)
			throws OciException;
	
	void setOneAttributeString(
				int sessionId,
				int groupId,
				int copyId,
				int instanceId,
				int attributeId,
				String value)
			throws OciException;
	
	void setOneAttributeInt(
				int sessionId,
				int groupId,
				int copyId,
				int instanceId,
				int attributeId,
				int value)
			throws OciException;
}
