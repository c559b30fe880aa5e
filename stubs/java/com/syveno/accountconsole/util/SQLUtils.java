/*
 * Stand-in for the Account Console's helper that writes log data records with SQL. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

/**
 * Writes log data records: one PLCDATA row from a map of column names to values.
 */
public class SQLUtils {

	/**
	 * @return the INSERT of the map's columns, in the map's order
	 */
	public static String buildSQL(Map<String, Object> record) {
		StringBuilder columns = new StringBuilder();
		StringBuilder values = new StringBuilder();
		for (String column : record.keySet()) {
			columns.append(columns.length() == 0 ? "" : ", ").append(column);
			values.append(values.length() == 0 ? "?" : ", ?");
		}
		return "INSERT INTO PLCDATA (" + columns + ") VALUES (" + values + ")";
	}

	/**
	 * Binds the map's values to the parameters of the statement that buildSQL made for it.
	 */
	public static void setValues(PreparedStatement stmt, Map<String, Object> record) throws SQLException {
		int index = 1;
		for (Object value : record.values()) {
			setValue(stmt, value, index++);
		}
	}

	/**
	 * Binds one value: a date as a timestamp, null as the parameter's SQL NULL.
	 */
	public static void setValue(PreparedStatement stmt, Object value, int index) throws SQLException {
		if (value == null) {
			stmt.setNull(index, stmt.getParameterMetaData().getParameterType(index));
		} else if (value instanceof Date) {
			stmt.setTimestamp(index, new Timestamp(((Date) value).getTime()));
		} else {
			stmt.setObject(index, value);
		}
	}

	public static void writeRecord(Connection con, Map<String, Object> record) throws SQLException {
		PreparedStatement stmt = con.prepareStatement(buildSQL(record));
		try {
			setValues(stmt, record);
			stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}
}
