package com.syveno.accountlogic.control;

import java.util.EventListener;

/**
 * Interface that is implemented by classes who are interested in scanner locking status.
 */
public interface ScannerLockListener extends EventListener {
	/**
	 * Called on the thread that locked or unlocked, after the scanner write.
	 */
	void scannerLockStatusChanged(ScannerLockEvent evt);
}
