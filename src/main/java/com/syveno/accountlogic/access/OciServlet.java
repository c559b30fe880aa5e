/*
 * Runs each request against a session taken from the shared SessionPool for the request's target
 * host. The public service method resolves a localized connection-failed message, obtains the
 * session via getOciHostname, passes it to the subclass's three-argument service and closes it
 * afterwards. An OciException or UnsatisfiedLinkError is logged and becomes a call to the
 * subclass's handleError with that message.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.I18NUtils;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionPool;
import com.syveno.accountlogic.boundary.oci.SessionR2;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class OciServlet extends AppXSLTransformerServlet {

    private SessionPool sessionPool;


    public void init() throws ServletException {
        super.init();

        sessionPool = SessionPool.getSharedInstance();
    }


    private SessionR2 getSession(HttpServletRequest request)
                throws OciException {
        return sessionPool.getSession(getOciHostname(request));
    }


    /**
     * Overrides HttpServlet's HTTP dispatcher, so doGet and the other do methods are not invoked
     * for subclasses. The message is looked up before every request, even those that succeed, and
     * other exceptions propagate unchanged.
     */
    public void service(HttpServletRequest request,
                        HttpServletResponse response)
                throws IOException, ServletException {
        String msg =
                I18NUtils.getLocalizedString("error.connectionfailed",
                                             getLocale());

        try {
            handleService(request, response);
        } catch (OciException ex) {
            logger.error("Oci Error: " + ex.toString());
            handleError(request, response, msg);
        } catch (UnsatisfiedLinkError ex) {
            logger.error("Caught " + ex.toString());
            logger.error("You probably need to rebuild the native library.");
            handleError(request, response, msg);
        }
    }


    private void handleService(HttpServletRequest request,
                               HttpServletResponse response)
                throws IOException, ServletException, OciException {
        SessionR2 session = getSession(request);
        try {
            service(request, response, session);
        } finally {
            // Closed even when the subclass throws; if getSession fails, no session exists and
            // nothing is closed.
            session.close();
        }
    }

    protected abstract void service(HttpServletRequest request,
                                    HttpServletResponse response,
                                    SessionR2 session)
                throws ServletException, IOException, OciException;


    protected abstract void handleError(HttpServletRequest request,
                                        HttpServletResponse response,
                                        String message)
                throws ServletException, IOException;


}
