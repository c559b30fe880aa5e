/*
 * Streams the raw log lines for a requested timestamp as plain text. getData looks up the
 * RawLogDataProvider stored in the context as "DataLogger" and returns a wrapper only when the
 * provider reports a last-modified value of zero or more; a missing file yields null. sendData
 * hands the writer to the provider inside a userdata map, with this servlet as the LogProcessor,
 * so each line comes back through process and is printed. start and finish do nothing.
 */
package com.syveno.accountlogic.access;

import com.syveno.accountlogic.control.jobwatcher.LogProcessor;
import com.syveno.accountlogic.control.jobwatcher.RawLogDataProvider;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

/**
 * ALDownloadLog
 */
public class ALDownloadLog
    extends DataRetrievalServlet
    implements LogProcessor
{
    /**
     * Key under which the response writer travels in the userdata map, from sendData to process.
     */
    private static final String KEY_WRITER = "writer";

    protected void sendData(PrintWriter writer, Data data)
        throws IOException
    {
        LogDataWrapper wrapper = (LogDataWrapper) data;
        Map userdata = new HashMap();
        userdata.put(KEY_WRITER, writer);
        RawLogDataProvider provider = wrapper.getProvider();
        long timestamp = wrapper.getTimestamp();
        provider.processLog(timestamp, this, userdata);
    }

    protected Data getData(long timestamp) throws IOException
    {
        Data result = null;
        ServletContext context = getServletContext();
        RawLogDataProvider provider = (RawLogDataProvider) context.getAttribute("com.syveno.accountlogic.DataLogger");
        try
        {
            long lastModified = provider.getLastModified(timestamp);
            // A negative last-modified value means there is no data, so null is returned.
            if (lastModified >= 0)
            {
                result = new LogDataWrapper(provider, timestamp);
            }
        } catch (FileNotFoundException e)
        {
            // NOOP
        }
        return result;
    }

    public void start(
        Object userdata,
        Map meta)
    {
    }

    public void process(Object userdata, String line)
        throws IOException
    {
        // The userdata must be the map built in sendData; the writer is taken from it for every
        // line.
        Map map = (Map) userdata;
        PrintWriter writer = (PrintWriter) map.get(KEY_WRITER);
        writer.println(line);
    }

    public void finish(Object userdata)
    {
    }
}
