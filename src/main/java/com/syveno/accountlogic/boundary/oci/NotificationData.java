package com.syveno.accountlogic.boundary.oci;

/**
 * Holds data of one notification.
 *
 */
class NotificationData
{
    /**
     * Plain mutable holder filled by ociNotificationWait; sessionId selects the session that
     * receives it.
     */
    int sessionId;
    int notificationId;
    int arg1;
    int arg2;

}
