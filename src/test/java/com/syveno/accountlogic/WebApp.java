/*
 * Builds a throwaway Jetty deployment of the web application for tests and gives them helpers to
 * reach it. The constructor wipes the previous copy, then recopies the document root, the
 * preference files and the controller files from the project base directory. start() points the
 * application's home property at the copy, loads the copied web.xml and listens on a free port.
 * open, get, status and post build their URLs from that port, and attribute and servlet read the
 * running context, so all of them need start() first. The static helpers read streams, copy and
 * delete trees, and count open file descriptors through /proc.
 */
package com.syveno.accountlogic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.servlet.Servlet;
import javax.servlet.ServletException;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the web application in Jetty the way the README's run does: a fresh copy of the document
 * root under the working directory (<code>oce/webapps</code>, with the AL home in
 * <code>apps/AL</code>), the run's preferences from <code>stubs/run/config</code>, and the
 * controller's files from <code>stubs/run/controller</code> in the working directory.
 */
public class WebApp {
    /**
     * Taken from the project.basedir system property, or two levels above the working directory
     * when it is unset; every copy source resolves against it.
     */
    public static final File BASEDIR = new File(System.getProperty("project.basedir", "../.."));
    /**
     * Made absolute when the object is built, so it keeps pointing at the same directory even if
     * later code resolves it relative to something else.
     */
    public final File webroot = new File("oce/webapps").getAbsoluteFile();
    public final File home = new File(webroot, "apps/AL");
    private Server server;
    private WebAppContext context;

    /**
     * The order matters: deleting first removes leftovers of an earlier run, and the config stubs
     * are copied after the document root, so they overwrite any same-named files under
     * apps/AL/config.
     */
    public WebApp() throws IOException {
        delete(webroot);
        copy(new File(BASEDIR, "src/main/webapp"), webroot);
        copy(new File(BASEDIR, "stubs/run/config"), new File(home, "config"));
        copy(new File(BASEDIR, "stubs/run/controller"), new File(".").getAbsoluteFile());
    }

    public WebApp start() throws Exception {
        // Set before the context exists, so the application sees the copied home when it starts.
        System.setProperty("com.syveno.AL.home", home.getPath());
        context = new WebAppContext(webroot.getPath(), "/");
        // The descriptor comes from the copied config directory rather than the document root's
        // WEB-INF.
        context.setDescriptor(new File(home, "config/web.xml").getPath());
        // With parent-first loading, classes on the test classpath win over the web application's
        // own, so the tests and the servlets share the same classes and their static state.
        context.setParentLoaderPriority(true);
        // A servlet that fails to start makes server.start() throw, instead of leaving the
        // application half up.
        context.setThrowUnavailableOnStartupException(true);
        // Port 0 lets the system pick a free port; open() reads the real port back from the
        // connector.
        server = new Server(0);
        server.setHandler(context);
        server.start();
        return this;
    }

    public void stop() throws Exception {
        // Null when start() never ran or failed before creating the server.
        if (server != null) {
            server.stop();
        }
    }

    /** @return an attribute of the running application's servlet context */
    public Object attribute(String name) {
        // Only valid after start(); before it, context is null.
        return context.getServletContext().getAttribute(name);
    }

    /** @return the running instance of a servlet that web.xml names */
    public Servlet servlet(String name) throws ServletException {
        Servlet servlet = context.getServletHandler().getServlet(name).getServlet();
        // Jetty may hand back its own wrapper; unwrapping gives the application's instance, whose
        // declared methods tests can reach by reflection.
        return servlet instanceof ServletHolder.Wrapper ? ((ServletHolder.Wrapper) servlet).getWrapped() : servlet;
    }

    public HttpURLConnection open(String path) throws IOException {
        // The connector created by new Server(0) is the first one, and its local port is the one
        // actually bound.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        return (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
    }

    public int status(String path) throws IOException {
        // Only the status line is read; the body is left unread.
        return open(path).getResponseCode();
    }

    public String get(String path) throws IOException {
        return read(open(path));
    }

    /** @return the connection of a form posted to a path, its redirects not followed */
    public HttpURLConnection post(String path, String form) throws IOException {
        HttpURLConnection connection = open(path);
        // Lets callers see a 302 and its Location header instead of the page it points to.
        connection.setInstanceFollowRedirects(false);
        // Asking for the output stream turns the request into a POST.
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        return connection;
    }

    public static String read(HttpURLConnection connection) throws IOException {
        // For an error status getInputStream throws an IOException instead of returning the body.
        return new String(read(connection.getInputStream()), "UTF-8");
    }

    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            // Copies in chunks of up to 8192 bytes until read returns -1; a 20000-byte stream
            // takes three reads of 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The stream is closed here even when reading fails, so callers hand over ownership of
            // it.
            in.close();
        }
        return out.toByteArray();
    }

    /** @return how many of this process's open files are the given file or lie under it */
    public static int openFiles(File file) throws IOException {
        // Canonical, because the /proc/self/fd links point at resolved paths.
        String path = file.getCanonicalPath();
        int open = 0;
        // Each entry of /proc/self/fd is a symbolic link to what the descriptor has open; this
        // works only on Linux.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                String target = Files.readSymbolicLink(fd.toPath()).toString();
                // The separator check keeps a sibling such as /logs/a.csvx from counting for
                // /logs/a.csv, while files under a directory do count.
                open += target.equals(path) || target.startsWith(path + File.separator) ? 1 : 0;
            } catch (IOException e) {
                // closed since the listing
            }
        }
        return open;
    }

    public static void copy(File src, File dst) throws IOException {
        // A path that is neither a directory nor a file, for example a missing one, copies nothing
        // and raises no error.
        if (src.isDirectory()) {
            dst.mkdirs();
            for (String name : src.list()) {
                copy(new File(src, name), new File(dst, name));
            }
        } else if (src.isFile()) {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            // The whole file is held in memory, and read closes the input stream.
            out.write(read(in));
            out.close();
        }
    }

    public static void delete(File f) {
        // listFiles returns null for a plain or missing file, which the loop treats as no
        // children; failed deletes are ignored.
        File[] files = f.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }
        f.delete();
    }
}
