/*
 * STAND-IN, not the Account Console. The Account Console is another program; this small replacement
 * serves its one URL that AccountLogic calls, /servlet/ACDownloadDialog2: the published account
 * dialog as a fields cache folder, zipped and encrypted with CrUtils. A folder such as
 * stubs/accountconsole/dialog is the published dialog: fields_full.xml, fields_stripped.xml,
 * meta.props and tables.txt, whose lines become the <fieldId>.dat files. Without a folder it
 * answers 404 (no dialog published).
 *
 * Run: java ... com.syveno.accountconsole.access.ACDownloadDialog2 <port> [<dialog folder>]
 */
package com.syveno.accountconsole.access;

import com.syveno.accounting.cache.TableUtils;
import com.syveno.accounting.util.CrUtils;
import com.syveno.accounting.util.DocumentUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpServer;

public class ACDownloadDialog2 {

    /** @return the dialog folder as the zip a fields cache is made from */
    public static byte[] publish(File dialog) throws Exception {
        Document stripped = DocumentUtils.parseFromFile(new File(dialog, "fields_stripped.xml"));
        Map tables = new LinkedHashMap();
        BufferedReader lines = new BufferedReader(new InputStreamReader(new FileInputStream(new File(dialog, "tables.txt")), "UTF-8"));
        for (String line; (line = lines.readLine()) != null;) {
            if (line.trim().length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split(";", -1);
            Element field = (Element) DocumentUtils.getNodeList(stripped, "/fields/field[@id='" + parts[0] + "']").item(0);
            ByteArrayOutputStream table = (ByteArrayOutputStream) tables.get(parts[0]);
            if (table == null) {
                tables.put(parts[0], table = new ByteArrayOutputStream());
            }
            DataOutputStream out = new DataOutputStream(table);
            if ("hashtable".equals(DocumentUtils.getValue(field, "metadata/@type"))) {
                String encoding = DocumentUtils.getValue(field, "metadata/hashtable/@encoding");
                TableUtils.writeString(out, parts[1]);
                TableUtils.writeBytes(out, MessageDigest.getInstance("MD5").digest(parts[2].getBytes(encoding)));
            } else {
                for (int i = 1; i < parts.length; i++) {
                    TableUtils.writeString(out, parts[i]);
                }
            }
        }
        lines.close();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        String[] files = { "fields_full.xml", "fields_stripped.xml", "meta.props" };
        for (int i = 0; i < files.length; i++) {
            zip.putNextEntry(new ZipEntry(files[i]));
            FileInputStream in = new FileInputStream(new File(dialog, files[i]));
            in.transferTo(zip);
            in.close();
        }
        for (Object id : tables.keySet()) {
            zip.putNextEntry(new ZipEntry(id + ".dat"));
            zip.write(((ByteArrayOutputStream) tables.get(id)).toByteArray());
        }
        zip.close();
        return bytes.toByteArray();
    }

    /** @return the dialog folder as the Account Console sends it: zipped and encrypted */
    public static byte[] encrypt(byte[] zip) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        OutputStream out = new CipherOutputStream(bytes, CrUtils.createCipher(Cipher.ENCRYPT_MODE));
        out.write(zip);
        out.close();
        return bytes.toByteArray();
    }

    /** Serves /servlet/ACDownloadDialog2 on the port; a null folder means no dialog is published. */
    public static HttpServer start(int port, final File dialog) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/servlet/ACDownloadDialog2", exchange -> {
            try {
                if (dialog == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] body = encrypt(publish(dialog));
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                }
            } catch (Exception e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null);
        System.out.println("Account Console stand-in serving /servlet/ACDownloadDialog2 on port " + args[0]);
    }
}
