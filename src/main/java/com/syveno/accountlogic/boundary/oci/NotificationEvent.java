/*
 * Carries one notification to listeners: the session is the event source, and getSession() casts
 * getSource() back to it. The notification id and two integer arguments travel with it.
 */
package com.syveno.accountlogic.boundary.oci;

import java.util.EventObject;

/**
 * Represents an OCI notification.
 *
 */
public class NotificationEvent extends EventObject
{
    protected int notificationId;
    protected int arg1;
    protected int arg2;


    NotificationEvent( SessionR2 session, int notificationId, int arg1, int arg2 )
    {
        super( session );
        this.notificationId = notificationId;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }


    public SessionR2 getSession() { return (SessionR2)getSource(); }

    public int getNotificationId() { return notificationId; }

    public int getArg1() { return arg1; }

    public int getArg2() { return arg2; }

    // -- OVERRIDES java.lang.Object ---------------------------------
    public String toString()
    {
        // 256 is only the initial capacity; the buffer grows if the text is longer.
        StringBuffer buffer = new StringBuffer( 256 );

        buffer.append( "notification " );

        buffer.append( "id=" );
        buffer.append( notificationId );
        // The id is looked up only among constants starting with OCI_N_, arg1 is printed as a bare
        // number, and arg2 is looked up with no prefix.
        buffer.append( " (" ).append( OciConstants.guessConstantName( notificationId, "OCI_N_" ) ).append( ")" );

        buffer.append( " arg1=" );
        buffer.append( arg1 );

        buffer.append( " arg2=" );
        buffer.append( arg2 );
        buffer.append( " (" ).append( OciConstants.guessConstantName( arg2 ) ).append( ")" );
        return new String( buffer );
    }

}
