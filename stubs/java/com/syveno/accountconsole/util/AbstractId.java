/*
 * Stand-in: part of the Account Console replacement (stubs/, design.md section 3). The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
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
