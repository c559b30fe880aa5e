package com.syveno.accountlogic.control.jobwatcher;

import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Writes one line per call, in the form key=value;key=value;CRLF. Keys and values go through the
 * same formatters, so both must be Integer, Date or String, or null, which is written as <null>.
 */
public abstract class WriterDataLogger implements DataLogger
{
	public static final String VALUE_SEPARATOR = "=";
	public static final String FIELD_SEPARATOR = ";";
	public static final String LINE_SEPARATOR = "\r\n";

	private Map formats = new HashMap ();

	protected WriterDataLogger ()
	{
		// Integers are written with no grouping or fraction, so 12345 becomes "12345". Dates use
		// the pattern yyyy/MM/dd HH:mm:ss.
		formats.put (Integer.class, new DecimalFormat ("#"));
		formats.put (Date.class, new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"));
		formats.put (String.class, new StringFormat());
	}

	/**
	 * The actual logging routine.
	 * 
	 * @param writer	The output writer.
	 * @param data	The data to be written.
	 * @param timeStamp The timeStamp recorded.
	 * @param order	An object array that determines the order of the fields.
	 * @throws IOException if writing fails.
	 * @throws LogException if an exception occurs.
	 */
	protected void log (Writer writer, Map data, long timeStamp, Object[] order) throws IOException, LogException
	{
		// Write the preferred ones first.
		Set exclude = writePreferred (writer, data, order);

		// Then the rest.
		Iterator iterator = data.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry)iterator.next ();
			Object key = entry.getKey();
			if (!exclude.contains (key))
			{
				Object value = entry.getValue ();
				writeEntry (writer, key, value);
			}
		}

		writer.write (LINE_SEPARATOR);
		// Flushing after each line keeps each record complete in the output, even if a later write
		// fails.
		writer.flush();
	}

	private Set writePreferred (Writer writer, Map data, Object[] keys) throws IOException, LogException
	{
		Set exclude = new HashSet ();
		if (keys != null)
		{
			for (int i = 0; i < keys.length; i++)
			{
				if (data.containsKey (keys[i]))
				{
					Object value = data.get (keys[i]);
					writeEntry (writer, keys[i], value);
					exclude.add (keys[i]);
				}
			}
		}
		return exclude;
	}

	private void writeEntry (Writer writer, Object key, Object value) throws IOException, LogException
	{
		writeValue (writer, key);
		writer.write (VALUE_SEPARATOR);
		writeValue (writer, value);
		writer.write (FIELD_SEPARATOR);
	}

	private void writeValue (Writer writer, Object value) throws IOException, LogException
	{
		if (value == null) { writer.write ("<null>"); return; }
		
		// Lookup is by the exact runtime class. A subclass, such as a subclass of Date, finds no
		// formatter and raises LogException.
		Format format = (Format)formats.get (value.getClass());
		if (format == null)
		{
			throw new LogException ("Can't log " + value.getClass().getName());
		}
		writer.write (format.format (value));
	}

} // End class
