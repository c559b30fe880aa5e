package com.syveno.upgradeaccountconsole.control;

import java.math.BigDecimal;
import java.util.TimeZone;

public class UpgradeTimeZone {

	/**
	 * The uid needs at least four dot-separated parts. Only the fourth is converted, and parts
	 * after it are dropped.
	 */
	public static String convertUID(String uid) {

		String[] parts = uid.split("\\.");

		return parts[0] + "." + parts[1] + "." + parts[2] + "."
				+ convertTimestamp(parts[3]);
	}

	public static String convertTimestamp(String timestamp) {

		long timestampNumeric = Long.parseLong(timestamp);
		// The offset is taken at that instant, including daylight saving. At UTC+1, 1000000000000
		// becomes 999996400000.
		int offset = TimeZone.getDefault().getOffset(timestampNumeric);
		long newTimeStamp = timestampNumeric - offset;
		return Long.toString(newTimeStamp);
	}
	
	/**
	 * Removes the default time zone offset from the given fire time.
	 */
	public static BigDecimal convertFireTime(BigDecimal fireTime) {

		// Timestamps -1 and 1 are relative values and not timestamps
		// which should not be transferred
		if (fireTime.abs().equals(BigDecimal.ONE))
			return fireTime;

		long timestamp = fireTime.longValue();
		BigDecimal offset = new BigDecimal(TimeZone.getDefault()
				.getOffset(timestamp));

		// setScale(0) throws ArithmeticException if fireTime has a non-zero fraction.
		return fireTime
				.subtract(offset).setScale(0);
	}
}
