/*
 * Command that applies its stored session settings action through the session's OCI object for
 * that session's id, then returns null.
 */
package com.syveno.accountlogic.boundary.oci;

public class SettingsSession extends Command {
	private int action;
	
	/**
	 * @param action the OCI session settings action.
	 */
	public SettingsSession(int action) {
		this.action = action;
	}

	public Object execute(SessionR2 session) throws OciException {
		OCI oci = session.getOci();
		oci.ociSettingsSession(session.getId(), action);
		return null;
	}
}
