package com.syveno.accountlogic.boundary.oci;

/**
 * This is an internal class of the OciNano ExD Layer.
 *
 */
public interface NotificationQueue
{
    /**
     * Adds a notification to the queue.
     * @param notification the notification to queue.
     */
    void put( NotificationData notification );

    /**
     * Waits for and returns the next notification.
     */
    NotificationData get()
    throws InterruptedException;
}
