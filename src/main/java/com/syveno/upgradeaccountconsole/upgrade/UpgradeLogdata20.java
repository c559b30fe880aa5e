/*
 * Copies log data from the old job tables into the new record store, writing one record for each
 * processing row. executeUpgrade reads each jobdata row into jobMap and adds the machine id and
 * source host. For each delivery it then resets jobMap to the job's values plus the delivery's
 * columns and a derived UID, writes the delivery's field data as UserData rows, and walks the
 * processing, layer, input page and output page rows into recordMap. Lookup methods replace
 * foreign keys in recordMap with readable values. writeRecord converts enum ordinals to names,
 * renames keys through transfer.props and passes the map to SQLUtils. The four initialize methods
 * must run before the loop, because it relies on the statements, enum table, column set and key
 * mapping they set up.
 */
package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.accountconsole.service.Transaction;
import com.syveno.accountconsole.tasks.retrievelog.ParseUtils;
import com.syveno.accountconsole.util.SQLUtils;
import com.syveno.upgradeaccountconsole.enums.BindingMethod;
import com.syveno.upgradeaccountconsole.enums.ChannelType;
import com.syveno.upgradeaccountconsole.enums.CompletionType;
import com.syveno.upgradeaccountconsole.enums.CompressionType;
import com.syveno.upgradeaccountconsole.enums.FoldingMethod;
import com.syveno.upgradeaccountconsole.enums.MediumType;
import com.syveno.upgradeaccountconsole.enums.MediumWeightType;
import com.syveno.upgradeaccountconsole.enums.MirrorType;
import com.syveno.upgradeaccountconsole.enums.OriginalType;
import com.syveno.upgradeaccountconsole.enums.OutputFileType;
import com.syveno.upgradeaccountconsole.enums.ProcessingType;
import com.syveno.upgradeaccountconsole.enums.SourceType;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.sf.hibernate.Session;

public class UpgradeLogdata20 extends UpgradeLogdata {

	private static final String SELECT_MACHID = "SELECT machineId FROM machine m, jobdata jd WHERE m.id=jd.machine AND jd.id=?";
	private static final String SELECT_ADDRESS = "SELECT address FROM host h, Jobdata jd WHERE h.id=jd.sourcehost AND jd.id=?";
	private static final String SELECT_JOBDATA = "SELECT * FROM jobdata";
	private static final String SELECT_DELIVERIES = "SELECT * FROM delivery WHERE jobdata=?";
	private static final String SELECT_PROCESSINGS = "SELECT * FROM processing WHERE delivery=?";
	private static final String SELECT_LAYERS = "SELECT * FROM layer WHERE id=?";
	private static final String SELECT_OPERATIONS = "SELECT type, direction, angle, width, height FROM operation WHERE layer=?";
	private static final String SELECT_INPUTPAGES = "SELECT * FROM inputpage WHERE id=?";
	private static final String SELECT_SOURCELOCATIONS = "SELECT type, index FROM sourcelocation WHERE id=?";
	private static final String SELECT_OUTPUTPAGES = "SELECT * FROM outputpage WHERE id=?";
	private static final String SELECT_FINISHINGS = "SELECT type, method, bidirectional FROM Finishing WHERE outputpage=?";
	private static final String SELECT_MEDIUMSOURCE = "SELECT name FROM mediumsource WHERE id=?";
	private static final String SELECT_MEDIUM = "SELECT type, weight, special FROM medium WHERE id=?";
	private static final String SELECT_DESTINATION = "SELECT name FROM destination WHERE id=?";

	private static final String SELECT_ACCOUNTINGDATA = "SELECT id FROM accountingdata WHERE delivery=?";
	private static final String SELECT_FIELDDATA = "SELECT field_key, value FROM fielddata WHERE accountingdata=?";

	private PreparedStatement deliveryStmt;
	private PreparedStatement jobdataStmt;
	private PreparedStatement processingStmt;
	private PreparedStatement layerStmt;

