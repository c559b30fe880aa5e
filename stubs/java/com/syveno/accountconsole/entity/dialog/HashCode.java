/*
 * Stand-in for the Account Console's entity of a hashed value of a hash table field. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * The hash of one value in a hash table (table HASHCODE).
 */
public class HashCode {

	private Integer id;
	private HashTable table;
	private Value value;
	private String caption;
	private String hashString;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public HashTable getTable() {
		return table;
	}

	public void setTable(HashTable table) {
		this.table = table;
	}

	public Value getValue() {
		return value;
	}

	public void setValue(Value value) {
		this.value = value;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getHashString() {
		return hashString;
	}

	public void setHashString(String hashString) {
		this.hashString = hashString;
	}
}
