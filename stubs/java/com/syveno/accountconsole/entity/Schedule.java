/*
 * Stand-in: part of the Account Console replacement (stubs/, design.md section 3). The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity;

/**
 * The schedule of a machine task; the upgrade only names its options.
 */
public class Schedule {

	public enum ScheduleOption {
		DAILY(0), WEEKLY(1);

		private final int value;

		ScheduleOption(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
