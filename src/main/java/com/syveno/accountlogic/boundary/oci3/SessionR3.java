package com.syveno.accountlogic.boundary.oci3;

/**
 * Connection.startSession returns this type rather than Session.
 */
public interface SessionR3 {
	/**
	 * End the OCE resource session.
	 *
	 */
	void end() throws OciException;
	
	/**
	 * Get a group of a OCE resource. The internal OCI id of the group and
	 * the copy id must be known before calling this method.
	 * @param grp_id OCI group id.
	 * @param copy_id Copy id.
	 * @return The group object.
	 */
	Group getGroup(int grp_id, int copy_id) throws OciException;

	/**
	 * Start a transation block on the OCE resource.
	 * 
	 * @return The transaction.
	 */
	Transaction startTransaction() throws OciException;
}
