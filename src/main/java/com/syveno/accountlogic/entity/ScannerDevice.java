package com.syveno.accountlogic.entity;

import com.syveno.accounting.entity.EntityException;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.control.ScannerLock;

/**
 * Scanner device with Scanner lock.
 */
public class ScannerDevice extends Device {

	/**
	 * Scanner lock to lock/unlock the scanner.
	 */
	private static ScannerLock scannerLock;

	/**
	 * Construct an instance using the given
	 * id and device type.
	 *
	 * @param id id of the ScannerDevice
	 * @param deviceType device type of the ScannerDevice
	 */
	public ScannerDevice(int id, int deviceType) {
		super(id, deviceType);
	}

	/**
	 * Set the scanner lock.
	 *
	 * @param scannerLock the scanner lock
	 */
	public static void setScannerLock(ScannerLock scannerLock) {
		// The lock is static, so one lock serves every ScannerDevice. It must be set before lock()
		// or unlock() is called, or they throw EntityException.
		ScannerDevice.scannerLock = scannerLock;
	}

	/**
	 * Check if a scanner lock has been set.
	 *
	 * @throws EntityException if no scanner lock is set
	 */
	private void checkLock() throws EntityException {
		if (scannerLock == null) {
			throw new EntityException("No scanner lock set");
		}
	}

	/**
	 * Lock the scanner.
	 *
	 * @throws EntityException thrown if the scanner cannot be locked
	 */
	public void lock() throws EntityException {
		checkLock();
		try {
			// ProcessingException is rewrapped so callers only handle EntityException. The
			// original exception is kept as the cause.
			scannerLock.lock();
		}
		catch (ProcessingException pe) {
			throw new EntityException("Could not lock scanner", pe);
		}
	}

	/**
	 * Unlock the scanner.
	 *
	 * @throws EntityException thrown if the scanner cannot be unlocked
	 */
	public void unlock() throws EntityException {
		checkLock();
		try {
			scannerLock.unlock();
		}
		catch (ProcessingException pe) {
			throw new EntityException("Could not unlock scanner", pe);
		}
	}

	/**
	 * Checks if the scanner is locked.
	 *
	 * @return true if the scanner is locked, false otherwise
	 */
	public boolean isLocked() {
		// With no lock set this reports false instead of throwing, unlike lock() and unlock().
		return scannerLock != null ? scannerLock.isLocked() : false;
	}
}
