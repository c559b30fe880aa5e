package com.syveno.accounting.util;

import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Helpers for requests: who calls, the submitted form and its ticket fields, dates of headers.
 */
public class HttpUtils {
    /** The request attribute that keeps the parsed form, for the servlets a request is forwarded to. */
    private static final String FORM_ATTRIBUTE = "com.syveno.accounting.util.HttpUtils.form";

    /** The form values that steer the pages; every other value is a ticket field. */
    private static final Collection CONTROL_PARAMETERS = new HashSet(Arrays.asList(new String[] {
        "q", "selectedItems", "readypwd", "cmd", "modifiedField", "focusField", "hostname",
        "activated", "notify", "ts", "first" }));

    /** @return true when the request comes from this machine */
    public static boolean isLocal(HttpServletRequest request) {
        String remote = request.getRemoteAddr();
        try {
            return InetAddress.getByName(remote).isLoopbackAddress() || remote.equals(request.getLocalAddr());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * @param prefPath the path of a boolean preference, such as "admin/remotePrint"
     * @return true when the request comes from this machine or the preference allows other callers
     */
    public static boolean allowInvoker(HttpServletRequest request, String prefPath) {
        int slash = prefPath.lastIndexOf('/');
        Preferences node = Preferences.systemRoot().node(prefPath.substring(0, slash));
        return isLocal(request) || node.getBoolean(prefPath.substring(slash + 1), false);
    }

    /**
     * @return the submitted form (query and body) as a map of names to their first value; kept on
     *         the request, so that servlets it is forwarded to read the same form
     */
    public static Map getForm(ServletRequest request) throws IOException {
        Map form = (Map) request.getAttribute(FORM_ATTRIBUTE);
        if (form == null) {
            form = new HashMap();
            for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                form.put(name, request.getParameter(name));
            }
            request.setAttribute(FORM_ATTRIBUTE, form);
        }
        return form;
    }

    /** @throws IOException when the body is larger than maxBytes */
    public static Map getForm(HttpServletRequest request, long maxBytes) throws IOException {
        if (request.getContentLength() > maxBytes) {
            throw new IOException("The form is larger than " + maxBytes + " bytes");
        }
        return getForm(request);
    }

    /** @return the ticket fields of a form: a new map without the values that steer the pages */
    public static Map filterFields(Map form) {
        Map fields = new HashMap();
        for (Iterator i = form.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String name = (String) entry.getKey();
            if (!CONTROL_PARAMETERS.contains(name) && !name.startsWith("$")) {
                fields.put(name, entry.getValue());
            }
        }
        return fields;
    }

    public static Map filterFields(HttpServletRequest request) throws IOException {
        return filterFields(getForm(request));
    }

    /** @return the date of the If-Modified-Since header, -1 when there is none */
    public static long getIfModifiedSince(HttpServletRequest request) {
        return parseDateHeader(request.getHeader("If-Modified-Since"));
    }

    /** @return the milliseconds of an HTTP date, -1 when it is missing or not a date */
    public static long parseDateHeader(String value) {
        if (value == null) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** @return the response's writer, that pages go on writing to after a stylesheet */
    public static Writer getWriter(HttpServletRequest request, HttpServletResponse response) throws IOException {
        return response.getWriter();
    }
}
