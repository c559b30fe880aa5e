package com.syveno.accountlogic.control.jobwatcher;

import java.io.IOException;

/**
 * The read side of the day logs, as served to the Account Console.
 */
public interface RawLogDataProvider {
    /**
     * @return when the log of the day of <code>timestamp</code> was last changed
     * @throws java.io.FileNotFoundException when that day has no log
     */
    long getLastModified(long timestamp) throws IOException;

    /** Hands each line of the log of the day of <code>timestamp</code> to the processor. */
    void processLog(long timestamp, LogProcessor processor, Object userData) throws IOException;
}
