/*
 * Command that applies its stored transaction settings action through the session's OCI object for
 * that session's id; execute always returns null.
 */
package com.syveno.accountlogic.boundary.oci;

public class SettingsTransaction extends Command {
	private int action;
	
	/**
	 * @param action	the OCI transaction settings action.
	 */
	public SettingsTransaction(int action) {
		this.action = action;
	}

	public Object execute(SessionR2 session) throws OciException {
		OCI oci = session.getOci();
		oci.ociSettingsTransaction(session.getId(), action);
		return null;
	}
}
