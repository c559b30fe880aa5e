package com.syveno.accounting.entity;

import java.util.Calendar;

/**
 * Once a day, at a time of day.
 */
public class DailyFrequency {
    private int hour;
    private int minute;

    public DailyFrequency(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /** @return the first moment at this time of day after the given time */
    public long getNextTime(long after) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(after);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (cal.getTimeInMillis() <= after) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        return cal.getTimeInMillis();
    }
}
