/*
 * Adapts a RawLogDataProvider and a day timestamp into Data by asking the provider for the
 * last-modified time that belongs to that timestamp.
 */
package com.syveno.accountlogic.access;

import com.syveno.accountlogic.control.jobwatcher.RawLogDataProvider;

import java.io.IOException;

public class LogDataWrapper
    implements Data {

    private RawLogDataProvider provider;
    private long timestamp;


    public LogDataWrapper(RawLogDataProvider provider, long timestamp) {
        this.provider = provider;
        this.timestamp = timestamp;
    }

    public RawLogDataProvider getProvider() {
        return provider;
    }

    public long getLastModified() {
        try {
            return provider.getLastModified(timestamp);
        } catch (IOException e) {
            // An I/O failure reports -1, which DataRetrievalServlet treats as unknown, so it
            // always sends the data.
            return -1;
        }
    }

    public long getTimestamp() {
        return timestamp;
    }
}
