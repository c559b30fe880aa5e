/*
 * Callback interface whose viewChanged receives a ViewEvent naming the changed source.
 */
package com.syveno.accountlogic.control.content;

import java.util.EventListener;

public interface ViewListener
        extends EventListener
{
    public void viewChanged( ViewEvent evt );
}
