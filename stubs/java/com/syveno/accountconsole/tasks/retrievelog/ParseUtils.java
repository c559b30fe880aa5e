/*
 * Stand-in for the helper of the Account Console's RetrieveLog task that names a job's log data.
 * The Account Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.tasks.retrievelog;

import java.util.Date;

/**
 * Helps the RetrieveLog task with the log data it reads.
 */
public class ParseUtils {

	/**
	 * @return the uid of a job's log data: machine.jobUID.completionId.receivedMillis, as
	 *         "3.17.2.1000"
	 */
	public static String createUID(Integer machineId, Integer jobUID, Integer completionId, Date received) {
		return machineId + "." + jobUID + "." + completionId + "." + received.getTime();
	}
}
