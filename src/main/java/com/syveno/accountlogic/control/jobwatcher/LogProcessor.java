package com.syveno.accountlogic.control.jobwatcher;

import java.io.IOException;
import java.util.Map;

/**
 * Processes lines.
 *
 * Start will be called, then process for each line, and when all lines
 * are processed, finish is called.
 */
public interface LogProcessor {
    /**
     * Starts processing. This method is called before any other method.
     *
     * @param userData the object handed to processLog
     * @param options the processing options
     */
    void start(Object userData, Map options);

    /**
     * Processes the given line.
     *
     * @param line the line
     * @exception IOException if the line cannot be processed
     */
    void process(Object userData, String line) throws IOException;

    /**
     * Finish processing. This method is called after processing has
     * finished.
     */
    void finish(Object userData);
}
