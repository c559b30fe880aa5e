package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.upgradeaccountconsole.control.UpgradeDatabase;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Map;

/**
 * Calls the super class to upgrade the dialog fields from older Account Console versions.
 * First the MDB file is converted to a HypersonicSQL (HSQL) database, the
 * next step is to transfer the data to the Accounts Console specific format.
 * The superclass upgrade then reads the fields from that HSQL database.
 */
public class UpgradeFields10 extends UpgradeFields {
	private final String	PREFIX_JDBC	= "jdbc:hsqldb:";
	/**
	 * With acHome "/opt/ac" the url becomes
	 * "jdbc:hsqldb:/opt/ac/apps/AC/upgrade/database/fields.data/fields".
	 */
	private final String	SUFFIX_PATH	= "/apps/AC/upgrade/database/fields.data/fields";
	
	public String getDescription() {
		return "Upgrading dialog...";
	}
	public void upgrade(Map<String, Object> upgradeMap) throws Exception {
		// The preferences must point at the configuration file before upgradeMDB reads the active
		// database.
		setupPreferences();
		// The HyperSonicSql (open source database)
		String jdbcUrl = PREFIX_JDBC + acHome
			+ SUFFIX_PATH;
		Class.forName(HSQL_DRIVER);
		Connection to = DriverManager.getConnection(jdbcUrl, 
										   "sa",
										   "");
		try	{
			//convert the MDB file to the HSQL database
			upgradeMDB(to);
		}	finally	{
			// Closed before the superclass opens its own connection to the same url.
			to.close();
		}
		//set the HSQLDB database for super method.
		setHsqlUrl(jdbcUrl);
		// This runs even when no active database was found, and then reads whatever the HSQL
		// database already holds.
		super.upgrade(upgradeMap);
	}
	/**
	 * 	Upgrade the MDB database file to the HSQL database. The upgraded data will then be used to
	 * 	do the fields upgrading. The MDB file is deleted afterwards.
	 */
	private void upgradeMDB(Connection to) throws Exception	{
		String activeDB = getActiveDatabase();
		if (activeDB != null) { //we found a active database, upgrade it.
			String path = acHome + "/apps/AC/upgrade/data/" + activeDB;
			UpgradeDatabase upgrade = new UpgradeDatabase();
			upgrade.upgradeMdb2Hsql(to, path);
			File mdbFileHandle = new File(path);
			// Reached only when the conversion did not throw.
			mdbFileHandle.delete();
		}
	}
}
