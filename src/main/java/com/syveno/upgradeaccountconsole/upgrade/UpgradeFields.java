package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.accountconsole.control.ManageField;
import com.syveno.accountconsole.entity.dialog.AlgorithmType;
import com.syveno.accountconsole.entity.dialog.ContentType;
import com.syveno.accountconsole.entity.dialog.Dialog;
import com.syveno.accountconsole.entity.dialog.DialogHome;
import com.syveno.accountconsole.entity.dialog.DisplayType;
import com.syveno.accountconsole.entity.dialog.EncodingType;
import com.syveno.accountconsole.entity.dialog.Enumeration;
import com.syveno.accountconsole.entity.dialog.EnumerationRange;
import com.syveno.accountconsole.entity.dialog.EnumerationRangeHome;
import com.syveno.accountconsole.entity.dialog.EnumerationValue;
import com.syveno.accountconsole.entity.dialog.EnumerationValueHome;
import com.syveno.accountconsole.entity.dialog.Field;
import com.syveno.accountconsole.entity.dialog.FieldHome;
import com.syveno.accountconsole.entity.dialog.HashCode;
import com.syveno.accountconsole.entity.dialog.HashCodeHome;
import com.syveno.accountconsole.entity.dialog.HashTable;
import com.syveno.accountconsole.entity.dialog.MetadataHome;
import com.syveno.accountconsole.entity.dialog.RequiredType;
import com.syveno.accountconsole.entity.dialog.Value;
import com.syveno.accountconsole.entity.dialog.ValueHome;
import com.syveno.accountconsole.service.Transaction;
import com.syveno.accounting.entity.EntityNotFoundException;
import com.syveno.accounting.util.Preferences;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Map;

/**
 * Upgrades the dialog fields from older Account Console versions.
 * The fields, their enumeration ranges and values and their hash tables and codes are
 * read from an HSQL database and recreated as dialog entities. Existing fields are
 * deleted first.
 */
public abstract class UpgradeFields extends Upgrade {
	/*
	 * Set when enumeration data could not be linked to a supplier value. After each
	 * field a single summary warning is logged and the flag is reset.
	 */
	private boolean							missedData	= false;
	/**
	 * JDBC url of the HSQL source. It must be set through setHsqlUrl before upgrade runs.
	 */
	private String							hsqlUrl;
	
	/**
	 * Setter method of the hsqlUrl field.
	 * 
	 * @param hsqlUrl
	 */
	public void setHsqlUrl(String hsqlUrl) {
		this.hsqlUrl = hsqlUrl;
	}

	/**
	 * Initialize the Preferences service.
	 */
	protected void setupPreferences() {
		// Point the preferences at the Account Console configuration file.
		File file = new File(acHome + "/apps/AC/config/accountconsole.xml");
		Preferences.setBackingStoreFile(file.getAbsolutePath());
	}

	/**
	 * Get the name (which is equal to the filename) that contains the MDB file
	 * used by the Account Console.
	 * 
	 * @return database filename.
	 */
	protected String getActiveDatabase() {
		// Fetch the active database name
		Preferences prefs = Preferences.systemRoot().node("database");
		return prefs.get("active", null);
	}
	
