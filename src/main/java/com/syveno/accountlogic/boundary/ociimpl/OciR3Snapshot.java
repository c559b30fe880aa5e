/*
 * Walks the instances of a group. The constructor copies the requested attribute ids and calls
 * enumStart with this object, and the handle arrives later through setHandle. next fetches one row
 * into a reused AttributeWrapper, and the getters read from it; calling a getter before the first
 * next throws. end releases the handle through enumEnd only once, and finalize calls end.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.Instance;
import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.OciException;
import com.syveno.accountlogic.boundary.oci3.Snapshot;

/**
 * Implementation for the <code>Snapshot</code> interface.
 */
class OciR3Snapshot extends SessionObject
    implements Snapshot
{
    
    private int handle;
    private int[] ids;

    private AttributeWrapper wrapper;

    private boolean ended = false;


    OciR3Snapshot(OciR3Session session, OciR3Group group,
                   int filterOperation, int[] ids,  OciR3Snapshot template)
                                                               throws OciException
    {
        super(session);

        // The copy keeps later changes to the caller's array from changing what is fetched. A null
        // array throws NullPointerException here.
        this.ids = new int[ids.length];
        System.arraycopy(ids, 0, this.ids, 0, this.ids.length);

        // A template passes its own handle; without one, 0 is passed.
        api.enumStart(session.getId(),
                      group.getId(), group.getCopyId(),
                      (template != null) ? template.handle : 0,
                      filterOperation, this.ids, this);
    }
    
    
    public boolean next() throws OciException
    {
        if (wrapper == null) {
            // The wrapper is made on the first call, then cleared on later calls so values from
            // the previous row do not linger.
            wrapper = new AttributeWrapper(ids);
        }

        else {
            wrapper.clear();
        }

        int status = api.enumNext(session.getId(), handle, wrapper, ids);
        
        // Only OCI.OK counts as a row; any other status returns false.
        return status == OCI.OK;
    }
        /**
         * This only checks that next was called at least once, not that it returned true.
         */
        private void checkWrapper() throws OciException
        {
            if (wrapper == null) {
                throw new OciException("next() needs to be called first");
            }
        }


    
    void setHandle(int handle)
    {
        this.handle = handle;
    }
    
    
    public String getString(int attributeId) throws OciException
    {
        checkWrapper();
        return wrapper.getStringValue(attributeId);
    }
    
    public int getInt(int attributeId) throws OciException
    {
        checkWrapper();
        return wrapper.getIntValue(attributeId);
    }


    public Instance getInstance(int attributeId) throws OciException
    {
        checkWrapper();

        InstanceReference iref = 
            wrapper.getInstanceReference(attributeId);

        // The reference is resolved against this snapshot's session.
        return iref.getInstance(session);
    }
    

    /**
     * Destroys this object using <code>OciAPI.enumEnd</code>.
     */
    public void end() throws OciException
    {
        // finalize calls this too: enumEnd is called once, the handle is not ended again.
        if (!ended) {
            api.enumEnd(session.getId(), handle);
            ended = true;
        }
    }

    
    //
    // java.lang.Object implementation
    //
    
    /**
     * Calls <code>end()</code>.
     */
    public void finalize() throws Throwable
    {
        // Object.finalize runs first, then end; an exception from end leaves finalize.
        super.finalize();
        end();
    }
}
