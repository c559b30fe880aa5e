/*
 * Tells a client whether an API call is supported, using only the response status: 202 Accepted
 * when "api" names one of the four known APIs, case-insensitively, and the given version and build
 * compare at least equal to 2.0.2, and 406 Not Acceptable otherwise. No body is written.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.entity.Version;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ALCheckAPI Servlet for checking if the API is acceptable.
 *
 */
public class ALCheckAPI extends HttpServlet {
	private static final Set KNOWN_APIS;
	private static final Version MIN_VERSION = new Version("2.0.2", "");
	
	static {
		KNOWN_APIS = new HashSet();
		KNOWN_APIS.add("retrieveallog");
		KNOWN_APIS.add("retrievealprxlog");
		KNOWN_APIS.add("retrieveplclog");
		KNOWN_APIS.add("syncdialog");
	}

	public ALCheckAPI() {
		super();
	}

	public void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		int sc = HttpServletResponse.SC_NOT_ACCEPTABLE;
		// A missing "api" parameter throws NullPointerException here, before any status is set.
		String api = request.getParameter("api").toLowerCase();
		if (KNOWN_APIS.contains(api)) {
			Version version = new Version(request.getParameter("version"), request.getParameter("build"));
			if (version.compareTo(MIN_VERSION) >= 0)
				sc = HttpServletResponse.SC_ACCEPTED;
		}
		response.setStatus(sc);
	}
}
