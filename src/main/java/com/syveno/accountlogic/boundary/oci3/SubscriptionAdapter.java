package com.syveno.accountlogic.boundary.oci3;

/**
 * Subscription listener implementation with empty default implementations of the
 * interface methods. 
 */
public abstract class SubscriptionAdapter implements SubscriptionListener {
	/**
	 * Every callback does nothing, so subclasses override only the events they need.
	 */
	public void receivedNotification(SubscriptionEvent evt) {
	}

	public void willUnsubscribe(SubscriptionEvent evt) {
	}

	public void didUnsubscribe(SubscriptionEvent evt) {
	}

	public void exceptionOccurred(SubscriptionEvent evt) {
	}
}
