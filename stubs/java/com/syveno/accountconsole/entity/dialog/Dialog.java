/*
 * Stand-in for the Account Console's account data dialog entity. The Account Console, the program
 * UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

import java.util.Date;

/**
 * The account data dialog (table DIALOG): the one set of fields the Account Console publishes.
 */
public class Dialog {

	private Integer id;
	private Date lastPublished;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getLastPublished() {
		return lastPublished;
	}

	public void setLastPublished(Date lastPublished) {
		this.lastPublished = lastPublished;
	}
}
