package com.syveno.accountlogic.access;

import com.syveno.accounting.control.TicketValidator;
import com.syveno.accounting.control.ValidationException;
import com.syveno.accounting.entity.Message;
import com.syveno.accounting.util.HttpUtils;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.control.ScannerLock;
import com.syveno.accountlogic.entity.CopyscanCurrentAccountFields;
import com.syveno.accountlogic.entity.License;
import com.syveno.accountlogic.entity.RegisterMode;
import com.syveno.accountlogic.util.ValidateUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

/**
 *
 * Servlet to execute Lock scanner commands.
 *
 */
public class ALLockScanner extends OciServlet {
    // At most MAX_SIZE bytes (300k) may be posted.
    private static final String REDIRECT_ACCOUNTDATA = "/servlet/ALAccountDataServlet";
    private static final String REDIRECT_COPYSCAN = "/servlet/ALViewTabCopyscan";
    /**
     * 300 * 1024 = 307200 bytes.
     */
    private static final long MAX_SIZE = 300*1024;


    /** Get redirect path */
    private String getRedirectURL(String cmd) throws UnknownCommandException{
        String path;
        if("lock".equals(cmd)) {
            path = REDIRECT_COPYSCAN;
        } else if ("unlock".equals(cmd)) {
            path = REDIRECT_ACCOUNTDATA;
        } else {
            throw new UnknownCommandException(cmd);
        }

        return path;
    }

    /** Handle an error by alerting the user. */
    public void handleError(
                            HttpServletRequest request,
                            HttpServletResponse response, String error
                            ) throws ServletException, IOException {
        // The input page is ALViewTabCopyscan:
        alertUser(request, response, error, "ALViewTabCopyscan");
    }

    /** Handle this request. */
    protected void service(
                           HttpServletRequest request,
                           HttpServletResponse response,
                           SessionR2 session
                           ) throws ServletException, IOException, OciException {

        // Callers that fail the invoker check are redirected to account data without any command
        // being run.
        if (HttpUtils.allowInvoker(request, "admin/remoteCopy")) {
            try {
                Map fields = HttpUtils.getForm(request, MAX_SIZE);
                Map logFields = new HashMap();

                License l = getLicense();
                if (l.isValid()) {
                    Boolean locked;
                    // Execute the command; on a validation error the scanner stays locked
                    try {
                        // This is true after "lock" and false after "unlock". An unknown command
                        // skips this and is caught below.
                        locked = doService(request, fields, logFields) ? Boolean.TRUE : Boolean.FALSE;

                        // tell the new lock state to the parent frame
                        request.setAttribute("$script", "parent.setLocked(" + locked + ");");
                    } catch (ValidationException e) {
                        respondError(request, e);
                        // A ValidationException can only come from the unlock path, and that path
                        // throws before the scanner is unlocked. So the scanner really is still
                        // locked.
                        locked = Boolean.TRUE;
                    }
                    request.setAttribute("locked", locked);
                } else {
                    // Without a valid license no command is run and no "locked" attribute is set.
                    // The command is still needed below for the redirect.
                    logger.error("No valid AccountLogic license, do not (un)lock");
                }

                String cmd = (String) fields.get("cmd");

                // Redirect to old page or ALAccountDataServlet
                RequestDispatcher rd = getServletContext().getRequestDispatcher(getRedirectURL(cmd));

                // Check if we need to redirect to the copyscan window (incl. keyops)
                if (ValidateUtils.getRegisterMode("scannerLock") != RegisterMode.NEVER) {
                    // Clear the copyscan run ticket
                    request.setAttribute("fields", logFields);
                    request.setAttribute("clear", Boolean.TRUE);
                    rd.forward(request, response);
                } else {
                    // The ticket fields are not cleared when scanner locking never registers data.
                    response.sendRedirect(REDIRECT_COPYSCAN);
                }
            } catch (UnknownCommandException e) {
                response.sendRedirect(REDIRECT_ACCOUNTDATA);
            }
        } else {
            response.sendRedirect(REDIRECT_ACCOUNTDATA);
        }
    }


