/*
 * Stand-in for the Account Console's Home that makes field values. The Account Console, the program
 * UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

import com.syveno.accountconsole.service.Home;
import com.syveno.accountconsole.service.HomeRegistry;

public class ValueHome extends Home {

	public ValueHome(HomeRegistry registry) {
		super(registry);
	}

	public Value create(String code) throws Exception {
		Value value = new Value();
		value.setCode(code);
		return save(value);
	}
}
