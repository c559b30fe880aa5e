/*
 * Tests HttpUtils against requests built as dynamic proxies instead of a servlet container. It
 * checks which form entries count as ticket fields, when a request from another address may invoke
 * an action under an admin preference, and the parser's fallback for a bad date header. Each test
 * starts from preferences with no backing file.
 */
package com.syveno.accounting.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.Test;

public class HttpUtilsTest {

    /** A request from an address to 10.0.0.5, with parameters and attributes. */
    public static HttpServletRequest request(final String remoteAddr, final Map params) {
        // Each request built here has its own attribute map.
        final Map attributes = new HashMap();
        // Only the methods in the switch are answered and any other call throws, so a test fails
        // if HttpUtils uses a request method this stub does not cover.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpUtilsTest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getRemoteAddr": return remoteAddr;
                case "getLocalAddr": return "10.0.0.5";
                // In the servlet API, -1 means the body length is unknown.
                case "getContentLength": return Integer.valueOf(-1);
                case "getParameterNames": return Collections.enumeration(params.keySet());
                case "getParameter": return params.get(args[0]);
                case "getAttribute": return attributes.get(args[0]);
                case "setAttribute": attributes.put(args[0], args[1]); return null;
                default: throw new UnsupportedOperationException(method.getName());
                }
            });
    }

    @Before
    public void emptyPreferences() {
        Preferences.setBackingStoreFile(null);
    }

    @Test
    public void theTicketFieldsAreTheValuesThatDoNotSteerThePages() {
        Map form = new HashMap();
        form.put("_UID", "u1");
        form.put("project", "p");
        form.put("q", "inbox");
        form.put("selectedItems", "3@4");
        form.put("modifiedField", "_UID");
        form.put("$logout", "");

        Map fields = HttpUtils.filterFields(form);
        // Of the six entries only _UID and project remain; q, selectedItems, modifiedField and
        // $logout are dropped.
        assertEquals(2, fields.size());
        assertEquals("u1", fields.get("_UID"));
        assertEquals("p", fields.get("project"));
    }

    @Test
    public void otherMachinesAreInvokersOnlyWhereThePreferenceAllowsThem() {
        Preferences.systemRoot().node("admin").put("remotePrint", "true");
        Preferences.systemRoot().node("admin").put("remoteCopy", "false");
        HttpServletRequest remote = request("10.0.0.9", new HashMap());

        assertTrue(HttpUtils.allowInvoker(remote, "admin/remotePrint"));
        assertFalse(HttpUtils.allowInvoker(remote, "admin/remoteCopy"));
        // a request to this machine's own address is local
        assertTrue(HttpUtils.allowInvoker(request("10.0.0.5", new HashMap()), "admin/remoteCopy"));
    }

    @Test
    public void aHeaderThatIsNoHttpDateParsesToMinusOne() {
        assertEquals(-1, HttpUtils.parseDateHeader("yesterday"));
    }
}
