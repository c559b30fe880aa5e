package com.syveno.upgradeaccountconsole.upgrade;

import java.util.Map;

/**
 * Calls the super class and upgrades the dialog fields from an existing HSQLDB
 * database. It does not convert from MDB format to HSQLDB; that has to be done
 * before calling this upgrading.
 */
public class UpgradeFields11 extends UpgradeFields {
	public String getDescription() {
		return "Upgrading dialog...";
	}

	public void upgrade(Map<String, Object> upgradeMap) throws Exception {
		// Needed before getActiveDatabase reads the preferences.
		setupPreferences();
		String activeDB = getActiveDatabase();
		// Without an active database nothing is upgraded and no connection is opened.
		if ( activeDB != null ) {
			/*
			 * Build up the url to the fields database of the active database.
			 */
			String hsqlUrl = "jdbc:hsqldb:" + acHome
					+ "/apps/AC/upgrade/data/" + activeDB + "/fields";
			setHsqlUrl(hsqlUrl);
			super.upgrade(upgradeMap);
		}
	}
}
