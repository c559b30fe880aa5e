package com.syveno.accountlogic.boundary.oci3;

/**
 * This exception is thrown if a OCI call indicates an error.
 */
public class OciException extends Exception {
	/**
	 * Constructs a OciException object with message detail to null.
	 */
	public OciException() {
    }
    
	/**
	 * Constructs a OciException object with given detailed message.
	 *
	 * @param msg Detail message
	 */
    public OciException(String msg) {
        // A null msg leaves the detail message null, the same as the no-argument constructor.
        super(msg);
    }
}
