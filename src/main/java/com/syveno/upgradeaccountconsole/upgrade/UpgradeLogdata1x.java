/*
 * Moves stored 1.x log files into the database, one old machine id at a time, under the new
 * machine id that the id map gives for it. For each matching storage key, in sorted order, the XML
 * file is digested with the rules resource, and this object acts as the processor that receives
 * each job. Each job runs in its own transaction. Its values are gathered in the shared
 * logDataMap, copied per output page, and written as one row per page. Accounting fields, extended
 * filter fields and the last-delivered date are then written from the same map and the same
 * connection.
 */
package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.accountconsole.control.UpdateExtendedFilterFields;
import com.syveno.accountconsole.entity.Machine;
import com.syveno.accountconsole.entity.MachineHome;
import com.syveno.accountconsole.entity.machine.MachineType;
import com.syveno.accountconsole.entity.machine.MachineTypeHome;
import com.syveno.accountconsole.service.Transaction;
import com.syveno.accountconsole.util.SQLUtils;
import com.syveno.accountconsole.util.XMLLogDataDigester;
import com.syveno.accounting.util.FileDataStorage;
import com.syveno.upgradeaccountconsole.logdata.DateFactory;
import com.syveno.upgradeaccountconsole.logdata.LogDataProcessor;
import com.syveno.upgradeaccountconsole.logdata.XAccountingData;
import com.syveno.upgradeaccountconsole.logdata.XDeliveredPageData;
import com.syveno.upgradeaccountconsole.logdata.XDigitalOutputPageData;
import com.syveno.upgradeaccountconsole.logdata.XFieldData;
import com.syveno.upgradeaccountconsole.logdata.XFinishingData;
import com.syveno.upgradeaccountconsole.logdata.XInputPageData;
import com.syveno.upgradeaccountconsole.logdata.XJobData;
import com.syveno.upgradeaccountconsole.logdata.XLayerData;
import com.syveno.upgradeaccountconsole.logdata.XOutputPageData;
import com.syveno.upgradeaccountconsole.logdata.XPhysicalOutputPageData;
import com.syveno.upgradeaccountconsole.logdata.XProcessingData;
import com.syveno.upgradeaccountconsole.logdata.XSize;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.sf.hibernate.Session;

@SuppressWarnings("deprecation")
public class UpgradeLogdata1x extends UpgradeLogdata implements LogDataProcessor {

	/**
	 * Off course you need the rules file for interpreting the log data (xml) file. 
	 */
	private final String RESOURCE_RULES = "rules.xml";
	
	/**
	 * Commercial name of the machine type, not its code; processJobData looks up the type by this
	 * name for every imported job.
	 */
	private String machineType;
	
	/**
	 * Supplies the spinner symbols that the methods print with a carriage return, so the console
	 * shows activity on one line.
	 */
	private ProgressDisplayer progress = ProgressDisplayer.createInstance();

	/**
	 * Target machine id for the file being imported; upgrade sets it before every copyLogfile
	 * call, and processJobData reads it.
	 */
	private Integer newId;

	/**
	 * Date taken from the storage key of the file being imported.
	 */
	private Date logDate;

	/**
	 * Hibernate session and its JDBC connection; processJob refreshes both for each job, and every
	 * SQL helper below uses this connection.
	 */
	private Session session;

	private Connection con;

	@Override
	public String getDescription() {
		return "Upgrading logdata from version 1.x";
	}

	@Override
	public void doUpgrade() throws Exception {
		// Log files live under the store folder of the install home; keys from this storage encode
		// both machine and date.
		File directory = new File(acHome, "/apps/AC/store");
		FileDataStorage fds = new FileDataStorage(directory);

		// We have to upgrade the data for each machine separately, so loop through the list.
		for(Map.Entry<String, Integer> entry : machineIdsMap.entrySet()) {
			String oldId = entry.getKey();
			Integer newMachineId = entry.getValue();

			upgrade(fds, newMachineId, oldId);
		}
	}

