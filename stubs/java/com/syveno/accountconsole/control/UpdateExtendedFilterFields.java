/*
 * Stand-in for the Account Console's control that keeps the values of the log data's extended
 * filters. The Account Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.control;

import com.syveno.accountconsole.service.HomeRegistry;

import java.sql.Statement;

/**
 * Keeps the values that the extended filters of the log data offer (table EXTENDEDFILTERS): every
 * field value found in the user data.
 */
public class UpdateExtendedFilterFields {

	private HomeRegistry registry;

	public void setHomeRegistry(HomeRegistry registry) {
		this.registry = registry;
	}

	/**
	 * Adds the field values that retrieved log data brought, in the current transaction.
	 */
	public void updateAfterRetrieveLog() throws Exception {
		Statement stmt = registry.getSession().connection().createStatement();
		try {
			stmt.executeUpdate("INSERT INTO EXTENDEDFILTERS (field, value) SELECT DISTINCT u.field, u.value FROM USERDATA u"
					+ " WHERE NOT EXISTS (SELECT 1 FROM EXTENDEDFILTERS e WHERE e.field = u.field AND e.value = u.value)");
		} finally {
			stmt.close();
		}
	}
}
