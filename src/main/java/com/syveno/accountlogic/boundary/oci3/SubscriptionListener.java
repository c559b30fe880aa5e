package com.syveno.accountlogic.boundary.oci3;

import java.util.EventListener;

/**
 * This interface must be implemented by classes that want to be informed about
 * events subscribed through a Subscription object.
 */
public interface SubscriptionListener extends EventListener {
	/**
	 * Called by the thread of the subscription object that has received a new
	 * event.
	 * 
	 * @param evt
	 *            Event object. Contains a reference to the subscription, the
	 *            sequence number and the event type.
	 */
	void receivedNotification(SubscriptionEvent evt);

	/**
	 * Called by the subscription object while the Subscription.unsubscribe()
	 * method is invoked. NOTE: This is only a notification, the event object
	 * cannot be veto to cancel the unsubscription.
	 * 
	 * @param evt
	 *            Event object.
	 */
	void willUnsubscribe(SubscriptionEvent evt);

	/**
	 * Called by the subscription object after the subscription has ended. It
	 * also will be called in the case of an error, if an exception occured.
	 * 
	 * @param evt
	 *            Event object.
	 */
	void didUnsubscribe(SubscriptionEvent evt);

	/**
	 * Called by the subscription object while an exception occurs on polling
	 * for events. This will also be called if user code (the
	 * receivedNotification() body) throws an exception.
	 * 
	 * @param evt
	 *            Event object.
	 */
	void exceptionOccurred(SubscriptionEvent evt);
}
