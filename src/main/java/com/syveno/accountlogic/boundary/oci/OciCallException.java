package com.syveno.accountlogic.boundary.oci;

/**
 * An OCI R2 call returned an error code. The message reads like "OCI_EFAIL [2]".
 */
public class OciCallException extends OciException {

	private int errorcode;

	public OciCallException(int errorcode) {
		super(OciConstants.guessConstantName(errorcode, "OCI_E") + " [" + errorcode + "]");
		this.errorcode = errorcode;
	}

	public int getErrorCode() {
		return errorcode;
	}
}