    /** Respond to the user on a validation error  */
    private void respondError(HttpServletRequest request, ValidationException e) {
        Message msg = e.getUserMessage();
        if(msg == null) {
            msg = new Message("console", "error.general");
            logger.error("Error while testing preview dialog. ", e);
        }

        // Prepare message to be formatted by printing device
        String text = msg.format(getLocale());
        // The escaping keeps quotes and line breaks in the message from ending the alert string
        // literal.
        text = StringEscapeUtils.escapeJavaScript(text);

        // Prepare field to be put into focus
        String fieldId = msg.getFieldId();

        // Assign script
        String script = "alert(\"" + text + "\");";
        if(fieldId != null) {
            script +=
                    "dialogForm[\"" + fieldId + "\"].select();" +
                    "dialogForm[\"" + fieldId + "\"].focus();";
        }
        request.setAttribute("$script", script);
    }

    /**
     * Locks or unlocks scanner.
     * @param lock if true, lock scanner, else unlock it.
     */
    private void lockScanner(boolean lock) throws ServletException {
        ScannerLock sl = getScannerLock();
        try {
            if (lock)
                sl.lock();

            else
                sl.unlock();
        } catch (ProcessingException e) {
            throw new ServletException(e);
        }
    }

    /** Get the scannerLock in the current context */
    private ScannerLock getScannerLock() throws ServletException {
        // This attribute must be bound in the context by another component. A missing lock is an
        // error, never a silent no-op.
        ScannerLock ret = (ScannerLock) getServletContext().getAttribute(
                                                                         "com.syveno.accountlogic.ScannerLock");

        if (ret != null)
            return ret;

        else
            throw new ServletException("No scannerLock in context");
    }


    /** Does the locking/unlocking work. */
    private boolean doService(
                              HttpServletRequest request,
                              Map fields,
                              Map logFields
                              ) throws ServletException, UnknownCommandException, ValidationException {
        String cmd = (String) fields.get("cmd");

        boolean locked;
        if("unlock".equals(cmd)) {
            // unlock scanner
            unlockScanner(getOciHostname(request), fields, logFields);
            locked = false;
        } else if("lock".equals(cmd)) {
            // Lock scanner
            locked = lockScanner(request);
        } else {
            throw new UnknownCommandException(cmd);
        }

        return locked;
    }

    /**
     * Unlocks the scanner, checks business rules before proceeding
     */
    private void unlockScanner(String hostname, Map fields, Map logFields) throws ServletException, ValidationException {

        // (un)lock scanner by checking a business rule for this operation
        if(ValidateUtils.mustLogData("scannerLock", fields)) {
            // Log the user information
            logFields(hostname, fields, logFields);
        }

        // Unlocking happens only after logFields has validated. A ValidationException leaves the
        // scanner locked.
        lockScanner(false);
    }

    /**
     * Locks the scanner
     */
    private boolean lockScanner(HttpServletRequest request) throws ServletException  {
        final Map emptyMap = Collections.EMPTY_MAP;
        // Locking resets the current account fields of the requesting host to an empty map.
        CopyscanCurrentAccountFields.setFields( getOciHostname(request), emptyMap );
        lockScanner(true);
        return true;
    }

    /**
     * Log the user information
     */
    private void logFields(String hostname, Map fields, Map logFields) throws ValidationException {
        // Get TicketValidator
        TicketValidator tv = (TicketValidator) getServletContext().getAttribute(
                                                                                "com.syveno.accountlogic.Validator");
        // This check only runs with assertions enabled. Otherwise a missing validator fails at
        // validate.
        assert tv != null : "Missing TicketValidator in context";

        // Filter the form fields
        Map filtered = HttpUtils.filterFields(fields);

        // verify fields
        logFields.putAll(filtered);
        // logFields is filled before validation, so after a ValidationException the caller's map
        // already holds the filtered fields.
        tv.validate(logFields, true);

        // Set up the currentAccount object for the requesting host, whose fields a lock clears
        CopyscanCurrentAccountFields.setFields( hostname, new HashMap(logFields) );
    }

}
