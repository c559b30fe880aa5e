package com.syveno.accountlogic.control;

import java.util.EventObject;

/**
 * When the scanner lock status changes, an event describing the new status of
 * the scanner is fired.
 */
public class ScannerLockEvent extends EventObject {

	/** lock flag. */
	private boolean locked;

	/**
	 * Constructor of this class.
	 * 
	 * @param source
	 *            the source that has fired this event.
	 * @param locked
	 *            true if the scanner is locked, false if unlocked.
	 */
	ScannerLockEvent(Object source, boolean locked) {
		// Package-private, so only classes in this package fire these events. EventObject rejects
		// a null source.
		super(source);
		this.locked = locked;
	}

	/**
	 * Get the event indicating if the scanner is locked or unlocked.
	 * 
	 * @return true if the scanner is now locked, false if unlocked.
	 */
	public boolean isLocked() {
		return locked;
	}
}
