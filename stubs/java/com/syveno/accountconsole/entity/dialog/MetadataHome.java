/*
 * Stand-in for the Account Console's Home that makes the metadata of fields. The Account Console,
 * the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

import com.syveno.accountconsole.service.Home;
import com.syveno.accountconsole.service.HomeRegistry;

public class MetadataHome extends Home {

	public MetadataHome(HomeRegistry registry) {
		super(registry);
	}

	public Text createText(Field field) throws Exception {
		Text text = new Text();
		text.setField(field);
		return save(text);
	}

	public Enumeration createEnumeration(Field field) throws Exception {
		Enumeration enumeration = new Enumeration();
		enumeration.setField(field);
		return save(enumeration);
	}

	public HashTable createHashTable(Field field, EncodingType encoding, AlgorithmType algorithm) throws Exception {
		HashTable table = new HashTable();
		table.setField(field);
		table.setEncoding(encoding);
		table.setAlgorithm(algorithm);
		return save(table);
	}
}
