package com.syveno.accountlogic.boundary.oci3;

/**
 * This interface represent results of a group enumeration.
 * Each call of next() will return the next OCE instance of the group.
 * Call end() to close the snapshot an release the OCI resources.
 * @see Group#createSnapshot(int, int[])
 */
public interface Snapshot
{
	/**
	 * Move the snapshot position to the next instance.
	 * 
	 * @return false if no more instances are available.
	 */
	boolean next() throws OciException;
	
	/**
	 * Close the snaphot and release the the corresponding OCI resource.
	 */
	void end() throws OciException;
	
	/**
	 * Reads from the current instance. Call next() first, and stop reading once it returns false.
	 */
	String getString(int attribute_id) throws OciException;
	
	/**
	 * Has the same precondition as getString.
	 */
	int getInt(int attribute_id) throws OciException;

	/**
	 * Get a instance reference attribute value.
	 * @param attribute_id OCI attribute id.
	 * @return Instance
	 */
	Instance getInstance(int attribute_id) throws OciException ;
}
