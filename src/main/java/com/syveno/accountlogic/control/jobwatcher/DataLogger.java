/*
 * Writes a data map under a timestamp, failing with LogException.
 */
package com.syveno.accountlogic.control.jobwatcher;

import java.util.Map;

public interface DataLogger {

    void log(Map data, long timestamp, Object[] fieldOrder)
            throws LogException;
    
}
