package com.syveno.accountlogic.control;

import com.syveno.accounting.entity.Schedulable;
import com.syveno.accounting.entity.Schedule;
import com.syveno.accountlogic.boundary.oci.GetSetting;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.control.jobwatcher.FileDataLogger;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Scheduled task that removes old log files.
 */
public class RemoveLogs implements Schedulable {
	private SessionR2 session;
	/** Message logger. */
	private Log msgLog;
	/** Format for logging. */
	private MessageFormat msg;
	/** The key for the oci setting that is containing the age. */
	private static final Integer KEY = new Integer(OciConstants.OCI_ACCOUNTING_FILEAGE);
	/** The used array of settings to get using GetSetting. */
	private static final int[] SETTINGS = { KEY.intValue() };

	/**
	 * Constructor of this class.
	 * 
	 * @param session
	 *            to the connection used to make OCI calls.
	 */
	public RemoveLogs(SessionR2 session) {
		this.session = session;
		msgLog = LogFactory.getLog(this.getClass());
		msg = new MessageFormat("Removing log files older than {0,choice,1#one day|1<{0,number,integer} days}.");
	}

	/**
	 * Start the removal of files older than some days based on the OCI setting.
	 * The age used is the setting value plus two.
	 * 
	 * @param schedule
	 *            containing the name and status.
	 */
	public void start(Schedule schedule) {
		try {
			try {
				GetSetting cmd = new GetSetting(SETTINGS);
				Map map = (Map) session.execute(cmd);
				Integer ageValue = (Integer) map.get(KEY);
				assert ageValue != null;
				// Two days are added to the setting, e.g. a setting of 5 removes files older than
				// 7 days.
				int age = ageValue.intValue() + 2;
				Collection loggers = FileDataLogger.getAllLoggers();
				Iterator iterator = loggers.iterator();
				// One timestamp is shared so that all loggers use the same cutoff.
				long now = System.currentTimeMillis();
				msgLog.info(msg.format(new Object[] { new Integer(age) }));
				while (iterator.hasNext()) {
					FileDataLogger logger = (FileDataLogger) iterator.next();
					// A failure in one logger is logged and the remaining loggers still run.
					try {
						logger.remove(now, age);
					} catch (IOException e) {
						msgLog.error("Error removing log files", e);
					}
				}
			} catch (OciException e) {
				msgLog.error("Exception during removal of logfiles.", e);
			}
		} finally {
			// The status is reset even when an unchecked exception leaves this method.
			schedule.setStatus(0);
		}
	}
}
