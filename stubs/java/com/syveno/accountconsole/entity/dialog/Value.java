/*
 * Stand-in for the Account Console's entity of a field value. The Account Console, the program
 * UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * A value of a field (table FIELDVALUE), by its code.
 */
public class Value {

	private Integer id;
	private String code;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