	private PreparedStatement inputpageStmt;
	private PreparedStatement sourceLocationStmt;
	private PreparedStatement outputpageStmt;
	private PreparedStatement finishingStmt;
	private PreparedStatement operationStmt;
	private PreparedStatement mediumSourceStmt;
	private PreparedStatement mediumStmt;
	private PreparedStatement destinationStmt;

	private PreparedStatement accountingDataStmt;
	private PreparedStatement fieldDataStmt;

	/**
	 * Maps recordMap keys that hold enum ordinals to the enum class whose constants supply the
	 * name; toString and convertEnums read it.
	 */
	private Map<String, Class> enumMap = new HashMap<String, Class>();

	/**
	 * Values of the processing row being built, together with its layer, input page, output page
	 * and lookups; it is cleared for each processing row and completed from jobMap by mergeMaps.
	 */
	private Map<String, Object> recordMap = new HashMap<String, Object>();
	/**
	 * Values of the current job and, while a delivery is processed, of that delivery too; keys are
	 * upper-case column names as produced by toMap.
	 */
	private Map<String, Object> jobMap = new HashMap<String, Object>();
	/**
	 * Maps upper-case source keys to target column names; writeRecord drops any key that has no
	 * entry here.
	 */
	private Properties transferKeys;

	private Connection con;
	/**
	 * Source of RECORDNUMBER; it is reset to 0 for each job, so numbers run across all deliveries
	 * of one job, starting at 0.
	 */
	private int recNr = 0;

	/**
	 * Upper-case column names that toMap prefixes with their table name, so that joined tables do
	 * not overwrite each other's values, e.g. ID from delivery becomes DELIVERYID.
	 */
	private Set<String> duplicateColumns = new HashSet<String>();

	@Override
	public String getDescription() {
		return "Upgrading logdata...";
	}

	/**
	 * Runs executeUpgrade on the session's JDBC connection inside a registry transaction; any
	 * exception rolls back and is rethrown, otherwise the transaction and then the connection are
	 * committed.
	 */
	@Override
	public void doUpgrade() throws Exception {
		Session session = registry.getSession();
		con = session.connection();
		Transaction tx = registry.beginTransaction();
		try {
			executeUpgrade();
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			throw e;
		}
		con.commit();
	}

	/**
	 * The setup calls must come first, because the loop below uses the prepared statements, the
	 * enum table, the duplicate-column set and the transfer keys.
	 */
	public void executeUpgrade() throws Exception {

		int count = 0;
		initializeTransferProps();
		initializeStatements(con);
		initializeEnums();
		initializeExistingColumns();

		ResultSet rs = jobdataStmt.executeQuery();
		try {
			while (rs.next()) {

				// jobMap and the record counter are reset so nothing from the previous job leaks
				// into this one.
				jobMap.clear();
				recNr = 0;

				toMap(jobMap, rs, rs.getMetaData(), "JOBDATA");

				Integer jobUID = (Integer) jobMap.get("JOBUNIQUEID");
				// The job's unique id is stored a second time under JOBINT, so both keys carry the
				// same value into the transfer.
				jobMap.put("JOBINT", jobUID);

				String jobName = (String) jobMap.get("JOBNAME");
				// JOBDATAID is jobdata's ID column as renamed by toMap, because ID is in
				// duplicateColumns.
				Integer jobDataId = getInt(jobMap, "JOBDATAID");

				logger.info("Transferring '" + jobName + "'.");

				processMachId(jobDataId);
				processSourceHost(jobDataId);

				processDeliveries(jobDataId);

				++count;
			}
			logger.info("Transferred " + count + " jobs.");
		} catch (Throwable t) {
			logger.error("Could not upgrade logdata from Account Console 2.0", t);
		} finally {
			rs.close();
		}

		logger.info("Updating delivery dates for all machines.");
		setLastDeliveredDates();
		con.commit();

	}

