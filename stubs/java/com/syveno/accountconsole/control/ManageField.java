/*
 * Stand-in for the Account Console's control of the dialog's fields, which the fields upgrade uses
 * to clear the fields before it copies the old ones. The Account Console, the program
 * UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.control;

import com.syveno.accountconsole.entity.dialog.Dialog;
import com.syveno.accountconsole.entity.dialog.Field;
import com.syveno.accountconsole.service.HomeRegistry;
import com.syveno.accountconsole.service.Transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.Session;

/**
 * Changes the fields of the dialog.
 */
public class ManageField {

	private HomeRegistry registry;

	public void setHomeRegistry(HomeRegistry registry) {
		this.registry = registry;
	}

	/**
	 * Deletes the fields of the dialog with their metadata: ranges, values, hash tables and hash
	 * codes, in a transaction of its own. The fields go last first: a dependent field, made after
	 * its supplier, goes before it, as its ranges refer to the supplier's values.
	 */
	public void delete(Dialog dialog, Collection<Field> fields) throws Exception {
		Transaction tx = registry.beginTransaction();
		try {
			Session session = registry.getSession();
			List<Field> ordered = new ArrayList<Field>(fields);
			Collections.reverse(ordered);
			for (Field field : ordered) {
				session.delete("select c.value from HashCode c where c.table.field = ?", field, Hibernate.entity(Field.class));
				session.delete("from HashCode c where c.table.field = ?", field, Hibernate.entity(Field.class));
				session.delete("from EnumerationValue v where v.range.enumeration.field = ?", field, Hibernate.entity(Field.class));
				session.delete("from EnumerationRange r where r.enumeration.field = ?", field, Hibernate.entity(Field.class));
				session.delete("from Metadata m where m.field = ?", field, Hibernate.entity(Field.class));
			}
			for (Field field : ordered) {
				session.delete(field);
			}
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			throw e;
		}
	}
}
