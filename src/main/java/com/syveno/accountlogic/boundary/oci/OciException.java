package com.syveno.accountlogic.boundary.oci;

/**
 * This exception is thrown if an OCI R2 call indicates an error.
 */
public class OciException extends Exception {
	public OciException() {
	}

	public OciException(String msg) {
		super(msg);
	}
}
