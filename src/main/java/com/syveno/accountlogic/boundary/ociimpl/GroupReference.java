/*
 * Value holder pairing an OCI group id with a copy id, stored as a reference attribute value.
 */
package com.syveno.accountlogic.boundary.ociimpl;

class GroupReference
{
    private int groupId;
    private int copyId;
    
    GroupReference(int groupId, int copyId)
    {
        this.groupId = groupId;
        this.copyId = copyId;
    }
    
    public int getGroupId()
    {
        return groupId;
    }
    
    public int getCopyId()
    {
        return copyId;
    }
}