	/**
	 * Imports all stored log files of the given old machine id under the new machine id. 
	 */
	private void upgrade(FileDataStorage fds, Integer newMachineId, String oldId) throws Exception {
		// Skips everything when no storage is given, but setLastDeliveredDates still runs
		// afterwards.
		if (fds != null) {

			/* Process the keys in sorted order. */
			Set<String> allKeys = new TreeSet<String>();
			// The keys are copied into a TreeSet so that files are imported in ascending key
			// order.
			for (String key : fds.allKeys()) {
				allKeys.add(key);
			}

			for (String key : allKeys) {
				if (LogUtils.isLogIdOf(key, oldId)) {
					setNewMachineId(newMachineId);
					copyLogfile(fds, key);
				}
			}

		} else {
			logger.warn("No storage containing the logdata found.");
		}

		setLastDeliveredDates();
	}

	private void copyLogfile(FileDataStorage fds, String oldKey) throws Exception {
		// The log date comes from the key, not the file content; the same key-derived date also
		// appears in the progress message below.
		setLogDate(LogUtils.getLogDate(oldKey));
		
		long fileSize = fds.getFileSize(oldKey);
		// An empty file is neither digested nor removed.
		if (fileSize > 0) {
			InputStream in = fds.openInputStream(oldKey);
			logInfo("Importing %1$ta, %1$tb %1$td %1$tY  (%2$s)", LogUtils.getLogDate(oldKey), oldKey);
			try {
				DateFactory factory = new DateFactory();
				factory.setLogDate(logDate);
				// Digesting calls back into this object, through processJob, once for each job
				// found in the XML.
				XMLLogDataDigester.digest(in, RESOURCE_RULES, new Object[] { this });
			} catch (Exception e) {
				// A failed digest is only printed; returning here skips the removal, so the file
				// stays in storage.
				e.printStackTrace();
				return;
			} finally {
				in.close();
			}
			// Removing the key means a later run does not import this file again. Files of size 0,
			// and files whose digest failed, stay in storage.
			fds.remove(oldKey);
		}
	}

	private void setNewMachineId(Integer newId) {
		this.newId = newId;
	}

	private void setLogDate(Date logDate) {
		this.logDate = logDate;
	}

	public void setMachineType(String machineType) {
		this.machineType = machineType;
	}

