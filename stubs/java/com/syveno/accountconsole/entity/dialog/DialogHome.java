/*
 * Stand-in for the Account Console's Home of the account data dialog. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

import com.syveno.accountconsole.service.Home;
import com.syveno.accountconsole.service.HomeRegistry;

import java.util.List;

public class DialogHome extends Home {

	public DialogHome(HomeRegistry registry) {
		super(registry);
	}

	/**
	 * @return the dialog, made when there is none yet
	 */
	public Dialog findSingleton() throws Exception {
		List result = session().find("from Dialog d order by d.id");
		return result.isEmpty() ? save(new Dialog()) : (Dialog) result.get(0);
	}
}
