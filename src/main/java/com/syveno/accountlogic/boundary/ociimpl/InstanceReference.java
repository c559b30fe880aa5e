/*
 * Reference attribute value pairing a GroupReference with an instance id, which can be resolved
 * into an OciR3Instance against a session.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.OciException;

class InstanceReference
{
    private GroupReference groupReference;
    private int instanceId;
    
    InstanceReference(GroupReference groupReference, int instanceId)
    {
        this.groupReference = groupReference;
        this.instanceId = instanceId;
    }
    
    public GroupReference getGroupReference()
    {
        return groupReference;
    }
    
    public int getInstanceId()
    {
        return instanceId;
    }
    
    public OciR3Instance getInstance(OciR3Session session) throws OciException
    {
        // The cast assumes the session returns OciR3Group objects; each call builds a new instance
        // object.
        OciR3Group group = (OciR3Group)session.getGroup(groupReference.getGroupId(), groupReference.getCopyId()); 
        return new OciR3Instance(group, instanceId);
    }
}
