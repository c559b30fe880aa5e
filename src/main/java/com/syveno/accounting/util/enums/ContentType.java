package com.syveno.accounting.util.enums;

/**
 * What the values of a field are checked against (attribute <code>metadata/@type</code>): nothing,
 * an enumeration, or a table of hashed values.
 */
public class ContentType {
    public static final int TEXT = 0;
    public static final int ENUM = 1;
    public static final int HASHTABLE = 2;

    public static final String[] ENUM_NAMES = { "text", "enum", "hashtable" };
    public static final int[] ENUM_VALUES = { TEXT, ENUM, HASHTABLE };

    private ContentType() {
    }
}
