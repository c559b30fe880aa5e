/*
 * Stand-in for the Account Console's helper that names a machine's tasks. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.util;

/**
 * Names the tasks of a machine: the names of their jobs and triggers.
 */
public class TaskUtils {

	public static String getTaskName(String task, int machineId) {
		return getTaskName(task, String.valueOf(machineId));
	}

	public static String getTaskName(String task, String machineId) {
		return task + "." + machineId;
	}
}
