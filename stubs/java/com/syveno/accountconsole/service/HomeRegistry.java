/*
 * Stand-in for the Account Console's registry of Homes and transactions. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.service;

import java.util.HashMap;
import java.util.Map;

import net.sf.hibernate.Session;

/**
 * Hands out the Homes and the transactions of one Hibernate session.
 */
public class HomeRegistry {

	private final Session session;
	private final Map<Class<?>, Object> homes = new HashMap<Class<?>, Object>();

	public HomeRegistry(Session session) throws Exception {
		this.session = session;
		session.connection().setAutoCommit(false);
	}

	public <T> T getHome(Class<T> homeClass) throws Exception {
		Object home = homes.get(homeClass);
		if (home == null) {
			home = homeClass.getConstructor(HomeRegistry.class).newInstance(this);
			homes.put(homeClass, home);
		}
		return homeClass.cast(home);
	}

	public Transaction beginTransaction() {
		return new Transaction(this);
	}

	public Session getSession() {
		return session;
	}

	public void close() throws Exception {
		session.close();
	}
}
