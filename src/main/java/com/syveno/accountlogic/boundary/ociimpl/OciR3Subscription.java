package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.OciCallException;
import com.syveno.accountlogic.boundary.oci3.OciException;
import com.syveno.accountlogic.boundary.oci3.Subscription;
import com.syveno.accountlogic.boundary.oci3.SubscriptionEvent;
import com.syveno.accountlogic.boundary.oci3.SubscriptionListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation for the <code>Subscription</code> interface.
 */
public class OciR3Subscription extends SessionObject
    implements Subscription, Runnable
{

    
    private Log logger;
    
    
    private Collection listeners;


    private int handle;
    
    /**
     * Set by activate(). Cleared only by an unvetoed unsubscribe(), not when the waiter thread
     * stops.
     */
    private boolean active = false;


    
    
    OciR3Subscription(OciR3Session session, int queueSize, int kind, OciR3Group group,
                       int instanceId, int[] attributeIds)
                                    throws OciException
    {
        super(session);

        logger = LogFactory.getLog(getClass());
        
        this.listeners = new ArrayList();
        this.session = session;

        // eventSubscribe receives this object. The handle stays 0 until setHandle is called.
        // The subscription kind goes in as the flags of OciAPI.eventSubscribe.
        api.eventSubscribe(session.getId(), group.getId(), group.getCopyId(), queueSize, kind,
                             instanceId, attributeIds, this);
    }
    
    
    /**
     * Throws if not active. If any listener vetoes, the subscription stays active and no
     * didUnsubscribe is fired.
     */
    public synchronized void unsubscribe() throws OciException
    {
        if (!active) {
            throw new IllegalStateException("Not active");
        }

        if (canUnsubscribe()) {
            api.eventUnsubscribe(session.getId(), handle);
            active = false;
            fireDidUnsubscribe();
        }
    }

    public synchronized void addSubscriptionListener(SubscriptionListener listener)
    {
        listeners.add(listener);
    }

    public synchronized void removeSubscriptionListener(SubscriptionListener listener)
    {
        listeners.remove(listener);
    }
    
    /**
     * The handle goes into the thread name, so set it before activating. The daemon thread does
     * not keep the JVM alive.
     */
    public synchronized void activate()
    {
        if (active) {
            throw new IllegalStateException("Already active");
        }

        active = true;
        
        Thread th = new Thread(this, "Event Waiter " + handle);
        th.setDaemon(true);
        th.start();
    }
    
    public synchronized boolean isActive()
    {
        return active;
    }
    


    /**
     * Every listener sees the one shared event, even after a veto. The veto is read only after all
     * of them have run.
     */
    private synchronized boolean canUnsubscribe()
    {
        SubscriptionEvent event = new SubscriptionEvent(this);
        Iterator i = listeners.iterator();

        while (i.hasNext()) {
            SubscriptionListener sl = (SubscriptionListener)i.next();
            sl.willUnsubscribe(event);
        }

        return !event.isVetoed();
    }
    
    private synchronized void fireDidUnsubscribe()
    {
        SubscriptionEvent event = new SubscriptionEvent(this);

        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            SubscriptionListener sl = (SubscriptionListener)i.next();
            sl.didUnsubscribe(event);
        }
    }


    /**
     * Listeners run on the waiter thread while it holds this object's lock, so a slow listener
     * blocks add, remove and unsubscribe.
     */
    private synchronized void fireReceivedNotification(SubscriptionEvent event)
    {
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            SubscriptionListener sl = (SubscriptionListener)i.next();
            sl.receivedNotification(event);
        }
    }
    
    private synchronized void fireExceptionOccurred(SubscriptionEvent event)
    {
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            SubscriptionListener sl = (SubscriptionListener)i.next();
            sl.exceptionOccurred(event);
        }
    }

        

    void setHandle(int handle)
    {
        this.handle = handle;
    }

    

    //
    // Runnable
    //
    
    
    /**
     * Waits for events and passes them on to the listeners until an
     * exception ends the loop.
     */
    public void run()
    {
        // An OciException ends the loop and the thread, except the codes that handleException only
        // logs while the subscription is active.
        while (true) {
            try {
                EventStruct event = new EventStruct(this);

                api.eventWait(session.getId(), handle, OCI.WAIT, event);

                // The event is acknowledged before the listeners run, so it counts as acknowledged
                // even if a listener throws.
                api.eventAcknowledge(session.getId(), handle, event.seqnr);
                
                SubscriptionEvent se = new SubscriptionEvent(this, event);
                // A RuntimeException from a listener is not caught and ends the thread.
                fireReceivedNotification(se);
            }
            catch (OciException ee) {
                if (!handleException(ee) || !isActive()) {
                    break;
                }
            }
        }
    }
    
    /**
     * @return true for the codes that are only logged, after which the waiter waits again
     */
    private boolean handleException(OciException ee)
    {
        SubscriptionEvent event = new SubscriptionEvent(this, ee);

        try {
            // Rethrown so the catch blocks can sort it by type. The OciCallException catch must
            // stay ahead of OciException.
            throw ee;
        }
        catch (OciCallException ece) {

            // EFAIL and TIMEOUT are only logged and listeners are not told. Every other code
            // reaches exceptionOccurred.
            switch (ece.getErrorCode()) {
                case OCI.EFAIL:
                    logger.warn("Could not get next OCI3 event, continuing");
                    // a pause, so that a failure that persists does not keep the waiter busy
                    try {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ie) {
                        // waits again at once
                    }
                    return true;
                case OCI.TIMEOUT:
                    logger.debug("Ignorable timeout occurred");
                    return true;
                default:
                    fireExceptionOccurred(event);
            }
        }    
        catch (OciException ce) {
            fireExceptionOccurred(event);
        }
        return false;
    }
}
