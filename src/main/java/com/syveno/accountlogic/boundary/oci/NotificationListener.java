package com.syveno.accountlogic.boundary.oci;

import java.util.EventListener;

/**
 * This is just a Listener as in the event apis.
 *
 */

public interface NotificationListener extends EventListener
{
    /**
     * Called on the dispatcher thread, once for each notification delivered to the session.
     */
    public void notificationReceived( NotificationEvent event );
}
