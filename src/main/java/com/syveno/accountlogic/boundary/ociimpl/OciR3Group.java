/*
 * Group bound to one session and identified by group id and copy id. It delegates counts to the
 * session's OciAPI and creates instance, snapshot and subscription objects that carry this group.
 * Nothing is cached: each getInstance call builds a new OciR3Instance.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.Group;
import com.syveno.accountlogic.boundary.oci3.Instance;
import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.OciException;
import com.syveno.accountlogic.boundary.oci3.Snapshot;
import com.syveno.accountlogic.boundary.oci3.Subscription;

class OciR3Group
    extends SessionObject
    implements Group
{
    private int id;
    private int copy;
        
    OciR3Group(OciR3Session session, int id, int copy)
    {
        super(session);
        this.session = session;
        this.id = id;
        this.copy = copy;
    }
    
    public int getId()
    {
        return id;
    }
    
    public int getCopyId()
    {
        return copy;
    }
    
    public int getInstanceCount() throws OciException
    {
    	// Each call goes to the API; the count is not cached.
    	return api.getInstanceCount(session.getId(), id, copy);
    }

    public Instance[] getInstances(
			int firstInstanceId,
			int instanceCount,
			int[] attributeIds)
    	throws OciException
    {
    	return new Instance[instanceCount];
    }
    
    public Instance getInstance(int instanceId)
    {
        return new OciR3Instance(this, instanceId);
    }
    
    public Snapshot createSnapshot(int flags, int[] attributeIds) throws OciException
    {
        return new OciR3Snapshot(session, this, flags, attributeIds, null);
    }
    
    // subscription kinds: 0 = create/destroy, 1 = attribute changes, 2 = single instance
    public Subscription subscribe(int queue_size) throws OciException
    {
    	// Group-wide subscriptions pass instance id 0, and this add/delete kind also passes no
    	// attribute ids.
    	return new OciR3Subscription(session, queue_size, OCI.EVENT_ADD_DEL_INSTANCE, this, 0 , null);
    }

    public Subscription subscribe(int queue_size, int[] attributes) throws OciException
    {
    	return new OciR3Subscription(session, queue_size, OCI.EVENT_ATTRIBUTES_IN_ALL_INSTANCES, this, 0 , attributes);
    }

    public Subscription subscribe(int queue_size, int instance_id, int[] attributes) throws OciException
    {
    	return new OciR3Subscription(session, queue_size, OCI.EVENT_ATTRIBUTES_IN_ONE_INSTANCE, this, instance_id, attributes);
    }
    
	/**
	 * Hash uses only the group id, which is consistent with equals because equal groups always
	 * share it.
	 */
	public int hashCode()
	{
	    return id;
	}

	public boolean equals(Object other)
	{
	    if (other == this) return true;
	    if (other instanceof OciR3Group) {
	        OciR3Group group = (OciR3Group)other;
	        // Matching ids are not enough; the sessions must also be equal.
	        return group.id == id && group.copy == copy && session.equals(group.session);
	    }
	    return false;
	}

    public String toString()
	{
    	StringBuffer buffer = new StringBuffer(32);
    	// A group id that OCI.guessConstantName maps to a G_ name prints as that name, a dot and
    	// the copy id.
    	buffer.append(OCI.guessConstantName(id, "G_"));
    	buffer.append('.');
    	buffer.append(copy);
        return new String(buffer);
    }
}
