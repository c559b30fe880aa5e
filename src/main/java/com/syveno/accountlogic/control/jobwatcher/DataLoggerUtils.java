/*
 * Copies a field map and adds job id, computer id and a date built from the given timestamp. It
 * then drops excluded keys and hands the result to a DataLogger with a fixed leading key order.
 */
package com.syveno.accountlogic.control.jobwatcher;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A utility class that glues together the order of logged fields.
 */
public class DataLoggerUtils {

    private static final Set EXCLUDED_FIELDS = new HashSet();
    
    private static final String[] PREFERRED_ORDER = {
            "_JID",
            "_CID",
            "_RTS"
    };

    static {
        // exclude password
        EXCLUDED_FIELDS.add("_PWD");
    }
    
    private DataLoggerUtils() {}
    
    public static void logFields(final DataLogger dataLogger, final Map fields,
            final int jobId, final int computerId, final long timestamp) throws LogException {
        // Copying leaves the caller's map untouched by the added and removed keys.
        final Map data = new HashMap(fields);
        data.put("_JID", new Integer(jobId));
        data.put("_CID", new Integer(computerId));
        // add the additional timestamp
        data.put("_RTS", new Date(timestamp));
        data.keySet().removeAll(EXCLUDED_FIELDS);
        // The logger gets the current time, while the passed timestamp only appears as the _RTS
        // value.
        final long sequenceTimestamp = System.currentTimeMillis();
        dataLogger.log(data, sequenceTimestamp, PREFERRED_ORDER);
    }
}
