package com.syveno.accountlogic.boundary.oci3;

/**
 * This interface repesents a OCE instance, like a image, a docment, etc.   
 */
public interface Instance {
	/**
	 * Return the group in which this instance resides.
	 * 
	 * @return The group
	 */
	public Group getGroup() throws OciException;

	/**
	 * Get an attribute value of the instance from the OCE resource.
	 * 
	 * @param attr_id
	 *            The OCI id of the attribute.
	 * @return The attribute value.
	 */
	public Object getAttribute(int attr_id) throws OciException;

	/**
	 * Get an attribute value of the string type.
	 * 
	 * @param attr_id
	 *            OCI attribute id.
	 * @return Attribute value.
	 */
	public String getStringValue(int attr_id) throws OciException;
	
	/**
	 * Set an attribue value of the string type on the OCE resource.
	 * 	
	 * @param attr_id OCI attribute id.
	 * @param value Attribute value.
	 */
	public void setStringValue(int attr_id, String value) throws OciException;

	/**
	 * Get an attribute value of the int type.
	 * 
	 * @param attr_id
	 *            OCI attribute id.
	 * @return Attribute value.
	 */
	public int getIntValue(int attr_id) throws OciException;

	/**
	 * Get an attribute value of the instance reference type.
	 * 
	 * @param attr_id
	 *            OCI attribute id.
	 * @return The referenced instance.
	 */
	public Instance getInstanceValue(int attr_id) throws OciException;

	/**
	 * Set a attribute value of the int type on the OCE resource.
	 * 	
	 * @param attr_id OCI attribute id.
	 * @param value Attribute value.
	 */
	public void setIntValue(int attr_id, int value) throws OciException;
}
