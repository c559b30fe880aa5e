/*
 * Event carrying only its source, passed to ViewListener.viewChanged.
 */
package com.syveno.accountlogic.control.content;

import java.util.EventObject;

public class ViewEvent
        extends EventObject
{
    public ViewEvent( Object source )
    {
        super( source );
    }
}
