package com.syveno.accountlogic.control;

import com.syveno.accounting.util.ProcessingException;

/**
 * Interface hiding the actual locking and monitoring of the scanner locking
 * implementation.
 */
public interface ScannerLock {
	/**
	 * Lock the scanner.
	 * 
	 * @exception ProcessingException
	 *                to announce locking has failed.
	 */
	public void lock() throws ProcessingException;

	/**
	 * unlock the scanner.
	 * 
	 * @exception ProcessingException
	 *                to announce unlocking has failed.
	 */
	public void unlock() throws ProcessingException;

	/**
	 * Lock on startup flag, start the copier in locked mode. default: false.
	 * 
	 * @param lock
	 *            if true, start the copier in a locked state. default is false.
	 */
	public void setLockOnStartup(boolean lock);

	/**
	 * The current state of the lock on startup setting.
	 * 
	 * @return flag lock if true, otherwise unlock the copier during system
	 *         startup.
	 */
	public boolean getLockOnStartup();

	/**
	 * Lock on panel timeout flag, lock the copier when a panel timeout
	 * occurred. default: true.
	 * 
	 * @param lock
	 *            if true, lock the copier when a panel timeout occurs.
	 */
	public void setLockOnPanelTimeout(boolean lock);

	/**
	 * Lock on panel timeout flag. default: true.
	 * 
	 * @return flag lock if true, otherwise unlock the copier when a panel
	 *         timeout occurs.
	 */
	public boolean getLockOnPanelTimeout();

	/**
	 * True is the copier is locked.
	 * 
	 * @return true if the copier is locked.
	 */
	public boolean isLocked();

	/**
	 * Register a listener that is notified when the scanner is locked or
	 * unlocked.
	 * 
	 * @param listener
	 *            to add to the listenerlist.
	 */
	public void addScannerLockListener(ScannerLockListener listener);

	/**
	 * Remove a listener.
	 * 
	 * @param listener
	 *            to remove from the listenerlist.
	 */
	public void removeScannerLockListener(ScannerLockListener listener);
}
