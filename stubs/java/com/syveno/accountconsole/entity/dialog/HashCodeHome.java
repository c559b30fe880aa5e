/*
 * Stand-in for the Account Console's Home that makes hash codes. The Account Console, the program
 * UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

import com.syveno.accountconsole.service.Home;
import com.syveno.accountconsole.service.HomeRegistry;

public class HashCodeHome extends Home {

	public HashCodeHome(HomeRegistry registry) {
		super(registry);
	}

	public HashCode create(HashTable table, Value value, String caption) throws Exception {
		HashCode code = new HashCode();
		code.setTable(table);
		code.setValue(value);
		code.setCaption(caption);
		return save(code);
	}
}