	/**
	 * Stores the machineId of the job's machine as MACHID; if several rows match, the last one
	 * wins, and if none match, the key stays unset.
	 */
	private void processMachId(int jobDataId) throws SQLException {
		PreparedStatement pstmt = con.prepareStatement(SELECT_MACHID);
		try {
			pstmt.setInt(1, jobDataId);
			ResultSet rs = pstmt.executeQuery();
			try {
				while (rs.next()) {
					String machId = rs.getString(1);
					jobMap.put("MACHID", machId);
				}
			} finally {
				rs.close();
			}
		} finally {
			pstmt.close();
		}

	}

	/**
	 * Stores the job's source host address as JOBSOURCE, skipping NULL addresses; with several
	 * rows the last non-null one wins.
	 */
	private void processSourceHost(int jobDataId) throws SQLException {
		PreparedStatement pstmt = con.prepareStatement(SELECT_ADDRESS);
		try {
			pstmt.setInt(1, jobDataId);
			ResultSet rs = pstmt.executeQuery();
			try {
				while (rs.next()) {
					String sourceHost = rs.getString(1);
					if (sourceHost != null) {
						jobMap.put("JOBSOURCE", sourceHost);
					}
				}
			} finally {
				rs.close();
			}
		} finally {
			pstmt.close();
		}

	}

	private void processDeliveries(int jobDataId) throws SQLException {
		deliveryStmt.setInt(1, jobDataId);
		ResultSet rs = deliveryStmt.executeQuery();
		// Snapshot of the job's values, taken before any delivery columns are added, so each
		// delivery below starts from it.
		Map<String, Object> jobDataMap = new HashMap<String, Object>(jobMap);
		try {
			while (rs.next()) {

				// Each delivery's columns are added to the job's values alone, so no value of the
				// previous delivery is left.
				jobMap.clear();
				jobMap.putAll(jobDataMap);
				toMap(jobMap, rs, rs.getMetaData(), "DELIVERY");
				// getUID reads RECEIVED, MACHINE, JOBUNIQUEID and COMPLETIONID, so the delivery's
				// columns must already be in jobMap.
				jobMap.put("UID", getUID());
				processAccountingData();
				processProcessings();
				// Committing after each delivery saves its user data and records on their own.
				con.commit();
			}
		} finally {
			rs.close();
		}
	}

	/**
	 * Runs processFieldData for each accountingdata row of the delivery; nothing happens when
	 * DELIVERYID is absent because the delivery's ID was NULL.
	 */
	private void processAccountingData() throws SQLException {
		Integer deliveryId = getInt(jobMap, "DELIVERYID");
		if (deliveryId != null) {
			accountingDataStmt.setInt(1, deliveryId);
			ResultSet rs = accountingDataStmt.executeQuery();
			try {
				while (rs.next()) {
					processFieldData(rs);
				}
			} finally {
				rs.close();
			}
		}
	}

	/**
	 * One insert statement is prepared for each accounting data row and reused for each of its
	 * fielddata rows.
	 */
	private void processFieldData(ResultSet rs) throws SQLException {

		String insertSql = "INSERT INTO UserData (id, machine, job, received, field, value, standard) VALUES (default, ?, ?, ?, ?, ?, 0)";
		PreparedStatement stmt = con.prepareStatement(insertSql);
		try {
			Integer accountingDataId = rs.getInt(1);
			if (accountingDataId != null) {
				fieldDataStmt.setInt(1, accountingDataId);
				ResultSet resultSet = fieldDataStmt.executeQuery();
				try {
					while (resultSet.next()) {
						processFieldData(stmt, resultSet);
					}
				} finally {
					resultSet.close();
				}

			}
		} finally {
			stmt.close();
		}

	}

