/*
 * Stand-in for the Account Console's version probe, with which a 2.0 upgrade asks each machine's
 * AccountLogic for its version. The Account Console, the program UpgradeManager runs in, is not on
 * this machine.
 */
package com.syveno.accountconsole.boundary.probe;

import com.syveno.accounting.entity.Version;
import com.syveno.accounting.entity.VersionManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a machine's AccountLogic for its version: GET /servlet/ALGetVersion on the machine's host
 * (a host name, with a port where AccountLogic does not serve on 80).
 */
public class ProbeVersion {

	private static final int TIMEOUT = 5000;

	private final String host;

	public ProbeVersion(String host) {
		this.host = host;
	}

	public Version probeVersion() throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL("http://" + host + "/servlet/ALGetVersion").openConnection();
		con.setConnectTimeout(TIMEOUT);
		con.setReadTimeout(TIMEOUT);
		try {
			InputStream in = con.getInputStream();
			try {
				return VersionManager.parseVersion(in);
			} finally {
				in.close();
			}
		} finally {
			con.disconnect();
		}
	}
}
