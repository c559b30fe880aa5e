package com.syveno.accountlogic.control;

import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.boundary.oci3.Connection;
import com.syveno.accountlogic.boundary.oci3.Group;
import com.syveno.accountlogic.boundary.oci3.Instance;
import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.OciCallException;
import com.syveno.accountlogic.boundary.oci3.OciException;
import com.syveno.accountlogic.boundary.oci3.SessionR3;
import com.syveno.accountlogic.boundary.oci3.Subscription;
import com.syveno.accountlogic.boundary.oci3.SubscriptionAdapter;
import com.syveno.accountlogic.boundary.oci3.SubscriptionEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Scanner lock implementation using OCI R3. Locks and unlocks the scanner and
 * watches alerts for panel timeouts of the scanner console.
 */
public class Oci3ScannerLock extends SubscriptionAdapter implements ScannerLock {
	/** class index to identify the scanner. */
	private final static int SCANNER_INDEX = 1;
	/**
	 * Buffer size handed to the alert subscription when it is created.
	 */
	private final static int OCI_SUBSCRIPTION_BUFFER_SIZE = 100;
	
	private DeviceManager deviceManager;
	private Connection connection;
	private SessionR3 session;

	/** Lock on startup flag. */
	private boolean lockonStartup = false;
	/** Lock on panel timeout flag. */
	private boolean lockonTimeout = true;
	/** Scanner engine instance. */
	private Instance scannerEngine;
	/** the panel used for scanning. */
	private Instance scannerConsole;
	/** Device event subscription. */
	private Subscription alertSubscription;
	/** lock flag. */
	private boolean locked;
	/** Listeners that are interested in Scanner lock events. */
	private Collection listeners;
	/** Message logger. */
	private Log messageLogger = LogFactory.getLog(this.getClass());

	/**
	 * Resolves the scanner engine and its console, then subscribes to the alert group. On any OCI
	 * failure close() releases what was opened so far before the error is wrapped. close() also
	 * ends the session passed in, so this object takes over that session's lifetime.
	 */
	public Oci3ScannerLock(SessionR3 session, DeviceManager deviceManager) throws ProcessingException {
		this.deviceManager = deviceManager;
		listeners = new ArrayList(5);
		try {
			this.session = session;
			Group engineGroup = this.session.getGroup(OCI.G_ENGINE, 0);
			scannerEngine = engineGroup.getInstance(SCANNER_INDEX);
			scannerConsole = scannerEngine.getInstanceValue(OCI.A_CONSOLE_IREF);
			Group alertGroup = this.session.getGroup(OCI.G_ALERT, 0);
			alertSubscription = alertGroup.subscribe(OCI_SUBSCRIPTION_BUFFER_SIZE);
			// The listener is added before activation so that alerts delivered once the
			// subscription is active reach this object.
			alertSubscription.addSubscriptionListener(this);
			alertSubscription.activate();
		} catch (OciException e) {
			// Fields not yet assigned are still null here and are skipped by the null checks in
			// close().
			close();
			throw new ProcessingException(e);
		}
	}

	public void lock() throws ProcessingException {
		try {
			setLocked(true);
		} catch (OciException e) {
			throw new ProcessingException(e);
		}
	}

	public void unlock() throws ProcessingException {
		try {
			setLocked(false);
		} catch (OciException e) {
			throw new ProcessingException(e);
		}
	}
	/**
	 * Set the locking mode of the scanner.
	 * 
	 * @param lock
	 *            lock if true, otherwise unlock the scanner.
	 * @throws OciException
	 *             when a system error occurs.
	 */
	private void setLocked(boolean lock) throws OciException {
		try {
			// The flag is set before the OCI write, so isLocked() reports the requested state even
			// if the write below throws.
			locked = lock;
			if (messageLogger.isDebugEnabled()) {
				String msg;
				if (locked) {
					msg = "Scanner is being locked";
				} else {
					msg = "Scanner is being unlocked";
				}
				messageLogger.debug(msg);
			}
			// The lock state is sent as one attribute value: LOCK when locking, UNLOCK when
			// unlocking.
			int attr = locked ? OCI.LOCK : OCI.UNLOCK;
			scannerEngine.setIntValue(OCI.A_ACTION, attr);
			// notify listeners
			ScannerLockEvent event = new ScannerLockEvent(this, locked);
			// Listeners are told synchronously, in registration order, and only after the OCI
			// write returned. If the write fails with the ignored code EAUTH, no listener is notified
			// although the flag has changed.
			Iterator iterator = listeners.iterator();
			while (iterator.hasNext()) {
				ScannerLockListener listener = (ScannerLockListener) iterator.next();
				listener.scannerLockStatusChanged(event);
			}
		} catch (OciCallException oce) {
			int errorCode = oce.getErrorCode();
			// error code EAUTH is ignored
			if (errorCode != OCI.EAUTH) {
				throw oce;
			}
		}
	}

