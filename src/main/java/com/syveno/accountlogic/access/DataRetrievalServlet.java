/*
 * Serves one day's data per GET request at a path of the form /yyyyMMdd.log and encrypts the body.
 * doGet validates the path, turns the date into a millisecond timestamp via getTimestamp, and asks
 * the subclass for the matching Data. A missing path gives 403, while a malformed path, a bad date
 * or null data gives 404. sendData then applies If-Modified-Since handling and, when a body is
 * due, writes it as UTF-16BE text through a cipher stream, with the subclass's sendData(writer,
 * data) producing the content.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.CrUtils;
import com.syveno.accounting.util.ProcessingException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


public abstract class DataRetrievalServlet
    extends HttpServlet {

    protected Log logger;

    private static final String CONTENT_TYPE =
        "application/octet-stream; charset=utf-16be";


    /**
     * Java's name for UTF-16 big-endian without a byte-order mark, matching the charset named in
     * CONTENT_TYPE.
     */
    private static final String STREAM_ENCODING =
        "UnicodeBigUnmarked";


    public void init() throws ServletException {
        super.init();

        logger = LogFactory.getLog(getClass());
    }



    /**
     * Expects doGet's split path, whose second element is eight date digits followed by .log.
     * Non-lenient parsing rejects out-of-range fields such as month 13, and the result is midnight
     * of that day in the server's default time zone. A new format is built on each call because
     * SimpleDateFormat is not thread-safe.
     */
    protected long getTimestamp(String[] path)
        throws ParseException, ServletException {
        if (path.length != 2) {
            throw new ServletException("Client passed more than only date");
        }

        String datestamp = path[1];
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'.log'");
        format.setLenient(false);

        Date date = format.parse(datestamp);
        return date.getTime();
    }

    protected PrintWriter getCryptedWriter(HttpServletResponse response)
        throws IOException {
        Cipher cipher;

        try {
            // A failure to build the cipher surfaces as an IOException that carries the original
            // cause.
            cipher = CrUtils.createCipher(Cipher.ENCRYPT_MODE);
        } catch (ProcessingException ex) {
            IOException ioException =
                new IOException("Could not create cypher");
            ioException.initCause(ex);
            throw ioException;
        }

        OutputStream outputStream = response.getOutputStream();
        // Chain: PrintWriter, then UTF-16BE encoder, then cipher, then the response. Closing the
        // writer closes the cipher stream, which writes the cipher's final block.
        CipherOutputStream cipherOutputStream =
            new CipherOutputStream(outputStream, cipher);
        OutputStreamWriter outWriter =
            new OutputStreamWriter(cipherOutputStream, STREAM_ENCODING);
        return new PrintWriter(outWriter);
    }

    public void doGet(HttpServletRequest request,
                      HttpServletResponse response)
        throws ServletException, IOException {
        String pathinfo = request.getPathInfo();
        if (pathinfo == null) {
            // A request with no path info at all is refused rather than treated as not found.
            response.sendError(HttpServletResponse.SC_FORBIDDEN);
            return;
        }

        // A valid request splits into exactly two parts: an empty one before the leading slash,
        // and the file name. A bare slash splits into no parts and a deeper path into more, and
        // both get 404.
        String[] path = pathinfo.split("/");

        if (path.length != 2) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        assert path[0].length() == 0 : "first element not empty";

        long timestamp;
        try {
            timestamp = getTimestamp(path);
        } catch (ParseException ex) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        Data data = getData(timestamp);

        if (data == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        } else {
            sendData(request, response, timestamp, data);
        }
    }


    protected void sendData(HttpServletRequest request,
                            HttpServletResponse response,
                            long timestamp,
                            Data data)
                    throws ServletException, IOException {

        long lastModified = data.getLastModified();
        // Gives -1 when the header is absent, which never satisfies the 304 test below.
        long ifModifiedSince = request.getDateHeader("If-Modified-Since");

        if (lastModified >= 0) {
            response.setDateHeader("Last-Modified", lastModified);
        }
        // HTTP dates hold whole seconds; data of an unknown date (-1) is always sent
        if (lastModified >= 0 && lastModified / 1000 * 1000 <= ifModifiedSince && ifModifiedSince >= 0) {
            // For example, lastModified 12345 truncates to 12000, so a header value of 12000
            // yields 304 with no body.
            response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
        } else {
            response.setContentType(CONTENT_TYPE);
            PrintWriter writer = getCryptedWriter(response);

            try {
                // The writer is closed in finally even if writing fails, which also closes the
                // cipher stream.
                sendData(writer, data);
                writer.flush();
            } finally {
                writer.close();
            }
        }
    }


    /**
     * Writes the data's content; the caller flushes and closes the writer.
     */
    protected abstract void sendData(PrintWriter writer,
                                     Data data)
        throws IOException;


    /**
     * Returns null when nothing exists for that day, which doGet turns into a 404.
     */
    protected abstract Data getData(long timestamp)
        throws IOException;
}