	/**
	 * Inserts one UserData row holding the machine, the delivery's UID, RECEIVED as a timestamp,
	 * and the field key and value, with standard set to 0. RECEIVED and MACHINE must be present in
	 * jobMap.
	 */
	private void processFieldData(PreparedStatement stmt, ResultSet rs)
			throws SQLException {

		Date rcvDate = (Date) jobMap.get("RECEIVED");
		Timestamp received = new java.sql.Timestamp(rcvDate.getTime());

		String key = rs.getString(1);
		String value = rs.getString(2);

		String job = getUID();
		int machineId = getInt(jobMap, "MACHINE");

		stmt.setInt(1, machineId);
		stmt.setString(2, job);
		stmt.setTimestamp(3, received);
		stmt.setString(4, key);
		stmt.setString(5, value);
		stmt.executeUpdate();
	}

	/**
	 * Builds the delivery's unique id from its machine, job unique id, completion id and received
	 * date through ParseUtils.
	 */
	private String getUID() {

		Date received = (Date) jobMap.get("RECEIVED");
		Integer machineId = getInt(jobMap, "MACHINE");
		Integer jobUID = getInt(jobMap, "JOBUNIQUEID");
		Integer cmpId = getInt(jobMap, "COMPLETIONID");

		return ParseUtils.createUID(machineId, jobUID, cmpId, received);
	}

	/**
	 * For each processing row, finishings are read first because they key on the row's OUTPUTPAGE;
	 * then the record number is assigned, the layer chain is walked, the job values are merged in
	 * and the record is written.
	 */
	private void processProcessings() throws SQLException {
		Integer deliveryId = getInt(jobMap, "DELIVERYID");
		if (deliveryId != null) {
			processingStmt.setInt(1, deliveryId);
			ResultSet rs = processingStmt.executeQuery();
			try {
				while (rs.next()) {
					recordMap.clear();
					toMap(recordMap, rs, rs.getMetaData(), "PROCESSING");

					processFinishings();
					// Post-increment, so the first record of a job gets number 0.
					recordMap.put("RECORDNUMBER", recNr++);

					processLayers();
					mergeMaps();
					writeRecord();
				}
			} finally {
				rs.close();
			}
		}
	}

	/**
	 * Job and delivery values fill only the keys that the processing chain left unset, so a record
	 * value wins over a job value with the same name.
	 */
	private void mergeMaps() {
		for (Map.Entry<String, Object> entry : jobMap.entrySet()) {
			String key = entry.getKey();
			if (!recordMap.containsKey(key)) {
				recordMap.put(key, entry.getValue());
			}
		}
	}

	/**
	 * Runs processFinishing for each finishing row of the processing row's output page.
	 */
	private void processFinishings() throws SQLException {
		Integer outputpageId = getInt(recordMap, "OUTPUTPAGE");
		if (outputpageId != null) {
			finishingStmt.setInt(1, outputpageId);
			ResultSet rs = finishingStmt.executeQuery();
			try {
				while (rs.next()) {
					processFinishing(rs);
				}
			} finally {
				rs.close();
			}
		}
	}

	/**
	 * Stores the finishing under its upper-case type. FOLD gets the toString of the FoldingMethod
	 * constant at ordinal method, with "2" appended when bidirectional; BIND gets the
	 * BindingMethod constant's toString. Any other type is stored as "". E.g. FOLD with method 1,
	 * bidirectional, yields the second FoldingMethod constant followed by "2".
	 */
	private void processFinishing(ResultSet rs) throws SQLException {

		String result = "";
		String type = rs.getString(1).toUpperCase();
		Integer method = rs.getInt(2);
		boolean bidirectional = rs.getBoolean(3);

		if ("FOLD".equals(type)) {
			Object[] enums = FoldingMethod.class.getEnumConstants();
			result = enums[method].toString();
			result += bidirectional ? "2" : "";
		} else if ("BIND".equals(type)) {
			Object[] enums = BindingMethod.class.getEnumConstants();
			result = enums[method].toString();

		}
		recordMap.put(type, result);
	}

	/**
	 * Adds the layer's columns to recordMap, then reads its operations and input pages; LAYERID
	 * comes from the layer's prefixed ID column.
	 */
	private void processLayers() throws SQLException {
		Integer layerId = getInt(recordMap, "LAYER");
		if (layerId != null) {
			layerStmt.setInt(1, layerId);
			ResultSet rs = layerStmt.executeQuery();
			try {
				while (rs.next()) {
					toMap(recordMap, rs, rs.getMetaData(), "LAYER");
					processOperations();
					processInputPages();
				}
			} finally {
				rs.close();
			}
		}
	}

