package com.syveno.upgradeaccountconsole.upgrade;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Look-ups in the HSQL fields database that UpgradeDatabase fills.
 */
public class DB {

	/**
	 * @return the field_pk of the field with the given id
	 * @throws SQLException when there is no such field
	 */
	public static int getFieldPK(Connection con, String fieldId) throws SQLException {
		PreparedStatement stmt = con.prepareStatement("SELECT field_pk FROM Fields WHERE field_id=?");
		try {
			stmt.setString(1, fieldId);
			return getKey(stmt, "No field '" + fieldId + "'");
		} finally {
			stmt.close();
		}
	}

	/**
	 * Finds the range of a field for a supplier value (null for an independent field), and
	 * creates it when there is none yet.
	 *
	 * @return its range_pk
	 */
	public static int getEnumerationRange(Connection con, int fieldPk, String supplierValue)
			throws SQLException {
		String where = supplierValue == null ? "supplier_value IS NULL" : "supplier_value=?";
		PreparedStatement select = con.prepareStatement(
				"SELECT range_pk FROM EnumerationRanges WHERE field_pk=? AND " + where);
		try {
			select.setInt(1, fieldPk);
			if (supplierValue != null) {
				select.setString(2, supplierValue);
			}
			ResultSet rs = select.executeQuery();
			try {
				if (rs.next()) {
					return rs.getInt(1);
				}
			} finally {
				rs.close();
			}
			PreparedStatement insert = con.prepareStatement(
					"INSERT INTO EnumerationRanges (field_pk, supplier_value) VALUES (?, ?)");
			try {
				insert.setInt(1, fieldPk);
				insert.setString(2, supplierValue);
				insert.executeUpdate();
			} finally {
				insert.close();
			}
			return getKey(select, "No range created for field " + fieldPk);
		} finally {
			select.close();
		}
	}

	private static int getKey(PreparedStatement stmt, String missing) throws SQLException {
		ResultSet rs = stmt.executeQuery();
		try {
			if (!rs.next()) {
				throw new SQLException(missing);
			}
			return rs.getInt(1);
		} finally {
			rs.close();
		}
	}
}
