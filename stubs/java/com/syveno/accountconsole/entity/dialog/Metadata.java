/*
 * Stand-in for the Account Console's base entity of a field's metadata. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * What a field's values are checked against (table METADATA): a Text, an Enumeration or a
 * HashTable.
 */
public abstract class Metadata {

	private Integer id;
	private Field field;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Field getField() {
		return field;
	}

	public void setField(Field field) {
		this.field = field;
	}
}
