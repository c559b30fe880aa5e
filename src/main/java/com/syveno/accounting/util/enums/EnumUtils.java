package com.syveno.accounting.util.enums;

/**
 * Maps the names of an enumeration, as they stand in XML attributes, to their values.
 */
public class EnumUtils {

    /** @return the value of the name, or -1 for an unknown or empty name */
    public static int valueOf(String[] names, int[] values, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return values[i];
            }
        }
        return -1;
    }

    private EnumUtils() {
    }
}
