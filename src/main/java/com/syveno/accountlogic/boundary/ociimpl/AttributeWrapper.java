/*
 * Holds the requested attribute ids with one value slot and one result code per id, kept in three
 * parallel arrays of equal length. It is passed to OciAPI.enumNext and getOneAttribute, and the
 * setters store values or codes by id. The getters then return a value only when its code is
 * OCI.OK and throw OciCallException otherwise.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.OciCallException;
import com.syveno.accountlogic.boundary.oci3.OciException;

class AttributeWrapper
{
	private int[] ids;
	private Object[] values;
	private int[] result;
	
	AttributeWrapper(int id)
	{
		this(new int[] { id });
	}
	
	AttributeWrapper(int[] ids)
	{
		this.ids = ids;
		this.values = new Object[ids.length];
		this.result = new int[ids.length];
		clear();
	}
	
	void clear()
	{
		// every attribute starts out with the failure code until a value is set
		for (int i = result.length; --i >= 0;) {
			result[i] = OCI.EFAIL;
			values[i] = null;
		}
	}
	
	/**
	 * Linear scan, so if an id occurs twice only its first position is ever read or written;
	 * returns -1 when the id was not requested.
	 */
	private int getAttributeIndex(int id)
	{
		for (int i = 0; i < ids.length; i++) {
		    if (ids[i] == id) {
		        return i;
		    }
		}
		
		return -1;
	}
	
	Object getAttribute(int id) throws OciException
	{
		Object value;
		
		if (values == null) {
			throw new OciException("next() needs to be called first");
		}

		int index = getAttributeIndex(id);
		
		if (index >= 0) {
		    int code = result[index];
		    
		    if (code == OCI.OK) {
		        value = values[index];
		    }
		    else {
		        throw new OciCallException(code);
		    }
		}
		else {
		    // An id that was never requested reads as null rather than failing, so getIntValue
		    // gives 0 and getStringValue gives null for it.
		    value = null;
		}
		
		return value;
	}

	String getStringValue(int id) throws OciException
	{
		Object value = getAttribute(id);
		return value != null ? value.toString() : null;
	}

	int getIntValue(int id) throws OciException
	{
		// A value stored by setStringValue or as a reference makes this cast throw
		// ClassCastException.
		Integer value = (Integer)getAttribute(id);
		return value != null ? value.intValue() : 0;
	}

	InstanceReference getInstanceReference(int id) throws OciException
	{
		Object instanceReference = getAttribute(id);
		// This also throws for an id that was not requested, since null fails the instanceof test.
		if (!(instanceReference instanceof InstanceReference))
			throw new OciException(OCI.guessConstantName(id, "A_") + " is not a instance reference.");

		return (InstanceReference)instanceReference;
	}
	
	void setAttribute(int id, Object value)
	{
	    int index = getAttributeIndex(id);
	    
	    // Ids outside the requested set are dropped without any error.
	    if (index >= 0) {
	        values[index] = value;
	        result[index] = OCI.OK;
	    }
	}
	
	void setAttributeResult(int id, int code)
	{
	    int index = getAttributeIndex(id);
	    
	    if (index >= 0) {
	        result[index] = code;
	    }
	}
	
	void setIntValue(int id, int value) {
		setAttribute(id, new Integer(value));
	}

	void setUIntValue(int id, int value) {
		setAttribute(id, new Integer(value));
	}

	void setStringValue(int id, String value) {
		setAttribute(id, value);
	}
	
	void setInstanceRefValue(int id, int grp_id, int copy_id, int inst_id) {
		setAttribute(id, new InstanceReference(new GroupReference(grp_id, copy_id), inst_id));
	}
	
	void setGroupRefValue(int id, int grp_id, int copy_id) {
		setAttribute(id, new GroupReference(grp_id, copy_id));
	}
}