	/**
	 * The defaults (100% width, 100% height, no rotation) are set first, so a layer without
	 * operations still carries them.
	 */
	private void processOperations() throws SQLException {
		// Operation types: 0 mirror, 1 rotate, 2 scale

		recordMap.put("SCALEWIDTH", 100);
		recordMap.put("SCALEHEIGHT", 100);
		recordMap.put("ROTATION", 0);

		Integer layerId = getInt(recordMap, "LAYERID");
		if (layerId != null) {
			operationStmt.setInt(1, layerId);
			ResultSet rs = operationStmt.executeQuery();
			try {
				while (rs.next()) {
					processOperation(rs);
				}
			} finally {
				rs.close();
			}
		}

	}

	/**
	 * Each operation overwrites the values it sets, so when a layer has several operations of one
	 * type the last row wins; scale values are taken only when positive.
	 */
	private void processOperation(ResultSet rs) throws SQLException {

		Integer type = rs.getInt(1);
		Integer direction = rs.getInt(2);
		Integer angle = rs.getInt(3);
		Integer width = rs.getInt(4);
		Integer height = rs.getInt(5);

		switch (type) {
		case 0:
			recordMap.put("MIRROR", direction);
			break;
		case 1:
			if (angle != null) {
				recordMap.put("ROTATION", angle);
			}
			break;
		case 2:
			if (width != null && width > 0) {
				recordMap.put("SCALEWIDTH", width);
			}
			if (height != null && height > 0) {
				recordMap.put("SCALEHEIGHT", height);
			}
			break;
		default:
			logger.warn("Unknown operation found '" + type + "'.");
		}

	}

	/**
	 * Output pages are read once for each input page row, after that page's source location.
	 */
	private void processInputPages() throws SQLException {
		Integer inputpageId = getInt(recordMap, "INPUTPAGE");
		if (inputpageId != null) {
			inputpageStmt.setInt(1, inputpageId);
			ResultSet rs = inputpageStmt.executeQuery();
			try {
				while (rs.next()) {
					toMap(recordMap, rs, rs.getMetaData(), "INPUTPAGE");

					processSourceLocations();
					processOutputPages();
				}
			} finally {
				rs.close();
			}
		}
	}

	private void processSourceLocations() throws SQLException {
		Integer sourceLocationId = getInt(recordMap, "SOURCELOCATION");
		if (sourceLocationId != null) {
			sourceLocationStmt.setInt(1, sourceLocationId);
			ResultSet rs = sourceLocationStmt.executeQuery();
			try {
				while (rs.next()) {
					processSourceLocation(rs);
				}
			} finally {
				rs.close();
			}
		}
	}

	/**
	 * Replaces the SOURCELOCATION id with a code: type 0 gives "F", type 1 gives "S", any other
	 * type gives no letter, and the index is then appended. E.g. type 1 with index 2 gives "S2".
	 */
	private void processSourceLocation(ResultSet rs) throws SQLException {

		String result = "";
		Integer type = rs.getInt(1);
		Integer index = rs.getInt(2);

		if (type == 0) {
			result = "F";
		} else if (type == 1) {
			result = "S";
		}

		recordMap.put("SOURCELOCATION", result + index);
	}

	/**
	 * Adds the output page's columns, then resolves its medium source, medium and destination ids.
	 */
	private void processOutputPages() throws SQLException {
		Integer outputpageId = getInt(recordMap, "OUTPUTPAGE");
		if (outputpageId != null) {
			outputpageStmt.setInt(1, outputpageId);
			ResultSet rs = outputpageStmt.executeQuery();
			try {
				while (rs.next()) {
					toMap(recordMap, rs, rs.getMetaData(), "OUTPUTPAGE");

					processMediumSource();
					processMedium();
					processDestination();
				}
			} finally {
				rs.close();
			}
		}
	}

