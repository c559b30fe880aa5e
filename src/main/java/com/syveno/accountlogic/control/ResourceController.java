package com.syveno.accountlogic.control;

import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.boundary.oci3.SessionR3;
import com.syveno.accountlogic.control.content.UsageContent;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Controller that accesses resources. Uses OCI R2 and OCI R3 to take some
 * resources from the e-copier.
 */
public class ResourceController {
	/**
	 * The sessions are used but never ended by this class.
	 */
	private SessionR2 sessionR2;
	private SessionR3 sessionR3;
	private String serverName;
	private int serverPort;
	private boolean identificationWanted;

	/**
	 * Constructor for this class. Currently only usage info is provided.
	 * 
	 * @param sessionR2
	 *            connection to use for OCI R2 calls.
	 * @param sessionR3
	 *            connection to use for OCI R3 calls.
	 * @param serverName
	 *            the name of the server
	 * @param serverPort
	 *            the port number of the server
	 * @param identificationWanted
	 *            to use if the information should be identified by using xml
	 *            tags.
	 */
	public ResourceController(SessionR2 sessionR2, SessionR3 sessionR3, String serverName, int serverPort, boolean identificationWanted) {
		this.sessionR2 = sessionR2;
		this.sessionR3 = sessionR3;
		this.serverName = serverName;
		this.serverPort = serverPort;
		this.identificationWanted = identificationWanted;
	}

	/**
	 * Write the usage information to the specified output.
	 * 
	 * @param out
	 *            to write usage information to.
	 * @throws ProcessingException
	 *             for internal errors.
	 * @throws IOException
	 *             for all i/o errors.
	 */
	public void writeUsage(OutputStream out) throws ProcessingException, IOException {
		// A new UsageContent is built on every call, so no state carries over between writes. Both
		// sessions and the output stream go to the content object.
		UsageContent content = new UsageContent(serverName, serverPort, identificationWanted);
		content.writeUsageContent(sessionR2, sessionR3, out);
	}
}
