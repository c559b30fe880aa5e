/*
 * Turns a version string into the ordered list of upgrade handlers to run: fields, then machines,
 * then logdata. Each key joins a category prefix with the version. A category with no entry for
 * that version is skipped, so "2.0" yields only the machines and logdata handlers, and an unknown
 * version yields an empty list. Several versions map to the same handler class, and each key holds
 * its own instance.
 */
package com.syveno.upgradeaccountconsole.control;

import com.syveno.upgradeaccountconsole.upgrade.Upgrade;
import com.syveno.upgradeaccountconsole.upgrade.UpgradeFields10;
import com.syveno.upgradeaccountconsole.upgrade.UpgradeFields11;
import com.syveno.upgradeaccountconsole.upgrade.UpgradeLogdata1x;
import com.syveno.upgradeaccountconsole.upgrade.UpgradeLogdata20;
import com.syveno.upgradeaccountconsole.upgrade.UpgradeMachines10;
import com.syveno.upgradeaccountconsole.upgrade.UpgradeMachines12;
import com.syveno.upgradeaccountconsole.upgrade.UpgradeMachines20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Map with versions as keys to the corresponding upgrade handlers
 */
public class UpgradeFactory {

	/**
	 * Filled once at class load. The same handler objects are returned on every call, so state set
	 * on them by a caller persists between calls.
	 */
	private static final Map<String, Upgrade> map = new HashMap<String, Upgrade>();

	static {
		map.put("UPGRADEFIELDS1.0", new UpgradeFields10());
		map.put("UPGRADEFIELDS1.1", new UpgradeFields11());
		map.put("UPGRADEFIELDS1.2", new UpgradeFields11());
		map.put("UPGRADEMACHINES1.0", new UpgradeMachines10());
		map.put("UPGRADEMACHINES1.1", new UpgradeMachines10());
		map.put("UPGRADEMACHINES1.2", new UpgradeMachines12());
		map.put("UPGRADEMACHINES2.0", new UpgradeMachines20());
		map.put("UPGRADELOGDATA1.0", new UpgradeLogdata1x());
		map.put("UPGRADELOGDATA1.1", new UpgradeLogdata1x());
		map.put("UPGRADELOGDATA1.2", new UpgradeLogdata1x());
		map.put("UPGRADELOGDATA2.0", new UpgradeLogdata20());
	}
	
	/**
	 * The version must match a key suffix exactly. "1.2" gives all three handlers, while "1.2.3"
	 * would match none.
	 */
	public static List<Upgrade> getUpgradeSequence(String version) throws Exception {
		List<Upgrade> result = new ArrayList<Upgrade>();
		insertUpgradeHandler(result, "UPGRADEFIELDS" + version);
		insertUpgradeHandler(result, "UPGRADEMACHINES" + version);
		insertUpgradeHandler(result, "UPGRADELOGDATA" + version);
		return result;
	}
	
	private static void insertUpgradeHandler(List<Upgrade> result, String key) {
		Upgrade upgradeHandler = map.get(key);
		if (upgradeHandler != null) {
			result.add(upgradeHandler);
		}
	}

}
