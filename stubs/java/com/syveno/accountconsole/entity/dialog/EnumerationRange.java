/*
 * Stand-in for the Account Console's entity of an enumeration's range of values. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * The values of an enumeration (table ENUMRANGE); for a dependent field, those offered when its
 * supplier field has the supplier value.
 */
public class EnumerationRange {

	private Integer id;
	private Enumeration enumeration;
	private EnumerationValue supplierValue;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Enumeration getEnumeration() {
		return enumeration;
	}

	public void setEnumeration(Enumeration enumeration) {
		this.enumeration = enumeration;
	}

	public EnumerationValue getSupplierValue() {
		return supplierValue;
	}

	public void setSupplierValue(EnumerationValue supplierValue) {
		this.supplierValue = supplierValue;
	}
}
