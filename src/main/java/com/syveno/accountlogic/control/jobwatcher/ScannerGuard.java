package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.control.DeviceEvent;
import com.syveno.accountlogic.control.DeviceListener;
import com.syveno.accountlogic.control.DeviceManager;
import com.syveno.accountlogic.control.ScannerLock;
import com.syveno.accountlogic.control.jobcontroller.FromNurseryStrategy;
import com.syveno.accountlogic.entity.CopyscanCurrentAccountFields;
import com.syveno.accountlogic.entity.Device;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobEvent;
import com.syveno.accountlogic.entity.JobListenerImpl;
import com.syveno.accountlogic.entity.License;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Watches the scanner: tells whether one is present, locks it again when its panel times out
 * (when the lock is set to do so), and logs the copy and scan jobs entering
 * the inbox with the account data given for the host, then sends them on. Copy and scan jobs are
 * handled only with a valid licence.
 */
public class ScannerGuard extends JobListenerImpl implements DeviceListener {
    private Log logger = LogFactory.getLog(this.getClass());
    private DeviceManager deviceManager;
    private ScannerLock scannerLock;
    private ScannerDataProvider dataProvider;
    private JobCommander commander;
    private String hostname;
    private License license;

    public ScannerGuard(DeviceManager deviceManager, ScannerLock scannerLock, ScannerDataProvider dataProvider,
            JobCommander commander, String hostname, License license) {
        this.deviceManager = deviceManager;
        this.scannerLock = scannerLock;
        this.dataProvider = dataProvider;
        this.commander = commander;
        this.hostname = hostname;
        this.license = license;
        setJobStrategy(new FromNurseryStrategy());
    }

    public String getDescription() {
        return "Scanner guard";
    }

    /** @return whether a scanner is present */
    public boolean isScannerPresent() {
        for (Iterator it = deviceManager.getAllDevices().iterator(); it.hasNext();) {
            Device device = (Device) it.next();
            if (device.getType() == OciConstants.OCI_DEVTYPE_SCANNER && device.isPresent()) {
                return true;
            }
        }
        return false;
    }

    public void deviceStatusChanged(DeviceEvent e) {
    }

    /** Locks the scanner and clears the account data of the host when the lock says so. */
    public void devicePanelTimedOut(DeviceEvent e) {
        if (scannerLock.getLockOnPanelTimeout()) {
            logger.debug("Scanner panel timed out, lock the scanner");
            try {
                scannerLock.lock();
                CopyscanCurrentAccountFields.setFields(hostname, new HashMap());
            } catch (ProcessingException ex) {
                logger.error("Could not lock the scanner", ex);
            }
        }
    }

    public void doJobAdded(JobEvent evt) {
        Job job = evt.getJob();
        if ((job.getType() == OciConstants.OCI_JOBTYPE_SCANJOB || job.getType() == OciConstants.OCI_JOBTYPE_COPYJOB)
                && !commander.hasProcessed(job)) {
            if (license.isValid()) {
                try {
                    commander.logJob(job, dataProvider.getDataForHost(hostname));
                    commander.redirectJob(job);
                } catch (CommanderException e) {
                    logger.error("Could not log copy/scan job " + job.getId(), e);
                }
            } else {
                logger.error("No valid AccountLogic license, copy/scan job " + job.getId() + " is not logged");
            }
        }
    }

    public void doJobChanged(JobEvent evt) {
    }

    public void doJobRemoved(JobEvent evt) {
    }
}
