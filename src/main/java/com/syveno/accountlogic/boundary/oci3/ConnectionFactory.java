/*
 * Static registry of OciDriver objects that turns an oci URL into a Connection. It asks each
 * registered driver in registration order whether it accepts the URL, and the first that does
 * creates the connection. All methods synchronize on the class, so registration and lookup never
 * interleave.
 */
package com.syveno.accountlogic.boundary.oci3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ConnectionFactory
{
	static private Collection drivers = new ArrayList();

	private ConnectionFactory() {
		throw new UnsupportedOperationException("Can't instantiate");
	}

	synchronized static public void registerDriver(OciDriver driver)
	{
		drivers.add(driver);
	}

	synchronized static public void deregisterDriver(OciDriver driver)
	{
		drivers.remove(driver);
	}

	synchronized static public Connection createConnection(
				String url,
				String description,
				int watchtime)
		throws OciException
	{
		// A null url fails here with NullPointerException before any driver is asked.
		if (!url.startsWith("oci:")) {
			throw new OciException("Invalid url type.");
		}

		Iterator it = drivers.iterator();
		while (it.hasNext()) {
			OciDriver driver = (OciDriver) it.next();
			if (driver.acceptsURL(url)) {
				return driver.createConnection(url, description, watchtime);
			}
		}

		throw new OciException("No suitable driver.");
	}
}
