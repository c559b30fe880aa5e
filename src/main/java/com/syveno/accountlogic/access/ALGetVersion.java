package com.syveno.accountlogic.access;

import com.syveno.accounting.entity.Version;
import com.syveno.accounting.entity.VersionManager;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Find the installed version of the AL. 
 * This is the version of the ACCOUNTINGENGINE module (AL is located on top of the accounting engine)
 */
public class ALGetVersion extends HttpServlet {

	/**
	 * Only GET is handled here. Other methods get HttpServlet's default answer.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		// the xml answer is going to be generated
		response.setContentType("application/xml; charset=utf-8");

		// get the current version from the engine
		Version version = VersionManager.getVersion();

		// write xml to the response
		PrintWriter writer = response.getWriter();
		// Response shape: <versioninfo> containing a <version> element and a <build> element, with
		// the values written as they come from the engine.
		writer.println("<versioninfo>");
		writer.print("  <version>");
		writer.print(version.getVersion());
		writer.println("</version>");
		writer.print("  <build>");
		writer.print(version.getBuild());
		writer.println("</build>");
		writer.println("</versioninfo>");
	}

}
