/*
 * Stand-in for the Account Console's Home that makes and finds machines. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity;

import com.syveno.accountconsole.service.Home;
import com.syveno.accountconsole.service.HomeRegistry;

import java.util.List;

public class MachineHome extends Home {

	public MachineHome(HomeRegistry registry) {
		super(registry);
	}

	public Machine create(String host, String name) throws Exception {
		Machine machine = new Machine();
		machine.setHost(host);
		machine.setName(name);
		return save(machine);
	}

	public List<Machine> findAll() throws Exception {
		return session().find("from Machine m order by m.id");
	}

	public Machine findById(Integer id) throws Exception {
		return (Machine) session().load(Machine.class, id);
	}
}
