/*
 * Formats a String for the semicolon-separated key=value log lines. A value that contains a double
 * quote, semicolon, equals sign, CR or LF is wrapped in double quotes, and each double quote
 * inside it is doubled. Parsing does no unquoting and returns the input whole.
 */
package com.syveno.accountlogic.control.jobwatcher;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class StringFormat extends Format
{
	private static char[] QUOTABLE_CHARS =
		{
				'"',
				';',
				'=',
				'\n',
				'\r'
		};
		
		public StringBuffer format (Object obj, StringBuffer appendTo, FieldPosition pos)
		{
			String string = (String)obj;
			boolean quote = containsQuotableChars (string);
			if (quote) { appendTo.append ('"'); }
			if (string.indexOf('"') >= 0) { quoteQuotes (string, appendTo); }
			else
			{
				appendTo.append (string);
			}
			if (quote) { appendTo.append ('"'); }
			return appendTo;
		}
		
		/**
		 * Copies the text between quotes and writes each quote as two. For a"b it appends a, then
		 * "", then b, giving a""b, which format then wraps as "a""b".
		 */
		private void quoteQuotes (String string, StringBuffer buffer)
		{
			int index = string.indexOf ('"');			
			int lastIndex = 0;

			while (index >= 0)
			{
				String substring = string.substring (lastIndex, index);
				buffer.append (substring);
				buffer.append ("\"\"");
				lastIndex = index + 1;
				index = string.indexOf ('"', lastIndex);
			}

			String substring = string.substring (lastIndex);		
			buffer.append (substring);
		}
		
		private boolean containsQuotableChars (String string)
		{
			int i = QUOTABLE_CHARS.length;

			while (--i >= 0)
			{
				if (string.indexOf(QUOTABLE_CHARS[i]) >= 0)
				{
					return true;
				}
			}

			return false;
		}

	
		/**
		 * Returns the source string unchanged, and moves the parse position to its end.
		 */
		public Object parseObject (String source, ParsePosition status)
		{
			status.setIndex (source.length ());
			return source;
		}
	
}
