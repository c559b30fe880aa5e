package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.Connection;
import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.OciDriver;
import com.syveno.accountlogic.boundary.oci3.OciException;

public class OciR3Driver implements OciDriver
{
	private static final String OCIR3_VERSION = OCI.OCIR3_VERSION_API + OCI.OCIR3_SEPARATOR + OCI.OCIR3_VERSION_DATA;
	
	private String protocol;
	private OciAPI api;
	
	public OciR3Driver(String subprotocol, OciAPI api)
	{
		if (subprotocol == null) {
			throw new IllegalArgumentException("subprotocol == null");
		}
		if (api == null) {
			throw new IllegalArgumentException("api == null");
		}
		
		this.protocol = "oci:" + subprotocol + "://";
		this.api = api;
	}
	
	public boolean acceptsURL(String url)
	{
		return url.startsWith(protocol);
	}

	public Connection createConnection(String url, String description, int watchtime) throws OciException
	{
		String hostname = url.substring(protocol.length());
		
		// The API and data version string goes in as extra_config.
		return new OciR3Connection(api, hostname, description, OCIR3_VERSION, watchtime);
	}	
}
