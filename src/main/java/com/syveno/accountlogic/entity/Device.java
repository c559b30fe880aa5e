package com.syveno.accountlogic.entity;

/**
 * A device of the controller (OCI device id and type, e.g. 803 for a scanner) with its last
 * known status and presence.
 */
public class Device {

	private int id;
	private int type;
	private int status;
	private boolean present;

	public Device(int id, int type) {
		this.id = id;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isPresent() {
		return present;
	}

	public void setPresent(boolean present) {
		this.present = present;
	}
}
