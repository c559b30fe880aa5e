package com.syveno.accountlogic.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class gets, sets and removes the Ac fields for all known hosts
 * <p>
 * It stores the configured fields per host connection. For the case no host
 * is configured the constant 'localhost' is used instead.
 * </p>
 */
public class CopyscanCurrentAccountFields
{
	/**
	 * The shared instance of this class
	 */
	private static CopyscanCurrentAccountFields sharedInstance = null;
	
	/**
	 * The map which stores the current account fields
	 */
	private static Map currentAccountFields = new HashMap();
	
	/**
	 * Private default constructor to prevent anyone 
	 * to create an instance
	 */
	private CopyscanCurrentAccountFields()
	{
		super();
	}
	
	/**
	 * Creates the default object
	 */
	private static synchronized void createCopyscanCurrentAccountFields()
	{
		if (sharedInstance == null)
		{
			sharedInstance = new CopyscanCurrentAccountFields();
		}
	}
	
	/**
	 * Sets the account fields for this host
	 * @param hostname the host name where the field belongs
	 * @param fields the <code>Map</code> which stores all the fields
	 */ 
	public static synchronized void setFields(String hostname, Map fields)
	{
		// ensure the instance of this class
		createCopyscanCurrentAccountFields();
		
		if (hostname == null)
		{
			// A null host shares the "localhost" entry, so null and "localhost" address the same
			// fields.
			hostname = "localhost";
		}
		// The map is stored by reference, so later changes by the caller are visible through
		// getFields.
		currentAccountFields.put(hostname, fields);
	}
	
	/**
	 * Gets the <code>Map</code> containing the field
	 * @param hostname the hostname of which the fields should be returned
	 */
	public static synchronized Map getFields(String hostname)
	{
		// ensure the instance of this class
		createCopyscanCurrentAccountFields();
		
		if (hostname == null)
		{
			hostname = "localhost";
		}
		Map result = (Map)currentAccountFields.get(hostname);

		// Callers get a read-only view, and the shared empty map for an unknown host, never null.
		return result != null ? Collections.unmodifiableMap(result) : Collections.EMPTY_MAP;
	}
	
	/**
	 * Removes the <code>Map</code> for the given host if 
	 * it stored inside the current account fields.
	 * @param hostname the <code>Map</code> which belongs
	 *  to this host should be removed.
	 */
	public static synchronized void removeFields(String hostname)
	{
		if (hostname == null)
		{
			hostname = "localhost";
		}
		// Removing an unknown host does nothing.
		currentAccountFields.remove(hostname);
	}
	
	/**
	 * Returns true if the current account fields for such a 
	 * host are set, now.
	 * @param hostname the host name of which the fields should be checked
	 */
	public static synchronized boolean hasFields(String hostname)
	{
		if (hostname == null)
		{
			hostname = "localhost";
		}
		// Also true when null was stored for the host, even though getFields then returns an empty
		// map.
		return currentAccountFields.containsKey(hostname);
	}
}
