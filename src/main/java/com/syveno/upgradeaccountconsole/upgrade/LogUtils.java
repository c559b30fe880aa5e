package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.accountconsole.entity.LogData;
import com.syveno.accountconsole.entity.Machine;
import com.syveno.accounting.entity.EntityException;
import com.syveno.accounting.util.FileDataStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Utilities for the log files.
 */
public class LogUtils {

	/**
	 * Log ids start with "log." and continue with the device id, a dot and a yyyyMMdd date.
	 */
	public static boolean isLogId(String key) {

		return key.startsWith("log.");
	}

	public static boolean isLogIdOf(String key, String id) {
		
		if (isLogId(key)) {
			return getDeviceId(key).equals(id);
		}
		return false;
	}

	/**
	 * A null id becomes the string "null" through String.valueOf(Object), so it matches no numeric
	 * device id.
	 */
	public static boolean isLogIdOf(String key, Integer id) {

		return isLogIdOf(key, String.valueOf(id));
	}

	/**
	 * Returns the device id of the given log id.
	 */
	public static String getDeviceId(String key) {
		// Last dot precedes the date.
		int endIndex = key.lastIndexOf(".");
		// First dot precedes the device id.
		int beginIndex = key.indexOf(".");
		// The device id is in between.
		// Using the first and last dot keeps dots inside the device id. For "log.7.yyyyMMdd" the
		// indices are 3 and 5 and the result is "7". A key with a single dot throws
		// StringIndexOutOfBoundsException.
		return key.substring(beginIndex+1, endIndex);
	}
	
	/**
	 * Returns the timestamp of the given log id.
	 */
	public static long getTimeStamp(String key) throws ParseException {

		return getLogDate(key).getTime();
	}
	
	/**
	 * Returns the date of the given log id.
	 */
	public static Date getLogDate(String key) throws ParseException {
		// Last dot precedes the date.
		int index = key.lastIndexOf(".");
		String dateString= key.substring(index + 1);

		// A new formatter is made per call because SimpleDateFormat is not thread-safe. The date
		// is parsed as midnight in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.parse(dateString);
	}

	/**
	 * Finds all logfiles for the specified device. Return each log file in a list.
	 */
	public static List<LogData> findAll(FileDataStorage fds, Machine machine) throws EntityException {
		
		List<LogData> result = new ArrayList<LogData>();
		// Get the id
		String id = String.valueOf(machine.getId());
		
		List<String> list = new ArrayList<String>(fds.allKeys());
		for (String key : list) {
			if (!isLogId(key)) {
				// Not a log id so skip it.
				continue;
			}
			String machineId = getDeviceId(key);
			if (id.equals(machineId)) {
				// An unparseable date aborts the whole search with an EntityException. When no key
				// matches, the result is an empty list.
				result.add(getLogData(key));
			}
		}
		return result;
	}
	
	/**
	 * Returns the log data of the given log id.
	 */
	private static LogData getLogData(String key) throws EntityException {
		
		LogData logData = new LogData();
		
		try {
			logData.setDate(getLogDate(key));
			logData.setId(key);
		} catch (ParseException e) {
			throw new EntityException(e);
		}
		return logData;
	}

}
