package com.syveno.accounting.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date parsing and formatting.
 */
public class DateUtils {
    /** How the controller (OCI) writes a date. */
    private static final String OCI_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** @return the date, or null for a missing value */
    public static Date parseOciDate(String text) throws ParseException {
        return text == null ? null : parseDate(text, OCI_DATE_PATTERN);
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text.trim());
    }

    /** @return the formatted date, or "" for null */
    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }
}
