/*
 * Checks how Version orders: part by part as numbers, a letter suffix after the plain number, and
 * a null version first.
 */
package com.syveno.accounting.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
    private static int compare(String a, String b) {
        return Integer.signum(new Version(a, "").compareTo(new Version(b, "x")));
    }

    @Test
    public void comparesPartByPartAsNumbers() {
        // 10 beats 2 as a number, though "10" sorts before "2" as text.
        assertEquals(1, compare("2.0.10", "2.0.2"));
        assertEquals(-1, compare("2.0", "2.0.2"));
    }

    @Test
    public void aLetterSuffixComesAfterTheNumber() {
        assertEquals(1, compare("1.1.1a", "1.1.1"));
    }

    @Test
    public void noVersionIsOlderThanAnyVersion() {
        assertTrue(new Version(null, null).compareTo(new Version("0.1", "")) < 0);
    }
}
