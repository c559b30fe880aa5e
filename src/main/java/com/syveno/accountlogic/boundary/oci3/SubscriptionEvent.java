package com.syveno.accountlogic.boundary.oci3;

import java.util.EventObject;

/**
 * This class represents subscription event that will be notified by a subscription to
 * all registered subscription listeners.
 * @see SubscriptionListener
 */
public class	SubscriptionEvent
	extends EventObject
{
	/**
	 * These values are compared with getEventType(). 0 means the event carries no event data.
	 */
	public static final int TYPE_INSTANCE_ADDED = 1;
	public static final int TYPE_INSTANCE_DELETED = 2;
	public static final int TYPE_ATTRIBUTES_CHANGED = 3;

	private EventDataSupplier dataSupplier;
	private Throwable throwable;
	/**
	 * Only ever set to true, by veto(). Nothing in this class resets it.
	 */
	private boolean vetoed;
	
	/**
	 * Creates an subscription event that can be used in the willUnsubscribe() method of
	 * the registered subscription listeners.
	 * 
	 * @param source The subscription object.
	 * @see SubscriptionListener
	 */
	public SubscriptionEvent(Object source) {
		super(source);
	}
	
	/**
	 * Creates an subscription event that can be used in the exceptionOccurred() method of
	 * the registered subscription listeners.
	 * 
	 * @param source The subscription object.
	 * @param throwable The thows exception.
	 * @see SubscriptionListener
	 */
	public SubscriptionEvent(Object source, Throwable throwable) {
		super(source);
		this.throwable = throwable;
	}
	
	/**
	 * Creates an subscription event that can be used in the receivedNotification() method of
	 * the registered subscription listeners.
	 * The instance has a reference to a EventDataSupplier instance (implementation of this interface).
	 * 
	 * @param source The subscription object.
	 * @param eventData Supplier of the event data.
	 * @see EventDataSupplier
	 * @see SubscriptionListener
	 */
	public SubscriptionEvent(Object source, EventDataSupplier eventData) {
		super(source);
		this.dataSupplier = eventData;
	}
	
	/**
	 * Returns 0 when the event was built without an EventDataSupplier, as for unsubscribe or
	 * exception events.
	 */
	public int getSequenceNumber() {
		if (dataSupplier != null)
			return dataSupplier.getSequenceNumber();

		return 0;
	}
	
	/**
	 * The 0 fallback matches none of the TYPE_ constants, so events without data can be told
	 * apart.
	 */
	public int getEventType() {
		if (dataSupplier != null)
			return dataSupplier.getEventType();

		return 0;
	}
	
	/**
	 * Null for events without data. With an EventStruct supplier it is also null when the lookup
	 * fails.
	 */
	public Instance getInstance() {
		if (dataSupplier != null)
			return dataSupplier.getInstance();

		return null;
	}

	public boolean isVetoed() {
		return vetoed;
	}
	
	public void veto() {
		vetoed = true;
	}
	
	/**
	 * Null unless the event was built with the Throwable constructor.
	 */
	public Throwable getThrowable() {
		return throwable;
	}	
}
