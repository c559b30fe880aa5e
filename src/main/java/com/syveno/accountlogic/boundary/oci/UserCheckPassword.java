/*
 * Command holding a username and password that has the session's OCI object check them for the
 * session's id; execute returns null, and any OciException propagates.
 */
package com.syveno.accountlogic.boundary.oci;

public class UserCheckPassword extends Command
{
	private String username;
	private String password;
	
	public UserCheckPassword(String username, String password)
	{
		this.username = username;
		this.password = password;
	}

	@Override
    public Object execute(SessionR2 session) throws OciException 
    {
        OCI oci = session.getOci(); 
        oci.ociUserCheckPassword(session.getId(), username, password);
        return null;
    }
}
