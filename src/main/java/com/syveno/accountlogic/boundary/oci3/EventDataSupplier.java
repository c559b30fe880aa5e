package com.syveno.accountlogic.boundary.oci3;

/**
 * This interface represents the custom data of an event (seqnr, event type, instance reference).
 */
public interface EventDataSupplier {
	/**
	 * Backs the getters of SubscriptionEvent, which pass these values through unchanged.
	 */
	int getSequenceNumber();
	
	int getEventType();
	
	/**
	 * Returns the instance that is associated with the event.
	 * @return Instance
	 */
	Instance getInstance();
}
