/*
 * Stand-in for the Account Console's transactions of a registry of Homes. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.service;

/**
 * A transaction of a HomeRegistry. A commit flushes the session and commits its connection, as a
 * Hibernate 2 JDBC transaction does, also inside another transaction. A transaction stays usable
 * after it ended: a later commit commits what was done since.
 */
public class Transaction {

	private final HomeRegistry registry;

	Transaction(HomeRegistry registry) {
		this.registry = registry;
	}

	public void commit() throws Exception {
		registry.getSession().flush();
		registry.getSession().connection().commit();
	}

	/**
	 * Rolls back all uncommitted work of the session's connection and forgets the session's
	 * objects.
	 */
	public void rollback() throws Exception {
		registry.getSession().connection().rollback();
		registry.getSession().clear();
	}

	/**
	 * Ends the transaction without committing: uncommitted database work is rolled back.
	 */
	public void close() throws Exception {
		registry.getSession().connection().rollback();
	}
}