	/**
	 * Any failure is thrown to the caller; a failure of the transfer itself is logged first.
	 */
	public void upgrade(Map<String, Object> upgradeMap) throws Exception {
		// First, have a HSQL connection set up.
		Class.forName(HSQL_DRIVER);
		Connection from = DriverManager.getConnection(hsqlUrl, "sa", "");
		Statement stmt = from.createStatement();
		try {
			DialogHome dialogHome = registry.getHome(DialogHome.class);
			FieldHome fieldHome = registry.getHome(FieldHome.class);
			Dialog dialog = dialogHome.findSingleton();
			//as an existing field is always skipped, delete the existing ones.
			ManageField fieldManager = new ManageField();
			fieldManager.setHomeRegistry(registry);
			fieldManager.delete(dialog, fieldHome.findAll());
			/*
			 	For every field in the FIELDS source table, create a Field object in the target. Linking to existing
			 	supplier fields is done via the JOIN clause on the supplier_pk field (Primary Key).
			 	We can also use the primary key to lookup values when connecting fields of Enumeration content type.
			 	Order by the sequence numbers in the source database.
			*/
			ResultSet rs = stmt.executeQuery("SELECT field.field_id, field.caption," +
			//3..4
					"field.ui_type,field.content_type," +
			//5..7
					"supplier.field_id,field.required,field.field_pk " +
					"FROM Fields AS field LEFT OUTER JOIN Fields AS supplier " +
					"ON (field.supplier_pk = supplier.field_pk) " +
					"ORDER BY field.sequence");
			try {
				// createField reads the columns by position 1 to 7, so the select list order must
				// stay as it is. The outer join keeps fields without a supplier and gives them a
				// null supplier id.
				while ( rs.next() ) {
					// findByCode only finds a supplier that has already been created here, so a
					// supplier needs a lower sequence than its dependents. A failing field ends
					// the loop, and the remaining fields are not transferred.
					createField(fieldHome, from, dialog, rs);
				}
			} finally {
				rs.close();
			}
			// Reached only when every field was transferred.
			setLastPublishedDate(dialog);
		} catch (Exception e) {
			logger.error("Failed transferring fields to new database.", e);
			throw e;
		} finally {
			stmt.close();
			from.close();
		}
	}
	/**
	 * Set the date value of the Dialog, which displays when it was last published. 
	 * 
	 * @throws Exception - if tx fails.
	 */
	private void setLastPublishedDate(Dialog dialog) throws Exception {
		Transaction tx = registry.beginTransaction();
		try {
			Preferences prefs = Preferences.systemRoot().node("cache");
			// Get the date, but since 'prefs' returns -1 for non found, we
			// can't handover the long value but have to manually create the null date.
			long timestamp = prefs.getLong("last-published",-1);
			// A stored value of -1 counts as absent and leaves the date unset.
			if ( timestamp != -1 )	{
				dialog.setLastPublished(new Date(timestamp));
			}
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			logger.warn("Failed to set the last published date.", e);
		}
	}
	/**
	 * Creates one field in its own transaction. On any failure that transaction is rolled back and
	 * the exception is rethrown, which ends the whole transfer. The integer columns are enum
	 * ordinals, and an SQL NULL reads as 0, the first constant.
	 */
	private void createField(FieldHome fieldHome, Connection from,
							 Dialog dialog,
							 ResultSet rs) throws Exception {
		// Get values from the old database
		String fieldId = rs.getString(1);
		String caption = rs.getString(2);
		DisplayType displayType = toEnum(DisplayType.class, rs, 3);
		ContentType contentType = toEnum(ContentType.class, rs, 4);
		String supplierId = rs.getString(5);
		int requiredValue	= rs.getInt(6);
		RequiredType required = toEnum(RequiredType.class, requiredValue);
		// Primary key of the field in the old database, used to look up its sub objects.
		Integer fieldPk = rs.getInt(7);
		Transaction tx = registry.beginTransaction();
		try {
			// Create the field
			Field field = fieldHome.create(dialog,
					fieldId,
					caption,
					displayType,
					required);
			field.setContentType(contentType);

			// If supplier (1,1) relation exists create it.
			if ( supplierId != null ) {
				Field supplier = fieldHome.findByCode(supplierId);
				field.setSupplier(supplier);
			}
			MetadataHome metaHome = registry.getHome(MetadataHome.class);
			// Create the metadata according to the content type.
			switch ( contentType ) {
				case TEXT:
					metaHome.createText(field);
					break;
				case ENUM:
					/*
					 	An Enumeration object is the top of a collection of Enumeration Ranges for a certain field.
					 	For a dependent field each range is linked to a value of the supplier field.
					 */
					Enumeration enumeration = metaHome.createEnumeration(field);
					createEnumerationRanges(from, enumeration, fieldPk, supplierId);
					break;
				case HASHTABLE:
					createHashTable(from, metaHome, field, fieldPk);
					break;
				default:
					// Any other content type rolls back this field.
					throw new Exception("Not a valid content type.");
			}
			/*
			 	If we have missed some enumeration values, we also have some orphaned data. 
			 	Log a message that the values are ignored. The missedData field is set in the 
			 	Enumeration Ranges creation section
			 */
			if (missedData ) {
				logger.warn("Ignored orphaned data for '" + fieldId
								+ "'.");
				// The flag is reset for each field, so each warning names only the field that lost
				// data.
				missedData = false;
			}
			logger.info("Field  : " + caption + " (" + fieldId + ") is transferred...");
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			throw e;
		}
	}
	/**
	 * Every HashTables row of the field reads all HashCodes of that same field, so two rows give
	 * two tables with the same codes. Tables always use MD5.
	 */
	private void createHashTable(Connection from, MetadataHome metaHome, Field field, int fieldPk) throws Exception {
		/*
		 	HashTable objects have a field and encoding type. They group a HashCode collection,
		 	which is read from the HashCodes table by the same field primary key.
		 */
		PreparedStatement pstmt = from.prepareStatement(
				"SELECT encoding FROM HashTables WHERE field_pk = ?");
		try {
			pstmt.setInt(1, fieldPk);
			ResultSet rs = pstmt.executeQuery();
			try {
				while ( rs.next() ) {
					String encoding = rs.getString(1);
					// For example "utf-8" becomes "UTF_8". A name with no matching EncodingType
					// constant throws IllegalArgumentException, and a null encoding throws
					// NullPointerException.
					encoding = encoding.replace('-', '_').toUpperCase();
					EncodingType encodingType = Enum.valueOf(EncodingType.class,
							encoding);

					HashTable table = metaHome.createHashTable(field,
							encodingType,
							AlgorithmType.MD5);
					createHashCodes(from, table, fieldPk);
				}
			} finally {
				rs.close();
			}
		} finally {
			pstmt.close();
		}
	}

