/*
 * Stand-in for the Account Console's metadata of a hash table field. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * The metadata of a field whose values are checked against hash codes.
 */
public class HashTable extends Metadata {

	private EncodingType encoding;
	private AlgorithmType algorithm;

	public EncodingType getEncoding() {
		return encoding;
	}

	public void setEncoding(EncodingType encoding) {
		this.encoding = encoding;
	}

	public AlgorithmType getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(AlgorithmType algorithm) {
		this.algorithm = algorithm;
	}

	// the enumerations as Hibernate stores them: by name
	private String getEncodingName() {
		return encoding == null ? null : encoding.name();
	}

	private void setEncodingName(String name) {
		encoding = name == null ? null : EncodingType.valueOf(name);
	}

	private String getAlgorithmName() {
		return algorithm == null ? null : algorithm.name();
	}

	private void setAlgorithmName(String name) {
		algorithm = name == null ? null : AlgorithmType.valueOf(name);
	}
}
