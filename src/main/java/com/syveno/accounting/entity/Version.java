/*
 * Holds a version string and a build, and orders versions by their dot-separated parts: each part
 * compares first by its leading number, then by the text after it.
 */
package com.syveno.accounting.entity;

import java.io.Serializable;

/**
 * A product version ("2.0.2", "1.1.1a") with its build. Versions compare part by part, numbers
 * first and a letter suffix after; the build does not take part.
 */
public class Version implements Comparable, Serializable {
    private static final long serialVersionUID = 1L;
    private final String version;
    private final String build;

    public Version(String version, String build) {
        this.version = version;
        this.build = build;
    }

    public String getVersion() {
        return version;
    }

    public String getBuild() {
        return build;
    }

    public int compareTo(Object o) {
        String[] mine = parts(version);
        String[] other = parts(((Version) o).version);
        for (int i = 0; i < Math.max(mine.length, other.length); i++) {
            // Missing parts count as "0", so "2.0" equals "2.0.0" and "2.0.1" is greater than
            // both.
            String a = i < mine.length ? mine[i] : "0";
            String b = i < other.length ? other[i] : "0";
            // Leading numbers compare first; a part without leading digits counts as -1, below any
            // number.
            int result = Long.compare(number(a), number(b));
            if (result == 0) {
                // Equal numbers fall back to the text after the digits, so "1a" sorts above "1"
                // because "a" sorts after the empty string, and "1.1.1a" is greater than "1.1.1".
                result = a.substring(digits(a)).compareTo(b.substring(digits(b)));
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private static String[] parts(String version) {
        // A null or blank version has no parts and so compares equal to "0".
        return version == null || version.trim().length() == 0 ? new String[0] : version.trim().split("\\.");
    }

    private static int digits(String part) {
        int n = 0;
        while (n < part.length() && Character.isDigit(part.charAt(n))) {
            n++;
        }
        return n;
    }

    private static long number(String part) {
        int n = digits(part);
        return n == 0 ? -1 : Long.parseLong(part.substring(0, n));
    }

    public String toString() {
        // The build shows only when it is not empty: version "2.0.2" with build "15" gives "2.0.2
        // (build 15)".
        return build == null || build.length() == 0 ? version : version + " (build " + build + ")";
    }
}