	private void createHashCodes(Connection from, HashTable table, int fieldPk) throws Exception {
		PreparedStatement pstmt = from.prepareStatement(
				"SELECT supplier_value,hash FROM HashCodes WHERE field_pk = ?");
		try {
			pstmt.setInt(1, fieldPk);
			ResultSet rs = pstmt.executeQuery();
			try {
				while ( rs.next() ) {
					createHashCode(table, rs);
				}
			} finally {
				rs.close();
			}
		} finally {
			pstmt.close();
		}
	}

	private void createHashCode(HashTable table, ResultSet rs) throws Exception {
		/*
		 	The value of a HashCode depends on the content type of the HashTable's field:
		 	for an enumeration field the existing value is looked up by its code,
		 	otherwise a new plain value is created.
		 */
		ValueHome home = registry.getHome(ValueHome.class);
		HashCodeHome codeHome = registry.getHome(HashCodeHome.class);
		EnumerationValueHome valueHome = registry.getHome(EnumerationValueHome.class);
		String supplierValue = rs.getString(1);
		String hash = rs.getString(2);
		Field field = table.getField();
		Value value;
		if ( field.getContentType().equals(ContentType.ENUM) ) {
			value = valueHome.findByFieldAndCode(field, supplierValue);
		} else {
			value = home.create(supplierValue);
		}
		HashCode code = codeHome.create(table, value, "");
		code.setHashString(hash);
	}

	private void createEnumerationRanges(Connection from,
		Enumeration enumeration, Integer fieldPk, String supplierId) throws Exception {
		/*
		 	Each EnumerationRanges record of the field becomes an EnumerationRange. Its range_pk is
		 	used to look up the values of the range, its supplier_value links the range to a value
		 	of the supplier field when the field is dependent.
		 */
		PreparedStatement pstmt = from.prepareStatement(
				"SELECT range_pk, supplier_value " +
						"FROM EnumerationRanges WHERE field_pk = ? ");
		try {
			pstmt.setInt(1, fieldPk);
			ResultSet rs = pstmt.executeQuery();
			try {
				while ( rs.next() ) {
					createEnumerationRange(from, enumeration, rs);
				}
			} finally {
				rs.close();
			}
		} finally {
			pstmt.close();
		}
	}

	/**
	 * A range of a dependent field is created only when the supplier value is found. Otherwise the
	 * range and its values are skipped, and missedData is set for the summary warning.
	 */
	private void createEnumerationRange(Connection from,
			Enumeration enumeration,
			ResultSet rs) throws Exception {
		EnumerationRangeHome rangeHome	= registry.getHome(EnumerationRangeHome.class);
		EnumerationRange range;
		Integer rangePk = rs.getInt(1);
		String supplierValue = rs.getString(2);
		// Create a range. If a supplier field exists, link the supplier value.
		if ( !enumeration.getField().isDependent() ) {
			range = rangeHome.create(enumeration);
		} else {
			Field supplier = enumeration.getField().getSupplier();
			EnumerationValueHome valueHome = registry.getHome(EnumerationValueHome.class);
			try {
				EnumerationValue value = valueHome.findByFieldAndCode(supplier, supplierValue);
				range = rangeHome.create(enumeration, value);
			} catch (EntityNotFoundException e) {
				logger.warn("Could not find value '" + supplierValue
						+ "' for '"
						+ enumeration.getField().getCode() + "' in '"
						+ supplier.getCode() + "'.");
				missedData = true;
				return;
			}
		}

		// Create the values
		createEnumerationValues(from, range, rangePk);
	}

	private void createEnumerationValues(Connection from, EnumerationRange range, int rangePk)
		throws Exception {
		EnumerationValueHome valueHome = registry.getHome(EnumerationValueHome.class);
		PreparedStatement pstmt = from.prepareStatement(
				"SELECT value_id, caption FROM EnumerationValues " +
						"WHERE range_pk = ? ORDER BY sequence");
		try {
			pstmt.setInt(1, rangePk);
			ResultSet rs = pstmt.executeQuery();
			try {
				// Values are created in the source sequence order.
				while ( rs.next() ) {
					String valueId = rs.getString(1);
					String caption = rs.getString(2);
					valueHome.create(range, valueId, caption);
				}
			} finally {
				rs.close();
			}
		} finally {
			pstmt.close();
		}
	}

	// Get an enum value by it's index. Fast utility function, but no safety is provide.
	private <T extends Enum<T>> T toEnum(Class<T> clazz, int value) throws Exception {
		// This depends on the declaration order of the enum constants. An index outside 0 to
		// length-1 throws ArrayIndexOutOfBoundsException.
		T[] values = clazz.getEnumConstants();
		return values[value];
	}
	// Same for the above but we're extracting the value ourselves first out of the ResultSet.
	private <T extends Enum<T>> T toEnum(Class<T> clazz, ResultSet rs, int index) throws Exception {
		return toEnum(clazz, rs.getInt(index));
	}
	public String toString() {
		// Both subclasses report this same name.
		return "upgradeFields";
	}
}
