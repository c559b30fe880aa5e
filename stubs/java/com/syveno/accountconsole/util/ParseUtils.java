/*
 * Stand-in for the Account Console's helper that resolves references inside a log. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.util;

import java.util.Collection;

/**
 * Helps to resolve references inside a log.
 */
public class ParseUtils {

	/**
	 * @return the element with the id, or null when there is none
	 */
	public static AbstractId findById(Collection<? extends AbstractId> elements, String id) {
		for (AbstractId element : elements) {
			if (element.getId() != null && element.getId().equals(id)) {
				return element;
			}
		}
		return null;
	}
}
