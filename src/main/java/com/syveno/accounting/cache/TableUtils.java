package com.syveno.accounting.cache;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * The layout of the fields cache data files (<code>&lt;fieldId&gt;.dat</code>): a sequence of
 * records, each a number of strings (modified UTF-8 with a two-byte length) and byte arrays (a
 * four-byte length followed by the bytes).
 */
public class TableUtils {

    /** @throws java.io.EOFException at the end of the data */
    public static String readString(DataInput in) throws IOException {
        return in.readUTF();
    }

    public static byte[] readBytes(DataInput in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }

    public static void writeString(DataOutput out, String value) throws IOException {
        out.writeUTF(value);
    }

    public static void writeBytes(DataOutput out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }
}
