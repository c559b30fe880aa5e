package com.syveno.accountlogic.util;

import com.syveno.accounting.util.HttpUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.entity.RegisterMode;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

/**
 * The rules of the administrator password and of when account data must be logged.
 */
public class ValidateUtils {

    /**
     * @return true when the password's hash is the one stored in /admin/password; with no password
     *         stored, the empty password is the right one
     */
    public static boolean validatePassword(String pwd) {
        String stored = Preferences.systemRoot().node("admin").get("password", null);
        if (stored == null) {
            return "".equals(pwd);
        }
        return stored.equals(hashString(pwd));
    }

    /** @return the MD5 hash of the UTF-8 text, in hexadecimal */
    public static String hashString(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                hex.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.toString());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * @param queueKey "printInbox", "printHistory" or "scannerLock"
     * @return true when account data must be logged for the form: always, never, or when optional
     *         only when a ticket field has a value
     */
    public static boolean mustLogData(String queueKey, Map form) {
        RegisterMode mode = getRegisterMode(queueKey);
        if (mode == RegisterMode.OPTIONAL) {
            for (Iterator i = HttpUtils.filterFields(form).values().iterator(); i.hasNext();) {
                Object value = i.next();
                if (value != null && !"".equals(value)) {
                    return true;
                }
            }
            return false;
        }
        return mode == RegisterMode.ALWAYS;
    }

    /** @return the mode of /admin/&lt;queueKey&gt;, "always" when it is not set */
    public static RegisterMode getRegisterMode(String queueKey) {
        return RegisterMode.valueOf(Preferences.systemRoot().node("admin").get(queueKey, "always"));
    }
}
