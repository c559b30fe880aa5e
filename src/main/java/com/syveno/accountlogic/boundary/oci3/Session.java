package com.syveno.accountlogic.boundary.oci3;

/**
 * Has the same methods as SessionR3, but neither type extends the other, so one cannot stand in
 * for the other.
 */
public interface Session {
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
