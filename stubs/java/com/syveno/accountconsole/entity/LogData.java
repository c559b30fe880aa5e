/*
 * Stand-in for the Account Console's entity of a stored log file of a machine. The Account Console,
 * the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity;

import java.util.Date;

/**
 * One stored log file of a machine: its storage key and its day.
 */
public class LogData {

	private String id;
	private Date date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
