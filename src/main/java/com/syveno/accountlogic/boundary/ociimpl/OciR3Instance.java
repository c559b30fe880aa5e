/*
 * Wraps one instance, known by an integer id inside a group, and reads or writes its attributes
 * one at a time through the shared OciAPI. Each call passes the session id, the group's id and
 * copy id, and the instance id, so the object keeps no attribute values of its own. The typed
 * getters build on getAttribute and convert or cast its result, while the setters go straight to
 * the API. equals, hashCode and toString all rest on the group together with the id.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.Group;
import com.syveno.accountlogic.boundary.oci3.Instance;
import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.OciException;

/**
 * OCI interface instance implementation.
 */
class OciR3Instance extends SessionObject
    implements Instance
{

    private OciR3Group group;
    private int id;
    
    
    OciR3Instance(OciR3Group group, int id)
    {
        super(group);

        this.group = group;
        this.id = id;
    }
    

    
    public Group getGroup()
    {
        return group;
    }

    /* (non-Javadoc)
     * @see com.syveno.accountlogic.boundary.oci3.Instance#getAttribute(int)
     */
    public Object getAttribute(int attributeId) throws OciException
    {
        AttributeWrapper attributes = new AttributeWrapper(attributeId);

        // The wrapper is built for this one id, so the API fills only this attribute.
        api.getOneAttribute(
            session.getId(),
            group.getId(), group.getCopyId(),
            id, attributeId,
            attributes);

        // The value the API left in the wrapper may be null; the typed getters below turn that
        // into null, 0 or null.
        return attributes.getAttribute(attributeId);
    }

    /* (non-Javadoc)
     * @see com.syveno.accountlogic.boundary.oci3.Instance#getStringValue(int)
     */
    public String getStringValue(int attributeId) throws OciException
    {
        Object value = getAttribute(attributeId);
        // Whatever object the attribute holds is turned into text; an unset attribute stays null
        // rather than becoming the string "null".
        return value != null ? value.toString() : null;
    }

    /* (non-Javadoc)
     * @see com.syveno.accountlogic.boundary.oci3.Instance#setStringValue(int, java.lang.String)
     */
    public void setStringValue(int attributeId, String value)
            throws OciException
    {
        // The null is refused before any API call, so setOneAttributeString never receives it.
        if (value == null) {
            throw new OciException("Can't set null string value");
        }

        api.setOneAttributeString(
            session.getId(),
            group.getId(), group.getCopyId(),
            id, attributeId,
            value);
    }

    /* (non-Javadoc)
     * @see com.syveno.accountlogic.boundary.oci3.Instance#getIntValue(int)
     */
    public int getIntValue(int attributeId) throws OciException
    {
        // A value that is not an Integer makes this cast throw ClassCastException, which reaches
        // the caller unwrapped. An unset attribute reads as 0, the same as a stored 0.
        Integer value = (Integer)getAttribute(attributeId);
        return value != null ? value.intValue() : 0;
    }

    /* (non-Javadoc)
     * @see com.syveno.accountlogic.boundary.oci3.Instance#setIntValue(int, int)
     */
    public void setIntValue(int attributeId, int value) throws OciException
    {
        api.setOneAttributeInt(
            session.getId(),
            group.getId(), group.getCopyId(),
            id, attributeId,
            value);
    }

    public Instance getInstanceValue(int attributeId) throws OciException
    {
        Instance instance;

        try {
            // Only a wrong attribute type is turned into OciException here. An unset attribute
            // gives null.
            InstanceReference iref = (InstanceReference)getAttribute(attributeId);
            // The reference is resolved against the session this instance belongs to.
            instance = iref != null ? iref.getInstance(session) : null;
        }
        catch (ClassCastException e) {
            // The message is built from the guessed constant name with prefix "A_" and this
            // instance's toString, for example "... of <group>.7 is not an instance reference."
            throw new OciException(
                "Attribute "
                + OCI.guessConstantName(attributeId, "A_")
                + " of " + toString()
                + " is not an instance reference."
            );
        }

        return instance;
    }
    
    /**
     * Changing the id changes equals and hashCode, so it must not change while the object is a key
     * in a hash-based collection.
     */
    void setId(int id)
    {
        this.id = id;
    }
    
    public int getId()
    {
        return id;
    }
    
    
    
    //
    // java.lang.Object implementation
    //
    
    /**
     * Groups <code>group.hashCode()</code> decreased by <code>(id >> 2)</code>.
     */
    public int hashCode()
    {
        // For id 13, 13 >> 2 is 3, so the hash is group.hashCode() - 3. Ids 12 to 15 share that
        // hash, and equals tells them apart.
        return group.hashCode() - (id >> 2);
    }

    /**
     * Group.equals(obj.group) && id == obj.id
     */
    public boolean equals(Object obj)
    {
        boolean result = false;

        if (obj == this)
            result = true;

        else if (obj instanceof OciR3Instance) {
            OciR3Instance instance = (OciR3Instance)obj;

            // Both the id and the group's own equals must agree, so equal ids in different groups
            // stay unequal.
            result =
                id == instance.id
                && group.equals(instance.group);
        }

        return result;
    }

    /**
     * <code>connection.id:session.id:group.id.instance.id</code>
     */
    public String toString()
    {
        // The result is the group's string, a '.', then the id, for example the group string
        // followed by ".7".
        StringBuffer result = new StringBuffer();

        result.append(group.toString());
        result.append('.');
        result.append(id);

        return new String(result);
    }
}
