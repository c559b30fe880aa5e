/*
 * Stand-in for the Account Console's Home that finds machine types. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.machine;

import com.syveno.accountconsole.service.Home;
import com.syveno.accountconsole.service.HomeRegistry;

import java.util.List;

import net.sf.hibernate.Hibernate;

public class MachineTypeHome extends Home {

	public MachineTypeHome(HomeRegistry registry) {
		super(registry);
	}

	/**
	 * @return the machine type with that commercial name, or null when it is not known
	 */
	public MachineType findByCommercialName(String name) throws Exception {
		List result = session().find("from MachineType t where t.commercialName = ?", name, Hibernate.STRING);
		return result.isEmpty() ? null : (MachineType) result.get(0);
	}
}
