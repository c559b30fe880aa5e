package com.syveno.accountlogic.boundary.oci3;

/**
 * This interface represents a OCE group, like a class, storage sub group, etc.
 * According to the OCE terminology, a group must contain instances (objects like an image, a folder, a document, etc.)
 * of the same type, so that all instances have the same OCI attributes.
 */
public interface Group {
	/**
	 * Return the OCI group id.
	 * 
	 * @return int The OCI group id.
	 */
	int getId() throws OciException;
	
	/**
	 * Copy id of the group. Session.getGroup needs both this and getId. OciR3Group's equals
	 * compares both ids and the session.
	 */
	int getCopyId() throws OciException;
	
	/**
	 * Returns the number of instances in the group.
	 * 
	 * @return int Number of instances.
	 */
	int getInstanceCount() throws OciException;
	/**
	 * Retrieves specified attributes of a specified number of instances.
	 * 
	 * @param firstInstanceId Index of the first instance whose attributes are required.
	 * @param instanceCount	Number of instances whose attributes are required.
	 * @param attributeIds IDs of the desired attributes. 
	 * @return array of Instance Array with instances and their attributes.
	 */
	public Instance[] getInstances(
				int firstInstanceId,
				int instanceCount,
				int[] attributeIds)
			throws OciException;
	
	/**
	 * Returns an instance object of the specified instance in the group.
	 * 
	 * @param instanceId Instance id in the group.
	 * @return Instance
	 */
	public Instance getInstance(int instanceId) throws OciException;
    
	/**
	 * Creates a snapshot of the group for enumeration of the instances.
	 * 
	 * @param flags Flags to control the enumeration.
	 * @param attributeIds Set of attribute to enumerate on and/or to cache.
	 * @return Snapshot Live snapshot object.
	 * @throws OciException Thrown by the OCI layer if an error was detected.
	 */
	public Snapshot createSnapshot(
				int flags,
				int[] attributeIds)
			throws OciException;
	
	/**
	 * Subscribe on all create and destroy event operations on the group
	 * 	
	 * @param queue_size Desired size of the server side event queue.
	 * @return Subscription
	 */
	public Subscription subscribe(int queue_size) throws OciException;

	/**
	 * Subscribe on attribute change events
	 * 
	 * @param queue_size Desired size of the server side event queue.
	 * @param attributeIds Set of attributes monitored by the subscription.
	 * @return Subscription
	 */
	public Subscription subscribe(
				int queue_size,
				int[] attributeIds)
			throws OciException;

	/**
	 * Subscribe on attribute change events
	 * 
	 * @param queue_size Desired size of the server side event queue.
	 * @param instance_id Instance referenced by the subscription
	 * @param attributeIds Set of attributes monitored by the subscription.
	 * @return Subscription
	 */
	public Subscription subscribe(
				int queue_size,
				int instance_id,
				int[] attributeIds)
			throws OciException;
}
