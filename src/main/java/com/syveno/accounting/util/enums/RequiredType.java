package com.syveno.accounting.util.enums;

/**
 * Whether a field needs a value (attribute <code>required</code> of a field): never, always, or
 * only when it is typed on the device.
 */
public class RequiredType {
    public static final int NO = 0;
    public static final int YES = 1;
    public static final int ONDEVICE = 2;

    public static final String[] ENUM_NAMES = { "no", "yes", "ondevice" };
    public static final int[] ENUM_VALUES = { NO, YES, ONDEVICE };

    private RequiredType() {
    }
}
