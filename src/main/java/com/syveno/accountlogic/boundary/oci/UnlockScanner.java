/*
 * Command that asks the session's OCI object to unlock the scanner for that session.
 */
package com.syveno.accountlogic.boundary.oci;

public class UnlockScanner extends Command {
	protected Object execute(SessionR2 session) throws OciException {
		OCI oci = session.getOci();
		oci.ociScannerUnlock(session.getId());
		return null;
	}
}