	/**
	 * On close, end the subscription, the session and the connection.
	 */
	public void close() {
		// close() may run more than once, from the constructor, from callers and from finalize().
		// Session and connection are cleared only when end() succeeds, so a later call tries again
		// after a failure.
		if (alertSubscription != null) {
			try {
				if (alertSubscription.isActive()) {
					alertSubscription.unsubscribe();
				}
			} catch (OciException e) {
				// ignore
			}
		}

		// The subscription is ended before the session it was created from.
		if (session != null) {
			try {
				session.end();
				session = null;
			} catch (OciException e) {
				// ignore
			}
		}
		if (connection != null) {
			try {
				connection.end();
				connection = null;
			} catch (OciException e) {
				// ignore
			}
		}
	}

	/**
	 * On destruction close.
	 */
	public void finalize() throws Throwable {
		close();
		super.finalize();
	}

	public void exceptionOccurred(SubscriptionEvent event) {
		messageLogger.error("Exception occurred. ", event.getThrowable());
	}

	/**
	 * Only events of added instances (new alerts) are handled; other types are dropped. OCI errors
	 * are logged here instead of being thrown into the subscription callback.
	 */
	public void receivedNotification(SubscriptionEvent event) {
		try {
			if (event.getEventType() == SubscriptionEvent.TYPE_INSTANCE_ADDED) {
				handleNotification(event);
			}
		} catch (OciException e) {
			messageLogger.error("Error while receiving notification", e);
		}
	}

	/**
	 * An alert has occurred. When it is a panel timeout of the scanner
	 * console, the device manager is informed.
	 * 
	 * @param event
	 *            to handle.
	 * @throws OciException
	 *             for all errors.
	 */
	private void handleNotification(SubscriptionEvent event) throws OciException {
		Instance alert = event.getInstance();
		// Checked only when assertions are enabled.
		assert alert.getGroup().getId() == OCI.G_ALERT;
		// check if the alert is a timeout of the scanner console.
		Instance console = alert.getInstanceValue(OCI.A_ERROR_IREF);
		// An alert counts only when its code is ER_UNITRESET and it refers to the console resolved in the
		// constructor. Alerts for other consoles are ignored.
		if (alert.getIntValue(OCI.A_ALERTCODE) == OCI.ER_UNITRESET && scannerConsole.equals(console)) {
			deviceManager.scannerPanelTimedOut();
		}
	}

	/**
	 * Lock on startup flag, start the copier in locked mode. default: false.
	 * 
	 * @param lock
	 *            if true, start the copier in a locked state. default is false.
	 */
	public void setLockOnStartup(boolean lock) {
		lockonStartup = lock;
	}

	/**
	 * The current state of the lock on startup setting.
	 * 
	 * @return flag lock if true, otherwise unlock the copier during system
	 *         startup.
	 */
	public boolean getLockOnStartup() {
		return lockonStartup;
	}

	/**
	 * Lock on panel timeout flag, lock the copier when a panel timeout
	 * occurred. default: true.
	 * 
	 * @param lock
	 *            if true, lock the copier when a panel timeout occurs.
	 */
	public void setLockOnPanelTimeout(boolean lock) {
		lockonTimeout = lock;
	}

	/**
	 * Lock on panel timeout flag. default: true.
	 * 
	 * @return flag lock if true, otherwise unlock the copier when a panel
	 *         timeout occurs.
	 */
	public boolean getLockOnPanelTimeout() {
		return lockonTimeout;
	}

	/**
	 * True is the copier is locked.
	 * 
	 * @return true if the copier is locked.
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * Register a listener that is notified when the scanner is locked or
	 * unlocked.
	 * 
	 * @param listener
	 *            to add to the listenerlist.
	 */
	public void addScannerLockListener(ScannerLockListener listener) {
		// Duplicates are kept, so a listener added twice is notified twice; remove() takes away
		// one occurrence.
		listeners.add(listener);
	}

	/**
	 * Remove a listener.
	 * 
	 * @param listener
	 *            to remove from the listenerlist.
	 */
	public void removeScannerLockListener(ScannerLockListener listener) {
		listeners.remove(listener);
	}
}
