/*
 * Stand-in for the base of the Account Console's Homes, over a Hibernate 2 session. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.service;

import com.syveno.accounting.entity.EntityNotFoundException;

import java.util.List;

import net.sf.hibernate.Session;
import net.sf.hibernate.type.Type;

/**
 * Base of the Homes: finds and saves entities in the registry's session.
 */
public abstract class Home {

	protected final HomeRegistry registry;

	protected Home(HomeRegistry registry) {
		this.registry = registry;
	}

	protected Session session() {
		return registry.getSession();
	}

	protected <T> T save(T entity) throws Exception {
		session().save(entity);
		return entity;
	}

	/**
	 * @return the one entity the query finds
	 * @throws EntityNotFoundException when it finds none
	 */
	protected Object findOne(String query, Object[] values, Type[] types) throws Exception {
		List result = session().find(query, values, types);
		if (result.isEmpty()) {
			throw new EntityNotFoundException("Nothing found for " + query);
		}
		return result.get(0);
	}
}
