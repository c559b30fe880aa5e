package com.syveno.accountlogic.boundary.oci3;

/**
 * This interface represents a event subscription.
 */
public interface Subscription {
	/**
	 * Stop the subscription and fire an unsubscribe-event to all
	 * subscription listeners (SubscriptionListener).
	 * 
	 * @see SubscriptionListener
	 */
	void unsubscribe() throws OciException;
	
	/**
	 * Add a subscription listener to the subscription.
	 * 
	 * @param listener The listener to add.
	 */
	void addSubscriptionListener(SubscriptionListener listener) throws OciException;
	
	/**
	 * Remove a subscription listener from the subscription.
	 * 
	 * @param listener The listener to remove.
	 */
	void removeSubscriptionListener(SubscriptionListener listener) throws OciException;
	
	/**
	 * Activate the subscription. This call will start a subscription thread and
	 * invoke a receivedNotification() method on each registered subscription listener. 
	 *
	 */
	void activate() throws OciException;
	
	/**
	 * Check if the subscription is still active.
	 * 
	 * @return true if the subscription is active; false otherwise. 
	 */
	boolean isActive() throws OciException;
}
