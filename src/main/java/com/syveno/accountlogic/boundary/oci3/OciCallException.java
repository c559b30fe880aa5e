/*
 * OciException carrying the numeric OCI error code; its message is the code's name followed by the
 * number in brackets, with ENUMEND and EFAIL named directly and other codes named by
 * OCI.guessConstantName.
 */
package com.syveno.accountlogic.boundary.oci3;

public class OciCallException extends OciException {

    private int errorcode;
    
    private static String toString(int errorcode) {
		switch (errorcode) {
			case OCI.ENUMEND:
				return "OCI_ENUMEND";
			case OCI.EFAIL:
				return "OCI_EFAIL";
			default:
				return OCI.guessConstantName(errorcode);
		}
	}

    public OciCallException(int errorcode) {
		super(toString(errorcode)
				+ " ["
				+ errorcode
				+ "]");
        this.errorcode = errorcode;
    }

	public int getErrorCode() {
    	return errorcode;
    }
}
