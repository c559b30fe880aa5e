/*
 * Shuts down the Java process on request: each call reloads log4j from log4j.xml in the directory
 * named by the com.syveno.AL.configurationpath system property, then exits only when
 * HttpUtils.isLocal accepts the request, and otherwise logs a warning.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.HttpUtils;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class ALStopService extends AppXSLTransformerServlet {
    private Logger logger;

    protected void service(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        DOMConfigurator.configure(new File(System.getProperty("com.syveno.AL.configurationpath"), "log4j.xml").getPath());

        logger = Logger.getLogger("oce.accountlogic");

        if (HttpUtils.isLocal(request)) {
            doStop();
        } else {
            logger.warn("This servlet cannot be invoked remotely.");
        }
    }

    public void doStop() {
        // Relies on service having set logger first, so calling this before any request has been
        // served would fail on the null field.
        logger.info("Stopping PEWGService.");
        Runtime.getRuntime().exit(0);
    }
}