	public String getMachineType() {
		return machineType;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// Interface LogDataProcessor
	/////////////////////////////////////////////////////////////////////////////
	
	private Map<String, Object> logDataMap = new HashMap<String, Object>();

	/**
	 * Runs in order: fill the job-level map, write the page rows, write the accounting rows,
	 * update the extended filters, set lastdelivered, then commit. Page rows come first because
	 * processJobData puts "machine" into the map, and getUID needs it. Any failure in these steps
	 * rolls back and ends the whole JVM with status 1. Only a failure while the transaction is
	 * being opened is logged and survives.
	 */
	public void processJob(XJobData oldJobData) {
		Transaction tx = null;
		try {
			tx = registry.beginTransaction();
			session = registry.getSession();
			con = session.connection();

			try {
				System.out.printf("%s\r", progress.getNextSymbol());
				logDataMap.clear();
				logDataMap.put("JobID", oldJobData.getName());

				Integer jobUID = oldJobData.getUID();
				// A job without a UID cannot form its UID key, so it is logged and skipped before
				// any row is written.
				if (jobUID != null) {			//skip 1.x logdata without JobUID

					logDataMap.put("JobUID", jobUID);
					logDataMap.put("JobInt", jobUID);	//note: JobInt === JobUID

					logDataMap.put("CmpId", oldJobData.getCompletionId());
					logDataMap.put("AccID", oldJobData.getAccountId());
					logDataMap.put("UserID", oldJobData.getUserId());
					logDataMap.put("MachID", oldJobData.getMachineId());
					logDataMap.put("Rcv", oldJobData.getReceived());
					logDataMap.put("JobSrc", oldJobData.getSource());
					logDataMap.put("ChnType", oldJobData.getChannelType());

					processJobData(oldJobData);
					processAccountingData(oldJobData);

					updateExtendedFields();
					updateLastDeliveredDate();

					tx.commit();
					System.out.printf("%s\r", progress.getNextSymbol());
				} else {
					logger.warn("Skipped job because no jobUID is found for job '" + oldJobData.getName() + "'.");
					return;
				}

				// Flushing and clearing the session after each job keeps Hibernate from holding
				// every imported Machine in memory.
				session.flush();
				session.clear();
			} catch (Exception e) {
				logger.error("Failed to transfer logdata.", e);
				tx.rollback();
				System.exit(1);
			}
		} catch (Exception e) {
			logger.error("Failed to transfer logdata.", e);
		}
	}

	/**
	 * Updates the lastdelivered field in the PLCDATA table for the current job. 
	 */
	private void updateLastDeliveredDate() throws SQLException {
		// Sets lastdelivered on every row of this job's UID to the latest dlv among those rows.
		// For pages delivered at 10:00 and 10:05, all rows get 10:05.
		PreparedStatement stmt = con.prepareStatement(
				"UPDATE PLCDATA SET lastdelivered=(SELECT max(dlv) FROM PLCDATA WHERE UID=?) WHERE UID=?");
		try {
			String uid = getUID();
			stmt.setString(1, uid);
			stmt.setString(2, uid);
			stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Record the newly found field values in the extendedFilters table. 
	 */
	private void updateExtendedFields() throws Exception {
		UpdateExtendedFilterFields control = new UpdateExtendedFilterFields();
		control.setHomeRegistry(registry);
		
		control.updateAfterRetrieveLog();
	}

	private void processJobData(XJobData oldJobData) throws Exception {
		MachineHome machineHome = registry.getHome(MachineHome.class);
		MachineTypeHome machTypeHome = registry.getHome(MachineTypeHome.class);

		// Looking the machine up by newId and setting its old machine id and type changes the
		// persistent entity, which the job's commit saves.
		Machine machine = machineHome.findById(newId);
		machine.setMachineId(oldJobData.getMachineId());
		
		//Mind you: we use the machine-name here, not the code!
		MachineType machType = machTypeHome.findByCommercialName(machineType);
		machine.setMachineType(machType);

		// From here on the map holds the database id of the machine, which getUID and the
		// accounting rows depend on.
		logDataMap.put("machine", machine.getId());
		System.out.printf("%s\r", progress.getNextSymbol());

		processOutputPages(oldJobData);
	}

	private void processInputPage(XInputPageData oldPage) { 
		logDataMap.put("SrcLoc", oldPage.getLocation());
		System.out.printf("%s\r", progress.getNextSymbol());

		XSize oldSize = oldPage.getDimension();
		int width = oldSize.getWidth();
		int height = oldSize.getHeight();
		// Area is width times height in whatever unit XSize uses, e.g. 210 × 297 = 62370; it is
		// computed as an int and stored as a Long.
		int area = width * height;

		logDataMap.put("SrcWth", Long.valueOf(width));
		logDataMap.put("SrcHgt", Long.valueOf(height));
		logDataMap.put("SrcArea", Long.valueOf(area));
		logDataMap.put("SrcType", oldPage.getSourceType());
		logDataMap.put("SrcPg", oldPage.getPageNumber());
		logDataMap.put("OrigType", oldPage.getOriginalType());
		System.out.printf("%s\r", progress.getNextSymbol());
	}

	private void processLayer(List<XLayerData> oldLayers) {
		// This check runs only when the JVM has assertions enabled; otherwise every layer is
		// processed, and later layers overwrite the keys of earlier ones.
		assert oldLayers.size() < 2 : "More than one layer is not supported.";
		for(XLayerData oldLayer : oldLayers) {
			XProcessingData oldProcessing = oldLayer.getProcessing();
			String completion = oldProcessing.getCompletion(); 
			// A layer without a completion value writes no layer, operation or source keys, so the
			// page row gets only its job and page values.
			if (completion != null && completion.length() > 0) { //Is this a valid layer?
				XInputPageData oldPage = oldLayer.getInputPage(); 

				processOperations(oldLayer);

				System.out.printf("%s\r", progress.getNextSymbol());
				
				String cmpType = oldProcessing.getCompletion();
				String procType = oldProcessing.getType();
				

				if (cmpType == null) {
					cmpType = "ABRT";
					logger.warn("Completion type not filled in, assigned 'ABRT'");
				}
				// A missing processing type is inferred from the output page and job; see
				// guessProcessingTypeForLayer.
				if (procType == null) {
					procType = guessProcessingTypeForLayer(oldLayer);
					logger.warn("Processing type not filled in, assigned '" + procType + "'");
				}
				logDataMap.put("PrcCmplt", cmpType);
				logDataMap.put("PrcType", procType);
				processInputPage(oldPage);
			} else {
				logger.warn("Could not import layer " + oldLayer.getId());
			}
		}
	}
	
	private void processOutputPages(XJobData oldJobData) throws Exception {
		Collection<XOutputPageData> oldPages = oldJobData.getOutputPages();
		// Snapshot of the job-level values, taken before any page keys are added.
		Map<String, Object> jobDataMap = new HashMap<String, Object>(logDataMap);
		for (XOutputPageData oldPage : oldPages) {
			// Each page's row starts from the job's values alone.
			logDataMap.clear();
			logDataMap.putAll(jobDataMap);
			// Only delivered pages add output keys; every page still gets its layers processed and
			// one row written.
			if (oldPage instanceof XDeliveredPageData) {
				processDeliveredPageData((XDeliveredPageData) oldPage);
			}
			processLayer(oldPage.getLayers());
			writeToDatabase(logDataMap);
		}
	}

	/**
	 * Fills the output page keys. Dimension and resolution are optional and their keys stay absent
	 * when null. Any delivered page that is not physical is cast to the digital type.
	 */
	public void processDeliveredPageData(XDeliveredPageData oldPage) {
		logDataMap.put("OutPg", Integer.valueOf(oldPage.getPageNumber()));
		Date delivered = oldPage.getDelivered();
		logDataMap.put("Dlv", delivered);

		XSize dimension = oldPage.getDimension();
		if (dimension != null) {
			int width = dimension.getWidth();
			int height = dimension.getHeight();
			int area = width * height;

			logDataMap.put("OutWth", Long.valueOf(width));
			logDataMap.put("OutHgt", Long.valueOf(height));
			logDataMap.put("OutArea", Long.valueOf(area));
		}

		XSize resolution = oldPage.getResolution();
		if (resolution != null) {
			logDataMap.put("ResX", resolution.getWidth());
			logDataMap.put("ResY", resolution.getHeight());
		}

		logDataMap.put("MedDst", oldPage.getDestination());
		logDataMap.put("ColMod", oldPage.getColorMode());
		logDataMap.put("ContMod", oldPage.getContentMode());
		logDataMap.put("QualMod", oldPage.getQualityMode());

		if (oldPage instanceof XPhysicalOutputPageData) {
			processPhysicalOutputPage((XPhysicalOutputPageData) oldPage);
		} else {
			processDigitalOutputPage((XDigitalOutputPageData) oldPage);
		}
	}

	private void processPhysicalOutputPage(XPhysicalOutputPageData oldPage) {
		// Special media is stored as the flag "Y" or "N".
		logDataMap.put("MedSpc", oldPage.isSpecialMedia() ? "Y" : "N");
		logDataMap.put("MedType", oldPage.getMediaType());
		logDataMap.put("MedWgt", oldPage.getMediaWeight());
		logDataMap.put("MedSrc", oldPage.getMediaSource());
		System.out.printf("%s\r", progress.getNextSymbol());

		processFinishings(oldPage.getFinishing());
	}

	private void processFinishings(Collection<XFinishingData> finishings) {
		// A "folding" finishing goes to Fold and every other type to Bind; with several of one
		// kind, the last value wins.
		for (XFinishingData data : finishings) {
			String type = data.getType();
			String value = data.getValue();
			if ("folding".equals(type)) {
				logDataMap.put("Fold", value);
			} else {
				logDataMap.put("Bind", value);
			} 
		}

		System.out.printf("%s\r", progress.getNextSymbol());
	}

	private void processDigitalOutputPage(XDigitalOutputPageData oldPage) {
		logDataMap.put("FileCmpr", oldPage.getCompression());
		logDataMap.put("FileType", oldPage.getType());
		logDataMap.put("FileSz", Long.valueOf(oldPage.getSize()));
	}

	private void processOperations(XLayerData oldLayer) {
		logDataMap.put("Mirror", oldLayer.getMirror());
		logDataMap.put("Rot", oldLayer.getRotation());

		// Scale keys are written only when a scale is present.
		XSize scale = oldLayer.getScale();
		if (scale != null) {
			logDataMap.put("WthScl", scale.getWidth());
			logDataMap.put("HgtScl", scale.getHeight());
		}
	}

	/**
	 * Returns the first output page of the job whose layer list contains the layer by equals, or
	 * null when none does.
	 */
	private XOutputPageData findOldOutputPage(XJobData oldJobData, XLayerData oldLayer) {
		XOutputPageData result = null;
		for (XOutputPageData oldPage : oldJobData.getOutputPages()) {
			List<XLayerData> layers = oldPage.getLayers();
			if (layers.contains(oldLayer)) {
				result = oldPage;
				break;
			}
		}
		return result;
	}

	/**
	 * Writes one USERDATA row per accounting field, keyed by the job UID and marked with standard
	 * 0. It needs "Rcv" and "machine" already in the map. A null machine id fails on unboxing for
	 * setInt.
	 */
	private void processAccountingData(XJobData oldJobData) throws SQLException {
		String uid = getUID();
		Date received = (Date) logDataMap.get("Rcv");
		Integer machineId = (Integer) logDataMap.get("machine");
		
		
		PreparedStatement stmt = con.prepareStatement("INSERT INTO USERDATA (id, field, value, job, received, machine, standard) VALUES (default, ?, ?, ?, ?, ?, 0)");
		try {
			XAccountingData oldAccData = oldJobData.getAccountingData();
			if(oldAccData != null) {
				Set<XFieldData> fields = oldAccData.getFields();
				for (XFieldData field : fields) {
					stmt.setString(1, field.getId());
					stmt.setString(2, field.getValue());
					stmt.setString(3, uid);
					// The received date goes through SQLUtils.setValue rather than a typed setter
					// on parameter 4.
					SQLUtils.setValue(stmt, received, 4);
					stmt.setInt(5, machineId);
					stmt.executeUpdate();
				}			
			}
		} finally {
			stmt.close();
		}
	}

	/**
	 * Since we don't know, just make a wild guess. 
	 */
	private String guessProcessingTypeForLayer(XLayerData oldLayer) {
		String result;
		XOutputPageData outputPage = null; 

		XJobData oldJob = oldLayer.getJob();
		outputPage = findOldOutputPage(oldJob, oldLayer);
		if (outputPage == null) {
			logger.warn("Could not match output page for layer " + oldLayer.getId());
		}

		if (outputPage instanceof XDigitalOutputPageData) {
			result = "STF";
		} else if (oldJob.getCompletionId() > 1) {
			result = "REPLOT";
		} else {
			result = "PLOT";
		}
		return result; 
	}

	/**
	 * Formats with java.util.Formatter into a builder, so positional patterns such as %1$tb reuse
	 * one argument for several date fields.
	 */
	protected void logInfo(String fmt, Object... args) {
		StringBuilder builder = new StringBuilder(140);
		Formatter formatter = new Formatter(builder);
		formatter.format(fmt, args);
		logger.info(builder.toString());
	}
	
	/**
	 * Adds the row UID, then builds the SQL and binds the values from the same map, so its keys
	 * decide the columns. A failed insert is logged with its map and the method pauses one second.
	 * The error is not rethrown, so the job still commits.
	 */
	private void writeToDatabase(Map<String, Object> map) throws Exception {
		try {
			map.put("uid", getUID());
			PreparedStatement stmt = con.prepareStatement(SQLUtils.buildSQL(map));
			try {
				SQLUtils.setValues(stmt, map);
				stmt.executeUpdate();
			} finally {
				stmt.close();
			}
		} catch (Exception e) {
			logger.error("Could not write record to derby database, see map: ");
			logger.error(map);
			e.printStackTrace();
			Thread.sleep(1000);
		}
	}

	/**
	 * Builds the row key as machine.JobUID.CmpId.receivedMillis, e.g. "7.1001.1.<millis>". "Rcv"
	 * must be non-null, or getTime throws.
	 */
	private String getUID() {
		Date date = (Date) logDataMap.get("Rcv");

		StringBuilder builder = new StringBuilder(512);
		builder.append(logDataMap.get("machine"));
		builder.append(".");
		builder.append(logDataMap.get("JobUID"));
		builder.append(".");
		builder.append(logDataMap.get("CmpId"));
		builder.append(".");
		builder.append(date.getTime());
		return builder.toString();
	}

}
