package com.syveno.accounting.util;

import javax.servlet.http.HttpServlet;

/**
 * Base of the servlets that answer XML or files to the Account Console. The context name names the
 * application ("AL"), whose configuration folder the system property
 * <code>com.syveno.&lt;context name&gt;.configurationpath</code> gives.
 */
public abstract class WebXmlServlet extends HttpServlet {
    public abstract String getContextName();
}
