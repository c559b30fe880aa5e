/*
 * Stand-in for the Account Console's entity of a value of an enumeration range. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * A value of an enumeration range, with its caption; a range's values keep the order they were
 * made in.
 */
public class EnumerationValue extends Value {

	private EnumerationRange range;
	private String caption;

	public EnumerationRange getRange() {
		return range;
	}

	public void setRange(EnumerationRange range) {
		this.range = range;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}
}
