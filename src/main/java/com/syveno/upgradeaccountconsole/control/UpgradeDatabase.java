/*
 * Copies field definitions, enumeration values and hash codes from an MDB file into a target
 * connection. The source is reached through a URL built from system preferences. copyData runs
 * fields, then enumerations, then hash codes. That order matters because the later steps resolve
 * field_id to the target's primary key through DB.getFieldPK, so the fields must already be
 * inserted. Each source row is read by a plain Statement and written with freshly prepared inserts
 * on the target.
 */
package com.syveno.upgradeaccountconsole.control;

import com.syveno.accounting.util.Preferences;
import com.syveno.upgradeaccountconsole.upgrade.DB;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Upgrade MDB to HSQL
 */
public class UpgradeDatabase {

	/* Constants */
	public static final String TO_DRIVER = "org.hsqldb.jdbcDriver";

	/* Statements */
	private static final String SELECT_FIELDS = "SELECT field_id,sequence,caption,required,ui_type,content_type,supplier_id FROM Fields";
	private static final String SELECT_ENUM = "SELECT field_id, supplier_value, value_id, sequence, caption FROM Enumerations";
	private static final String SELECT_HASH = "SELECT field_id, supplier_value, hash FROM HashCodes";
	/**
	 * Tells copyHash whether a field already has its HashTables row.
	 */
	private static final String COUNT_HASHTABLES = "SELECT COUNT(*) FROM HashTables WHERE field_pk = ?";

	private static final String INSERT_FIELDS = "INSERT INTO Fields (field_id,sequence,caption,required,ui_type,content_type,supplier_pk) VALUES (?, ?, ? , ?, ?, ?, ?)";
	private static final String INSERT_ENUM_VALUES = "INSERT INTO EnumerationValues (range_pk, value_id, sequence, caption) VALUES (?, ?, ?, ?)";
	private static final String INSERT_HASHTABLES = "INSERT INTO HashTables (field_pk, encoding) VALUES (?, ?)";
	private static final String INSERT_HASHCODES = "INSERT INTO HashCodes (field_pk, supplier_value, hash) VALUES (?, ?, ?)";

	public UpgradeDatabase() {
	}

	/**
	 * Opens and closes only the source connection. toCon stays open and is owned by the caller.
	 */
	public void upgradeMdb2Hsql(Connection toCon, String dBaseName)
			throws Exception {

		copyData(toCon, dBaseName);
	}

	private void copyData(Connection toCon, String dBaseName)
			throws Exception {

		// Loads the ODBC bridge driver by name so that DriverManager can open the URL built by
		// createMdbUrl.
		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");

		String fromUrl = createMdbUrl(dBaseName);
		Connection fromCon = DriverManager.getConnection(fromUrl);
		try {
			copyData(fromCon, toCon);
		} finally {
			// Runs even when the copy fails, so the source connection is always released.
			fromCon.close();
		}
	}

	private void copyData(Connection fromCon, Connection toCon)
			throws SQLException {

		// Enumerations and hash codes look up field keys in the target, so fields must be copied
		// first.
		copyFields(fromCon, toCon);
		copyEnumerations(fromCon, toCon);
		copyHashCodes(fromCon, toCon);
	}

	private void copyHashCodes(Connection fromCon, Connection toCon)
			throws SQLException {

		Statement selectStmt = fromCon.createStatement();
		try {
			ResultSet rs = selectStmt.executeQuery(SELECT_HASH);
			try {
				while (rs.next()) {
					copyHash(rs, toCon);
				}
			} finally {
				rs.close();
			}
		} finally {
			selectStmt.close();
		}
	}

	private void copyHash(ResultSet rs, Connection toCon) throws SQLException {

		String field_id = rs.getString(1);
		String supplier_value = rs.getString(2);
		String hash = rs.getString(3);

		// The field must already exist in the target from copyFields.
		int field_pk = DB.getFieldPK(toCon, field_id);

		boolean fieldPKExists = checkFieldPK(field_pk, toCon);

		PreparedStatement insertTablesStmt = toCon.prepareStatement(
				INSERT_HASHTABLES);
		try {
			// Keeps one HashTables row per field. Three HashCodes rows for one field_id give one
			// HashTables insert and three HashCodes inserts.
			if (!fieldPKExists) {
				insertTablesStmt.setInt(1, field_pk);
				insertTablesStmt.setString(2, "iso-8859-1");
				insertTablesStmt.executeUpdate();

			}
		} finally {
			insertTablesStmt.close();
		}
		
		PreparedStatement insertCodesStmt = toCon.prepareStatement(INSERT_HASHCODES);
		try {
			insertCodesStmt.setInt(1, field_pk);
			insertCodesStmt.setString(2, supplier_value);
			insertCodesStmt.setString(3, hash);
			insertCodesStmt.executeUpdate();
		}

		finally {
			insertCodesStmt.close();
		}
	}