	/**
	 * Replaces the MEDIUMSOURCE id with the source's name.
	 */
	private void processMediumSource() throws SQLException {
		Integer mediumSourceId = getInt(recordMap, "MEDIUMSOURCE");
		if (mediumSourceId != null) {
			mediumSourceStmt.setInt(1, mediumSourceId);
			ResultSet rs = mediumSourceStmt.executeQuery();
			try {
				while (rs.next()) {
					String name = rs.getString(1);
					recordMap.put("MEDIUMSOURCE", name);
				}
			} finally {
				rs.close();
			}
		}
	}

	private void processMedium() throws SQLException {
		Integer mediumId = getInt(recordMap, "MEDIUM");
		if (mediumId != null) {
			mediumStmt.setInt(1, mediumId);
			ResultSet rs = mediumStmt.executeQuery();
			try {
				while (rs.next()) {
					processMedium(rs);
				}
			} finally {
				rs.close();
			}
		}
	}

	/**
	 * Type and weight stay ordinals here; convertEnums later turns them into names because
	 * MEDIUMTYPE and MEDIUMWEIGHT are in enumMap.
	 */
	private void processMedium(ResultSet rs) throws SQLException {

		Integer type = rs.getInt(1);
		Integer weight = rs.getInt(2);
		boolean special = rs.getBoolean(3);

		recordMap.put("MEDIUMTYPE", type);
		recordMap.put("MEDIUMWEIGHT", weight);
		if (special) {
			recordMap.put("MEDIUMSPECIAL", "Y");
		} else {
			recordMap.put("MEDIUMSPECIAL", "N");
		}
	}

	/**
	 * When recordMap holds FILESIZE, the destination name goes under FILEDESTINATION and the
	 * DESTINATION id stays; otherwise the name replaces DESTINATION.
	 */
	private void processDestination() throws SQLException {
		Integer destinationId = getInt(recordMap, "DESTINATION");
		if (destinationId != null) {
			String key;
			if (recordMap.containsKey("FILESIZE")) {
				key = "FILEDESTINATION";
			} else {
				key = "DESTINATION";
			}
			destinationStmt.setInt(1, destinationId);
			ResultSet rs = destinationStmt.executeQuery();
			try {
				while (rs.next()) {
					String dest = rs.getString(1);
					recordMap.put(key, dest);
				}
			} finally {
				rs.close();
			}
		}
	}

	/**
	 * Each statement is created once and reused with new parameters for every row.
	 */
	private void initializeStatements(Connection con) throws SQLException {

		deliveryStmt = con.prepareStatement(SELECT_DELIVERIES);
		jobdataStmt = con.prepareStatement(SELECT_JOBDATA);
		processingStmt = con.prepareStatement(SELECT_PROCESSINGS);
		layerStmt = con.prepareStatement(SELECT_LAYERS);
		operationStmt = con.prepareStatement(SELECT_OPERATIONS);
		inputpageStmt = con.prepareStatement(SELECT_INPUTPAGES);
		sourceLocationStmt = con.prepareStatement(SELECT_SOURCELOCATIONS);
		outputpageStmt = con.prepareStatement(SELECT_OUTPUTPAGES);
		finishingStmt = con.prepareStatement(SELECT_FINISHINGS);
		sourceLocationStmt = con.prepareStatement(SELECT_SOURCELOCATIONS);
		mediumSourceStmt = con.prepareStatement(SELECT_MEDIUMSOURCE);
		mediumStmt = con.prepareStatement(SELECT_MEDIUM);
		destinationStmt = con.prepareStatement(SELECT_DESTINATION);
		accountingDataStmt = con.prepareStatement(SELECT_ACCOUNTINGDATA);
		fieldDataStmt = con.prepareStatement(SELECT_FIELDDATA);
	}

