/*
 * Refreshes the accounting fields from an encrypted feed that is either pushed in a POST body or
 * pulled by a GET from the Account Console named in the admin preferences. Both paths decrypt
 * through the CrUtils cipher and meet in update, which hands the plaintext to UpdateFields and
 * records its result and fresh timestamps in the system preferences. Afterwards service copies the
 * advEnumSearch flag from the dialog meta properties into the preferences. Only the GET path
 * answers the browser, with a localized alert.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.CrUtils;
import com.syveno.accounting.util.I18NUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.control.updatefields.UpdateFields;
import com.syveno.accountlogic.util.DataUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Updates the fields and related files from an external source.
 */
public class ALSynchronizeFields extends AppXSLTransformerServlet {
    private static final String REQUEST_POST = "POST";

    private static final String REQUEST_GET = "GET";

    /**
     * With no preferences set (note the protocol key is "http"), this yields protocol http, host
     * localhost and port 8001 in front of the fixed ACDownloadDialog2 path.
     */
    private String getUpdateUrl(HttpServletRequest servletRequest) {
        Preferences prefs = Preferences.systemRoot().node("admin").node("accountconsole");
        String protocol = prefs.get("http", "http");
        // The Account Console is the one the preferences name, never a host of the request
        String AChost = prefs.get("host", "localhost");
        String ACport = prefs.get("port", "8001");
        String path = "/servlet/ACDownloadDialog2";
        return protocol + "://" + AChost + ":" + ACport + path;
    }

    /**
     * The two timestamps come from separate clock reads and may differ by a millisecond; the final
     * flush persists only the ticket node explicitly.
     */
    private void updatePrefs(boolean isUidAidOnly) {
        Preferences prefs = Preferences.systemRoot();

        prefs.node("admin").node("jobsubmission").putBoolean("uid_aid_only", isUidAidOnly);

        prefs = Preferences.systemRoot().node("ticket");

        prefs.putLong("dialogVersion", System.currentTimeMillis());
        prefs.putLong("last-fields-update", System.currentTimeMillis());
        prefs.flush();
    }

    /**
     * Methods other than POST and GET skip both branches but still refresh the meta flag. A
     * ProcessingException becomes a ServletException, while any other Throwable is only printed,
     * so the client then sees no error status.
     */
    public void service(
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        try {
            if (REQUEST_POST.equals(request.getMethod()))
                processAccountingInformation(request);

            else if (REQUEST_GET.equals(request.getMethod()))
                retrieveAccountingInformation(request, response);
            // A failing POST update skips this, whereas the GET branch catches its own download
            // failures and returns normally first.
            checkMetaProperties();
        } catch (ProcessingException pe) {
            pe.printStackTrace();
            throw new ServletException(pe);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Checks if the downloaded properties file contains
     * properties that will change specific settings within AL.
     */
    private void checkMetaProperties() {
        Preferences prefs = Preferences.systemRoot();
        String advEnumSearchProp;
        // Both an unreadable meta file and a file without the advEnumSearch key give "false", so
        // the preference is rewritten on every call.
        try {
            Properties metaprops = DataUtils.getDialogMeta();
            advEnumSearchProp = metaprops.getProperty("advEnumSearch", "false");
        } catch (IOException e) {
            logger.warn("The meta property Advanced Enum Search could not be read.");
            advEnumSearchProp = "false";
        }
        prefs.put("advEnumSearch", advEnumSearchProp);
        prefs.flush();

    }

    private void processAccountingInformation(HttpServletRequest request)
        throws IOException, ProcessingException {
        InputStream is = request.getInputStream();
        Cipher cipher = CrUtils.createCipher(Cipher.DECRYPT_MODE);

        // Reading through the CipherInputStream yields plaintext, and closing it in finally also
        // closes the request stream beneath it.
        CipherInputStream cis = new CipherInputStream(is, cipher);
        try {
            update(cis);
        } finally {
            cis.close();
        }

    }

    private void update(InputStream is)
        throws ProcessingException {
        UpdateFields updateFields = new UpdateFields();

        // The returned flag is what updatePrefs stores as jobsubmission/uid_aid_only.
        boolean isUidAidOnly = updateFields.update(is);
        updatePrefs(isUidAidOnly);

        logger.info("Finished updating fields");
    }

    private void retrieveAccountingInformation(HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException {
        try {
            URL url = new URL(getUpdateUrl(request));

            logger.info("Updating fields from " + url);

            // Connection failures here fall into the catch blocks below, which answer the user
            // instead of propagating.
            InputStream is = url.openStream();
            Cipher cipher = CrUtils.createCipher(Cipher.DECRYPT_MODE);

            CipherInputStream cis = new CipherInputStream(is, cipher);
            try {
                update(cis);

            } finally {
                is.close();
            }
            alertUser(request, response, "info.updatesuccessful", true);
        } catch (FileNotFoundException e) {
            // For an HTTP URL a 404 answer surfaces from openStream as FileNotFoundException,
            // reported here as "not published" with a positive status.
            logger.info("No dialog has been published.");
            alertUser(
                request,
                response,
                "info.dialog.not.published",
                true);
        } catch (Throwable t) {
            logger.error("Error retrieving account information", t);
            alertUser(
                request,
                response,
                "error.updatefieldsfailed",
                false);
        }
    }

    /**
     * Alerts the user with the given message.
     * @param request
     * @param response
     * @param msgKey
     * @param isOk if true, status = ok will be set.
     * @throws ServletException
     * @throws IOException
     */
    private void alertUser(
        HttpServletRequest request,
        HttpServletResponse response,
        String msgKey,
        boolean isOk)
        throws ServletException, IOException {

        ServletContext sContext = getServletContext();
        // The context must hold the firstselected, firstlocale and secondlocale attributes;
        // firstSelected is unboxed below, so a missing value throws NullPointerException.
        Boolean firstSelected =
            (Boolean) sContext.getAttribute(
                "com.syveno.accountlogic.firstselected");

        Locale firstLocale =
            (Locale) sContext.getAttribute(
                "com.syveno.accountlogic.firstlocale");
        Locale secondLocale =
            (Locale) sContext.getAttribute(
                "com.syveno.accountlogic.secondlocale");

        Locale locale;
        if (firstSelected)
            locale = firstLocale;
        else
            locale = secondLocale;

        String msg = I18NUtils.getLocalizedString(msgKey, locale);
        // close is set on every outcome and status=ok only on success, before the inherited
        // three-argument alertUser receives the localized text.
        request.setAttribute("close", "1");
        if (isOk)
            request.setAttribute("status", "ok");
        alertUser(request, response, msg);

    }

}
