package com.syveno.accountlogic.boundary.oci3;

/**
 * This interface represents a OCE transaction.
 */
public interface Transaction {
	/**
	 * Discards all changes to instances and close the transaction.
	 * 
	 * @throws OciException
	 */
	void cancel() throws OciException;
	
	/**
	 * Assumes all changes and close the transaction.
	 * 
	 * @throws OciException
	 */
	void check() throws OciException;
	
	/**
	 * Finalize the transaction according to the trasactions settings.
	 *
	 */
	void end() throws OciException;
}
