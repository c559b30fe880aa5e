/*
 * Stand-in for the Account Console's schedule of a machine task, reduced to the options the upgrade
 * names. The Account Console, the program UpgradeManager runs in, is not on this machine.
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