	private boolean checkFieldPK(int field_pk, Connection toCon)
					throws SQLException {

		PreparedStatement stmt = toCon.prepareStatement(COUNT_HASHTABLES);
		try {
			stmt.setInt(1,field_pk);
			ResultSet rs = stmt.executeQuery();
			try {
				// COUNT(*) always returns exactly one row, so the result of next() is not checked.
				rs.next();
				return rs.getInt(1) > 0;
			} finally {
				rs.close();
			}
		}
		finally {
			stmt.close();
		}
	}

	private void copyFields(Connection fromCon, Connection toCon)
			throws SQLException {
		Statement selectStmt = fromCon.createStatement();
		try {
			ResultSet rs = selectStmt.executeQuery(SELECT_FIELDS);
			try {
				while (rs.next()) {
					copyField(rs, toCon);
				}
			} finally {
				rs.close();
			}
		} finally {
			selectStmt.close();
		}
	}

	private void copyEnumerations(Connection fromCon, Connection toCon)
			throws SQLException {

		Statement selectStmt = fromCon.createStatement();
		try {
			ResultSet rs = selectStmt.executeQuery(SELECT_ENUM);
			try {
				while (rs.next()) {
					copyEnum(rs, toCon);
				}
			} finally {
				rs.close();
			}
		} finally {
			selectStmt.close();
		}
	}

	private void copyEnum(ResultSet rs, Connection toCon) throws SQLException {

		String field_id = rs.getString(1);
		String supplier_value = rs.getString(2);
		String value_id = rs.getString(3);
		int sequence = rs.getInt(4);
		String caption = rs.getString(5);

		int field_pk = DB.getFieldPK(toCon, field_id);
		// Values are linked to the range found for this field and supplier value, not directly to
		// the field.
		int range_pk = DB.getEnumerationRange(toCon, field_pk, supplier_value);

		PreparedStatement insertValuesStmt = toCon
				.prepareStatement(INSERT_ENUM_VALUES);
		try {
			insertValuesStmt.setInt(1, range_pk);
			insertValuesStmt.setString(2, value_id);
			insertValuesStmt.setInt(3, sequence);
			insertValuesStmt.setString(4, caption);
			insertValuesStmt.executeUpdate();
		} finally {
			insertValuesStmt.close();
		}
	}

	private void copyField(ResultSet rs, Connection toCon) throws SQLException {

		PreparedStatement insertStmt = toCon.prepareStatement(INSERT_FIELDS);
		String field_id = rs.getString(1);
		int sequence = rs.getInt(2);
		String caption = rs.getString(3);
		int required = rs.getInt(4);
		int ui_type = rs.getInt(5);
		int content_type = rs.getInt(6);
		String supplier_id = rs.getString(7);

		try {
			insertStmt.setString(1, field_id);
			insertStmt.setInt(2, sequence);
			insertStmt.setString(3, caption);
			insertStmt.setInt(4, required);
			insertStmt.setInt(5, ui_type);
			insertStmt.setInt(6, content_type);

			// supplier_id names another field. Its target key is looked up now, so that field must
			// already have been inserted earlier in this pass.
			if (supplier_id != null) {
				int supplier_pk = DB.getFieldPK(toCon, supplier_id);
				insertStmt.setInt(7, supplier_pk);
			} else
				insertStmt.setNull(7, Types.INTEGER);
			insertStmt.executeUpdate();
			
		} finally {
			insertStmt.close();
		}
	}

	private String createMdbUrl(String dBaseName) throws SQLException {

		// The URL prefix comes from the "jdbc_url_path" key of the system "database" node. The
		// absolute path of dBaseName and a ";" are appended to it, giving prefix +
		// "/dir/file.mdb;".
		Preferences prefs = Preferences.systemRoot().node("database");
		String url = prefs.get("jdbc_url_path", null);
		// Fails before any connection is opened.
		if (url == null)
			throw new SQLException("No JDBC URL specified");
		url += new File(dBaseName).getAbsolutePath() + ";";
		
		return url;
	}

}
