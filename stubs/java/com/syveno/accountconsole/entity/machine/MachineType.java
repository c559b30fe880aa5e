/*
 * Stand-in for the Account Console's machine type entity. The Account Console, the program
 * UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.machine;

/**
 * A type of machine (table MACHINETYPE): its code and its commercial name.
 */
public class MachineType {

	private Integer id;
	private String code;
	private String commercialName;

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

	public String getCommercialName() {
		return commercialName;
	}

	public void setCommercialName(String commercialName) {
		this.commercialName = commercialName;
	}
}