	/**
	 * Replaces each enum ordinal in recordMap with its constant's toString; keys missing from
	 * recordMap are skipped.
	 */
	private void convertEnums() {
		for (Map.Entry<String, ?> entry : enumMap.entrySet()) {
			String key = entry.getKey();
			if (recordMap.containsKey(key)) {
				String value = toString(key);
				recordMap.put(key, value);
			}
		}

	}

	private void initializeEnums() {
		enumMap.put("CHANNELTYPE", ChannelType.class);
		enumMap.put("COMPLETION", CompletionType.class);
		enumMap.put("COMPRESSION", CompressionType.class);
		enumMap.put("MEDIUMTYPE", MediumType.class);
		enumMap.put("MEDIUMWEIGHT", MediumWeightType.class);
		enumMap.put("MIRROR", MirrorType.class);
		enumMap.put("ORIGINALTYPE", OriginalType.class);
		enumMap.put("FILETYPE", OutputFileType.class);
		enumMap.put("PROCESSINGTYPE", ProcessingType.class);
		enumMap.put("SOURCETYPE", SourceType.class);
	}

	/**
	 * TYPE and PAGENUMBER also occur in several tables, so they are renamed the same way as ID.
	 */
	private void initializeExistingColumns() {
		// Column names shared by several tables; toMap prefixes them with the table name
		duplicateColumns.add("ID");
		duplicateColumns.add("TYPE");
		duplicateColumns.add("PAGENUMBER");
	}

	/**
	 * Loads the source-to-target key mapping from the classpath resource transfer.props.
	 */
	private void initializeTransferProps() throws IOException {
		transferKeys = new Properties();
		InputStream in = getClass().getResourceAsStream("/com/syveno/upgradeaccountconsole/upgrade/transfer.props");
		try {
			transferKeys.load(in);

		} finally {
			in.close();
		}
	}

	/**
	 * Returns null when the key has no value or no enum class. E.g. MIRROR holding 1 yields the
	 * toString of the second MirrorType constant.
	 */
	private String toString(String key) {
		String result = null;
		Integer index = getInt(recordMap, key);
		Class clazz = enumMap.get(key);
		if (index != null && clazz != null) {
			Object[] enums = clazz.getEnumConstants();
			result = enums[index].toString();
		}
		return result;
	}

	/**
	 * Only keys listed in transfer.props are copied, under their target names; VERSION is set to 1
	 * as soon as one key maps.
	 */
	private void writeRecord() throws SQLException {
		Map<String, Object> finalMap = new HashMap<String, Object>(recordMap.size());

		convertEnums();
		for (Map.Entry<String, Object> entry : recordMap.entrySet()) {

			String fromKey = entry.getKey();

			String toKey = transferKeys.getProperty(fromKey);

			if (toKey != null) {
				finalMap.put(toKey, entry.getValue());
				finalMap.put("VERSION", 1);
			}

		}
		SQLUtils.writeRecord(con, finalMap);
	}

	/**
	 * Returns null when the key is absent; the value must be an Integer or null.
	 */
	private Integer getInt(Map<String, Object> map, String key) {
		return (Integer) map.get(key);
	}

	/**
	 * Keys are upper-cased, and names in duplicateColumns are prefixed, e.g. column type of table
	 * PROCESSING becomes PROCESSINGTYPE, which is the enumMap key. A later column with the same
	 * name overwrites an earlier value, while a NULL column leaves it in place.
	 */
	private void toMap(Map<String, Object> map, ResultSet resultSet, ResultSetMetaData metadata,
			String tableName) throws SQLException {

		int count = metadata.getColumnCount();

		for (int i = 1; i <= count; i++) {

			String columnName = metadata.getColumnName(i);

			if (duplicateColumns.contains(columnName.toUpperCase())) {
				// Transform the columnname.

				columnName = tableName + columnName;
			}

			Object value = resultSet.getObject(i);

			// SQL NULL values are not transferred.
			if (resultSet.wasNull() == false) {
				map.put(columnName.toUpperCase(), value);
			}

		}
	}
}
