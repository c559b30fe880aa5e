/*
 * Stand-in for the Account Console's base of log data objects known by an id. The Account Console,
 * the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.util;

/**
 * Base of the log data objects that other parts of a log refer to by id.
 */
public class AbstractId {

	private String id;

	public AbstractId() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
