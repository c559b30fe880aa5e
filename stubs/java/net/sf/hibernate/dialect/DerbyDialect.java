/*
 * Stand-in for a Hibernate 2 dialect of Apache Derby, which UpgradeManager names and Hibernate 2
 * does not have: a small one on Hibernate's DB2 dialect, whose SQL Derby shares.
 */
package net.sf.hibernate.dialect;

/**
 * Apache Derby: DB2's identity columns and IDENTITY_VAL_LOCAL(); no sequences, and no DB2 row
 * numbering for limits.
 */
public class DerbyDialect extends DB2Dialect {

	public boolean supportsSequences() {
		return false;
	}

	public boolean supportsLimit() {
		return false;
	}
}
