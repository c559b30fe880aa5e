/*
 * Checks when ValidateUtils logs form data, based on the admin preference named after the action,
 * against empty preferences rebuilt before each test.
 */
package com.syveno.accountlogic.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.entity.RegisterMode;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class ValidateUtilsTest {
    private Preferences admin;

    @Before
    public void emptyPreferences() {
        // A null backing file gives preferences with no entries, so printInbox falls back to
        // ALWAYS.
        Preferences.setBackingStoreFile(null);
        admin = Preferences.systemRoot().node("admin");
    }

    @Test
    public void dataIsLoggedAlwaysNeverOrWhenOptionalOnlyForAFilledField() {
        Map form = new HashMap();
        form.put("q", "inbox");
        form.put("_UID", "");
        assertSame(RegisterMode.ALWAYS, ValidateUtils.getRegisterMode("printInbox"));
        assertTrue(ValidateUtils.mustLogData("printInbox", form));

        admin.put("printHistory", "never");
        form.put("_UID", "u1");
        assertFalse(ValidateUtils.mustLogData("printHistory", form));

        // optional logs only while the form's _UID is non-empty: u1 is logged and an empty value
        // is not.
        admin.put("scannerLock", "optional");
        assertTrue(ValidateUtils.mustLogData("scannerLock", form));
        form.put("_UID", "");
        assertFalse(ValidateUtils.mustLogData("scannerLock", form));
    }
}
