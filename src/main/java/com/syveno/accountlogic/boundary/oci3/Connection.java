package com.syveno.accountlogic.boundary.oci3;

/**
 * This interface represents the connection with an OCE document resource.
 */
public interface Connection {
	/**
	 * Disconnect from the document resource.
	 * 
	 * @throws OciException Thrown by the OCI layer if an error was detected.
	 */
	void end() throws OciException;

	/**
	 * Start a OCE document resource session.
	 * 
	 * @param username Usercode
	 * @param password Password
	 * @param cookie_required	Session type.
	 * @return An open session that must be used for all OCE data access.
	 * @throws OciException Thrown by the OCI layer if an error was detected.
	 */
	public SessionR3 startSession(String username, String password, int cookie_required) throws OciException;
}
