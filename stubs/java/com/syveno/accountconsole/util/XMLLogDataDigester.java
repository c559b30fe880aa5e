/*
 * Stand-in for the Account Console's reader of XML day logs with commons-digester rules. The
 * Account Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.util;

import java.io.InputStream;
import java.net.URL;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;

/**
 * Reads a day log (XML) with commons-digester rules.
 */
public class XMLLogDataDigester {

	/**
	 * @param rules the class path resource of the digester rules (xmlrules)
	 * @param stack the objects the rules work on, pushed in order
	 * @return the root object of the parse
	 */
	public static Object digest(InputStream in, String rules, Object[] stack) throws Exception {
		URL rulesUrl = XMLLogDataDigester.class.getClassLoader().getResource(rules);
		if (rulesUrl == null) {
			throw new IllegalArgumentException("No digester rules " + rules);
		}
		Digester digester = DigesterLoader.createDigester(rulesUrl);
		for (Object o : stack) {
			digester.push(o);
		}
		return digester.parse(in);
	}
}
