package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.accountconsole.service.HomeRegistry;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The Upgrade object contains all the information of how to upgrade a certain
 * database to a known database.
 * The upgrade(Map) method of this class will be called after a initialization of the
 * object is done through all its set methods.
 */
public abstract class Upgrade {
	/**
	 * These fields stay null until the matching setters run, and upgrade expects all of them to be
	 * set first.
	 */
	protected HomeRegistry	registry;
	protected String						acHome;
	protected Logger	logger;

	/**
	 * Short text describing this step. The field upgrades return "Upgrading dialog...".
	 */
	public abstract String getDescription();
	
	/**
	 *	Sets the HomeRegistry every Upgrade object can use to fetch its homes from.
	 */
	public void setHomeRegistry(HomeRegistry reg)	{
		registry	= reg;
	}
	/**
	 * Sets the location of the AC home.
	 */
	public void setHomeDirectory(String home)	{
		acHome	= home;
	}
	/**
	 * Sets the logger object to inform of all upgrading messages.
	 */
	public void setLogger(Logger log)	{
		logger	= log;
	}
	/**
	 * Upgrades the objects in the given map.
	 * With the 'acHome' member you can fetch the specified
	 * applications/accountconsole directory to read in an access database to
	 * generate your entities.
	 * The map will contain all entities that are created before by the other
	 * Upgrades registered; using the map prevents searching and filtering for
	 * the right entities at this point. Every entity is prefixed (the map key) with something like
	 * 'machine.732c3b10-fc02-11d6-bd13-0002a58801d2'.
	 * The prefix always ends with a dot, to allow prefix search for
	 * every type of entity.
	 */
	public abstract void upgrade(Map<String, Object> map) throws Exception;
	/*
	 * Just here for centralization of name.
	 */
	public final String HSQL_DRIVER	= "org.hsqldb.jdbcDriver";
}
