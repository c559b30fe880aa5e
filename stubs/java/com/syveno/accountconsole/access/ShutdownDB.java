/*
 * Stand-in for the Account Console's ShutdownDB, which UpgradeManager runs when it ends: it shuts
 * the Account Console's embedded Derby database down. The Account Console, the program
 * UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.access;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Shuts the embedded Derby database down, so that it is closed cleanly.
 */
public class ShutdownDB implements Runnable {

	private final String url;

	public ShutdownDB(String url) {
		this.url = url;
	}

	public void run() {
		try {
			DriverManager.getConnection(url + ";shutdown=true");
		} catch (SQLException e) {
			// Derby reports a clean shutdown of one database with SQL state 08006
			if (!"08006".equals(e.getSQLState())) {
				e.printStackTrace();
			}
		}
	}
}
