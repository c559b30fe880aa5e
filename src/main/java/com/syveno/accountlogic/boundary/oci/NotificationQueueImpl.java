/*
 * Unbounded first-in, first-out queue that hands notifications from one thread to another. put()
 * appends under a private lock and wakes all waiters, and get() blocks until an entry is present.
 * Every access to the list happens while holding lock, the object both methods synchronize and
 * wait on.
 */
package com.syveno.accountlogic.boundary.oci;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * Implementation of NotificationQueue.
 * This is an internal class of the OciNano ExD Layer.
 *
 */
public class NotificationQueueImpl implements NotificationQueue
{
    private Object lock = new Object();
    private LinkedList notifications = new LinkedList();


    public void put( NotificationData notification )
    {
        synchronized (lock) {
            notifications.addLast( notification );
            lock.notifyAll();
        }
    }

    private NotificationData fetchNextPending()
    {
        NotificationData notification = null;
        // Callers must already hold lock; returns null rather than throwing when the list is
        // empty.
        assert Thread.holdsLock( lock ) : "Unsynchronized access";
        if (notifications.size()>0)
        {
            try
            {
                notification = (NotificationData)notifications.removeFirst();
            }
            catch (NoSuchElementException ignore)
            {}
        }
        return notification;
    }


    public NotificationData get()
    throws InterruptedException
    {
        synchronized (lock) {
            // The loop rechecks the list after every wake-up, so a spurious wake-up or another
            // consumer taking the entry just sends the thread back to wait. An interrupt during
            // the wait ends get() with InterruptedException.
            for (;;)
            {
                NotificationData notification = fetchNextPending();
                if (notification!=null)
                    return notification;
                lock.wait();
            }
        }
    }

}
