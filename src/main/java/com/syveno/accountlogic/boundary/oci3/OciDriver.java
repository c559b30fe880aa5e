package com.syveno.accountlogic.boundary.oci3;

/**
 * This interface must be implemented by classes that represent
 * some OCE access implementation.
 * A call of createConnection() on a OciDriver object will return
 * a Connection object.
 */
public interface OciDriver {
	/**
	 * Check if the driver accepts the given URL.
	 * The accept is determined by matching the start of the URL.
	 * 
	 * @param url URL to match.
	 * @return boolean true if the drivers supports the URL.
	 */
	boolean acceptsURL(String url);
	
	/**
	 * Connect to a OCI data resource.
	 * 
	 * @param url URL with protocol specific syntax.
	 * @param description Connection description.
	 * @param watchtime Connection watch time.
	 * @return Connection An open connection object.
	 */
	Connection createConnection(String url, String description, int watchtime) throws OciException;
}
