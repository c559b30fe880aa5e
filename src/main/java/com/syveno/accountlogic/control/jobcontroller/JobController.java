package com.syveno.accountlogic.control.jobcontroller;

import com.syveno.accounting.util.PreferenceChangeEvent;
import com.syveno.accounting.util.PreferenceChangeListener;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.boundary.oci.Command;
import com.syveno.accountlogic.boundary.oci.EnumerateJobs;
import com.syveno.accountlogic.boundary.oci.JobGetInfo;
import com.syveno.accountlogic.boundary.oci.JobGetInfoInt;
import com.syveno.accountlogic.boundary.oci.NotificationEvent;
import com.syveno.accountlogic.boundary.oci.NotificationListener;
import com.syveno.accountlogic.boundary.oci.OciCallException;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciEnumeration;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.control.LicenseManager;
import com.syveno.accountlogic.control.style.StyleFactory;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.util.JobUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Job Controller is a system of listeners that receive printing related events
 * from print shop and sorts the jobs to different registries.
 *  
 * @see JobRegistryImpl
 * 
 */
public class JobController implements NotificationListener, PreferenceChangeListener {
	/**
	 * Stands in for a null job name, both at startup and on name changes, so null and "" never
	 * count as a change.
	 */
	private final String EMPTY_JOBNAME = "";

	private JobRegistryImpl nursery;
    
	private JobRegistryImpl inbox;
    
	private JobRegistryImpl history;
    
	private JobRegistryImpl active;
    
	private JobRegistryImpl ready;
    
	private JobRegistryImpl[] registries;
    
	
    /**
     * The logger of the control class
     */
    private Log logger;
    private int[] jobAttributes;
    
    /**
     * handleNotification acts only on the five job ids below; events with any other registered id
     * leave no job to check.
     */
    private final static int[] NOTIFICATION_IDS = new int[] {
        OciConstants.OCI_N_JOB_NEWJOB, // 103
        OciConstants.OCI_N_JOB_STATUS_CHANGED, // 105
        OciConstants.OCI_N_JOB_SCHED_CHANGED, // 106
        OciConstants.OCI_N_JOB_ATTR_CHANGED, // 107
        OciConstants.OCI_N_JOB_DELETED, // 104
        OciConstants.OCI_N_MOVE_JOB, // 118
    };
    
    /**
     * These sets exist only during construction and are nulled by clearCollections; after that,
     * moveToReadyOrInbox must run with onStartup false.
     */
    private Collection readyJobs = new HashSet();
    private Collection activeJobs = new HashSet();
    private Collection inboxJobs = new HashSet();
    private Collection historyJobs = new HashSet();
    private Collection nurseryJobs = new HashSet();
    
    /**
     * Construct a JobController
     * @param session The session to a printer
     * @param licManager license manager to check that you can print external jobs.
     * @throws OciException
     */
    public JobController(SessionR2 session, LicenseManager licManager)
            throws OciException {
    	
    	boolean isLicensed = false;
        logger = LogFactory.getLog(getClass());

        // With no manager or no license, the job counts as unlicensed and "active" is a plain
        // registry that does not print.
        if(licManager != null && licManager.getLicense() != null)
        {
            isLicensed = licManager.getLicense().isValid();
        }
        
        
        // Must run before the registries are built, since each registry is created from one of
        // these filled sets.
        fillJobCollections(session);
        
        nursery = new JobRegistryImpl(session, "nursery", nurseryJobs);
        inbox = new JobRegistryImpl(session, "inbox", inboxJobs);
        history = new JobRegistryImpl(session, "history", historyJobs);

        ready = new ReadyJobRegistry(session, "ready", readyJobs);

        if (isLicensed) {
            active = new ActivatingJobRegistry(
                    session,
                    "active",
                    activeJobs);
        }
        else {
            active = new JobRegistryImpl(session, "active", activeJobs);
        }

        // This order is the search order of findRegistry; the first registry holding the id wins.
        registries = new JobRegistryImpl[] {
                nursery,
                inbox,
                history,
                active,
    			ready
    	};
        
        // The attributes a new job is asked for are filled first, as a notification may come as
        // soon as the listener is added.
        jobAttributes = new int[Job.KEYS.length];
        for(int i=0; i < Job.KEYS.length; i++) {
        	jobAttributes[i] = Job.KEYS[i];
        }
        
        // Listeners are added only once every registry exists, because the handlers look jobs up
        // in them.
        for(int i=0; i < NOTIFICATION_IDS.length; i++) {
        	session.addNotificationListener(NOTIFICATION_IDS[i], this);
        }
        
        // The registries hold the jobs now; the startup collections are no longer needed.
        clearCollections();
    }

    /**
     * Clears internal collections that have been passed to JobRegistries.
     */
    private void clearCollections() {
        activeJobs = null;
        historyJobs = null;
        inboxJobs = null;
        nurseryJobs = null;
        readyJobs = null;
    }
    /**
     * Sorts jobs to different collections based on lifecycle
     * @param session The actual session to the printer
     * @throws OciException
     */
    private void fillJobCollections(SessionR2 session)
            throws OciException {

		logger.info("Registering jobs in the internal queues.");

        OciEnumeration ociEnum;
        int[] attributes = new int[Job.KEYS.length];
        for(int i=0; i < attributes.length; i++) {
        	attributes[i] = Job.KEYS[i];
        }
        
        EnumerateJobs cmd = new EnumerateJobs(
                OciConstants.OCI_JOB_ENUMTYPE_ALL,
                attributes);
        // An OciException while enumerating aborts construction; the enumeration is still closed
        // by the finally block.
        ociEnum = session.execute(cmd);
        try {
            while (ociEnum.next()) {
                // The values are copied so the completion id can be added without writing into the
                // enumeration's own map.
                Map map = new HashMap(ociEnum.getValueMap());
                // Fetches the completionId from the ORA-server. A job deleted since the enumeration
                // is left out.
                try {
                    fetchCompletionId(session, map);
                } catch (OciCallException e) {
                    if (e.getErrorCode() != OciConstants.OCI_EJOBID) {
                        throw e;
                    }
                    logger.debug("Job '" + map.get(Job.KEY_JOBID) + "' was deleted, it is left out.");
                    continue;
                }
                
                Job job = new Job(map);
                addJobToCollection(job);
            }
        } finally {
            ociEnum.close();
        }
    }



    /**
     * Adds a job to a collection based on the job attributes
     * @param job The job to add to the collection
     */
    private void addJobToCollection(Job job) {
        String toQueue = "";
        String jobname = job.getName();
        int jobId = job.getId();

        if (jobname==null) {
        	job.updateProperty(Job.KEY_JOBNAME, EMPTY_JOBNAME);
        }

		// Startup sorting: completed goes to history, runnable to active, parked to ready or
		// inbox, on hold to active unless in Ocean style, and anything else to nursery.
		if (job.getStatus() == OciConstants.OCI_JOBSTATUS_DELIVERED) {
			toQueue = "History";
			historyJobs.add(job);
		} else {
			int scheduling = job.getScheduling();			
			switch (scheduling) {
			case OciConstants.OCI_SCHED_ONHOLD:
				if (StyleFactory.isOceanStyle()) {
					toQueue = moveToReadyOrInbox(job, true);
				} else {
					toQueue = "Active";
					activeJobs.add(job);
				}
				break;
			case OciConstants.OCI_SCHED_RUNNABLE: 
				toQueue = "Active";
				activeJobs.add(job);		
				break;
			case OciConstants.OCI_SCHED_PARKED: 
				toQueue = moveToReadyOrInbox(job, true);
				break;
			default: 
				toQueue = "Nursery";
				nurseryJobs.add(job);
				break;
			}
		}
		logger.debug("Job '" + jobId + "' belongs in the " + toQueue + " queue.");
	}

	/**
	 * Rule: if forwardJobs is true, the job goes to inbox. Otherwise it goes to ready when account
	 * data is available or printInbox is "never". For example, forwardJobs false, printInbox
	 * "always" and no account data gives Inbox.
	 */
	private String moveToReadyOrInbox(Job job, boolean onStartup) {
		Preferences prefs = Preferences.systemRoot().node("admin");
		boolean readyDisabled = prefs.getBoolean("forwardJobs", false);
		String printToInbox = prefs.get("printInbox", "never");
		
		String toQueue;
		boolean toReady;

		if (!readyDisabled) {
			if (JobUtils.isAccountDataAvailable(job) || "never".equals(printToInbox)) {
				toQueue = "Ready";
				toReady = true;
			} else {
				toQueue = "Inbox";
				toReady = false;
			}
		} else {
			toQueue = "Inbox";
			toReady = false;
		}
		// At startup only the plain sets are filled; later the registries' addJob is used instead.
		if (onStartup) {	
			if (toReady) {
				readyJobs.add(job);
			} else {
				inboxJobs.add(job);
			}
		} else {
			if (toReady) {
				ready.addJob(job);
			} else {
				inbox.addJob(job);
			}
		}		
		return toQueue;
	}

    /**
     * @return Returns the nursery.
     */
    public JobRegistryImpl getNursery() {
        return nursery;
    }
    
    /**
     * @return Returns the inbox.
     */
    public JobRegistryImpl getInbox() {
        return inbox;
    }
    
    /**
     * @return Returns the history.
     */
    public JobRegistryImpl getHistory() {
        return history;
    }
    
    /**
     * @return Returns the active.
     */
    public JobRegistryImpl getActive() {
        return active;
    }

    /**
     * @return Returns the ready.
     */
    public JobRegistryImpl getReady() {
        return ready;
    }

    /**
     * Fetches the completion id of the job separately from the server and
     * stores it in the map. If the server cannot return the value, for instance
     * because the job has been deleted, an OciException is thrown and the caller
     * must handle it.
     * 
     * @param session
     * @param map
     * @throws OciException
     */
    private void fetchCompletionId(SessionR2 session, Map map)
    throws OciException {
        // The map must hold an Integer under KEY_JOBID, or the cast fails.
        int jobId = ((Integer)map.get(Job.KEY_JOBID)).intValue();
        
        JobGetInfoInt cmd = new JobGetInfoInt(
        	jobId, OciConstants.OCI_JOB_COMPLETIONID);
        Integer cmpId = (Integer) session.execute(cmd);

		map.put(Job.KEY_COMPLETIONID, cmpId);
    }
    
    /**
     * @see com.syveno.accountlogic.boundary.oci.NotificationListener#notificationReceived(NotificationEvent)
     * 
     * @param evt
     */
    public synchronized void notificationReceived(NotificationEvent evt) {
    	try {
			handleNotification(evt);
		} catch (OciException e) {
			logger.error("Error during notification handling", e);
		}
    }
    

	/**
	 * @param evt
	 */
	private void handleNotification(NotificationEvent evt) throws OciException {
		Job job = null;
		
		switch (evt.getNotificationId()) {
		case OciConstants.OCI_N_JOB_NEWJOB :
			if (logger.isDebugEnabled()) {
				logger.debug("received event OCI_N_JOB_NEWJOB jobId="
						+ evt.getArg1() + " jobType="
						+ OciConstants.guessConstantName(evt.getArg2(), "OCI_JOBTYPE"));
			}
			job = receivedNewJob(evt);
			break;
		case OciConstants.OCI_N_JOB_STATUS_CHANGED :
			if (logger.isDebugEnabled()) {
				logger.debug("received event OCI_N_JOB_STATUS_CHANGED jobId="
						+ evt.getArg1() + " newStatus="
						+ OciConstants.guessConstantName(evt.getArg2(), "OCI_JOBSTATUS"));
			}
			job = receivedStatusChanged(evt);
			break;
		case OciConstants.OCI_N_JOB_SCHED_CHANGED :
			if (logger.isDebugEnabled()) {
				logger.debug("received event OCI_N_JOB_SCHED_CHANGED jobId="
						+ evt.getArg1()	+ " newSchedule="							
						+ OciConstants.guessConstantName(evt.getArg2(), "OCI_SCHED"));
			}
			job = receivedSchedulingChanged(evt);
			break;
		case OciConstants.OCI_N_JOB_ATTR_CHANGED :
			if (logger.isDebugEnabled()) {
				logger.debug("received event OCI_N_JOB_ATTR_CHANGED jobId="
						+ evt.getArg1() + " attribute="
						+ OciConstants.guessConstantName(evt.getArg2(), "OCI_JOB"));
			}
			job = receivedAttributeChanged(evt);
			break;
		case OciConstants.OCI_N_JOB_DELETED :
			if (logger.isDebugEnabled()) {
				logger.debug("received event OCI_N_JOB_DELETED jobId="
						+ evt.getArg1());
			}
			receivedJobDeleted(evt);
			break;
		}
		// Deletions and unchanged attributes yield no job, so no move is checked for them.
		if (job != null) {
		    checkStatus(job);
		}
	}

    private void logMove(Job job, String from, String to) {
        if (logger.isDebugEnabled()) {
            logger.debug("Moving job " + job.getId() + 
                    " from " + from + " to " + to);
        }
    }
    
    private void checkStatus(Job job) {
        // A job with missing attributes stays where it is until a later event completes it.
        if (job.isComplete()) {
			// Ready is not searched, so jobs in ready are never moved from here.
			if (nursery.getAllJobs().contains(job)) {
				moveFromNursery(job);
			} else if (active.getAllJobs().contains(job)) {
				moveFromActive(job);
			} else if (inbox.getAllJobs().contains(job)) {
				moveFromInbox(job);
			} else if (history.getAllJobs().contains(job)) {
				moveFromHistory(job);
			}
		} else {
			if (logger.isDebugEnabled()) {
				String msg = "Job " + job.getId() + " misses attribute(s):";
				Iterator iterator = job.getMissingAttributes().iterator();
				while (iterator.hasNext()) {
					Integer key = (Integer) iterator.next();
					String attribute = OciConstants.guessConstantName(key.intValue(), "OCI_JOB");
					msg += " " + attribute;
				}
				logger.debug(msg);
			}
		}
	}

	private void moveFromNursery(Job job) {
		// The lifecycle is NEWBORN while the job is being moved and CREATED once it has been handed
		// to ready or inbox.
		job.setLifecycle(Job.NEWBORN);
		job.setRegistry(nursery);
		
		String toQueue = moveToReadyOrInbox(job, false);
		logMove(job, "nursery", toQueue);
		
		job.setLifecycle(Job.CREATED);
	}

	private void moveFromActive(Job job) {
		if (job.getStatus() != OciConstants.OCI_JOBSTATUS_DELIVERED) {
			// only completed jobs move to history
		} else {
			// Only a completed job whose completion time changed (OCI_JOB_COMPLETIONTIME) moves; the
			// flag is reset first so a later event does not move it again.
			if (job.getCompletionTimeUpdated() == true) {

				logMove(job, "active", "history");
				// The source registry is recorded before addJob so the target receives the job
				// together with where it came from.
				job.setRegistry(active);
				
				job.setCompletionTimeUpdated(false);
				history.addJob(job);
			}
		}
	}
    
    private void moveFromInbox(Job job) {
        if (job.getScheduling() == OciConstants.OCI_SCHED_RUNNABLE) {

            // Get account prefix from preferences
			Preferences prefs = Preferences.systemRoot();
			// This is read from the root node, not "admin". Jobs carrying this prefix are never
			// moved from inbox to active.
			String acJobPrefix = prefs.get("accountprefix", "[al]:");
            if (!JobUtils.isAccountJob(acJobPrefix, job)) {
                // This is normal job that must be moved to Active
				logMove(job, "inbox", "active");
            	job.setRegistry(inbox);
            	active.addJob(job);
            }
			else {
				logger.warn("Trying to move accounting info job " +
						job.getId() +
						" from inbox to active queue, this is not allowed!!");
			}
        }
        // If "forwardJobs" == "false" and we have the information -> move to Ready
        else {
            
            // Get flag from preferences
            Preferences prefs = Preferences.systemRoot().node("admin");
            // Read as a string here: only "false" or an absent value allows the move to ready.
            String forwardJobs  = prefs.get("forwardJobs", "false");
            
            if ( "false".equals(forwardJobs) 
					&& JobUtils.isAccountDataAvailable(job)) {
			logMove(job, "inbox", "ready");
                job.setRegistry(inbox);
                ready.addJob(job);
            }
        }
    }
    
    /**
     * Move all jobs from "Waiting jobs with accounting information" to Active Jobs.
     */
    private void moveFromReadyToActive() {
        // get all jobs from Ready
        Collection jobs = ready.getAllJobs();
        Iterator iterator = jobs.iterator();
        
        while (iterator.hasNext()) {
            Job job = (Job)iterator.next();
			// No source is set because ready is emptied in one clearJobs call after the loop
			// rather than per job.
			job.setRegistry(null); // job doesn't belong to any registry
            active.addJob(job);
        } 
		logger.debug("Clearing all jobs from the 'Waiting jobs with accounting'");
        ready.clearJobs();
    }
    
    private void moveFromHistory(Job job) {
        // Processed is the status ActivatingJobRegistry sets to reprint a completed job, so such a
        // job goes to active.
        if (job.getStatus() == OciConstants.OCI_JOBSTATUS_PROCESSED) {
	    	logMove(job, "history", "active");
            job.setRegistry(history);
            active.addJob(job);
        }
        
        // If "forwardJobs" == "false" and we have the information -> move to Ready
        else {
            // Get flag from preferences
            Preferences prefs = Preferences.systemRoot().node("admin");
            String forwardJobs  = prefs.get("forwardJobs", "false");
            
            if ( "false".equals(forwardJobs) 
					&& JobUtils.isAccountDataAvailable(job)) {
				logMove(job, "history", "ready");
                job.setRegistry(history);
                ready.addJob(job);
            }
        }
    }

    private Job receivedNewJob(NotificationEvent evt) throws OciException {
        SessionR2 session = evt.getSession();
        int jobId = evt.getArg1();
        int jobType = evt.getArg2();
        JobGetInfo cmd = new JobGetInfo(jobId, jobAttributes);
        Map data = (Map) session.execute(cmd);
        
        // Log all attributes of the new job
		if (logger.isDebugEnabled()) {
			String msg = "New job " + jobId;
			Iterator iterator = data.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				Integer key = (Integer) entry.getKey();
				String attributeString = OciConstants.guessConstantName(
						key.intValue(), "OCI_JOB");
				String valueString = entry.getValue().toString();
				try {
					Integer value = (Integer)entry.getValue();
					valueString = value.toString();
					if (key.intValue() == OciConstants.OCI_JOBTYPE) {
						valueString = OciConstants.guessConstantName(value.intValue(), "OCI_JOBTYPE");
					} else if (key.intValue() == OciConstants.OCI_JOBSTATUS) {
						valueString = OciConstants.guessConstantName(value.intValue(), "OCI_JOBSTATUS");
					} else if (key.intValue() == OciConstants.OCI_JOB_SCHED_ATTR) {
						valueString = OciConstants.guessConstantName(value.intValue(), "OCI_SCHED");
					}
				}
				catch (ClassCastException e) {
					// value is not an Integer, keep its string form
				}
				msg += " " + attributeString + "=" + valueString;
			}
		    logger.debug(msg);
		}
        
        // Every job type except print jobs has its scheduling forced to runnable before the job is
        // built.
        if (jobType != OciConstants.OCI_JOBTYPE_PRINTJOB)
            data.put(Job.KEY_JOBSCHED, new Integer(OciConstants.OCI_SCHED_RUNNABLE));
        
        Job job = new Job(data);
        // Every new job starts in nursery and leaves it only through checkStatus.
        nursery.addJob(job);
        
        return job;
    }

    private JobRegistryImpl findRegistry(int jobId) {
    	JobRegistryImpl registry;
    	Job job;
    	
    	for (int i=0; i<registries.length; i++) {
    		registry = registries[i];
    		job = registry.findJob(jobId);
    		if (job != null) {
    			return registry;
    		}
    	}
    	return null;
    }
    
	private Job receivedStatusChanged(NotificationEvent evt) {
	    int jobId = evt.getArg1();
	    int newStatus = evt.getArg2();
	    Job job = null;
        JobRegistryImpl registry = findRegistry(jobId);
	    if (registry != null) {
			job = registry.findJob(jobId);
			assert job != null;
			job.updateProperty(Job.KEY_STATUS, new Integer(newStatus));
			registry.fireJobChanged(job);
		}
	    return job;
	}

	private Job receivedSchedulingChanged(NotificationEvent evt) {
	    int jobId = evt.getArg1();
        int scheduling = evt.getArg2();
        Job job = null;
        JobRegistryImpl registry = findRegistry(jobId);
        if (registry != null) {
	        job = registry.findJob(jobId);
			// Runs before the new scheduling is stored, so moveJob compares the job's old value
			// with the new one.
			moveJob(job, scheduling);
			assert job != null;
			job.updateProperty(Job.KEY_JOBSCHED, new Integer(scheduling));
	        registry.fireJobChanged(job);
        }
        return job;
    }
    
    private void moveJob(Job job, int scheduling) {
    	int jobId = job.getId();
    	int currentSchedule = job.getScheduling();
    	switch (currentSchedule) {
    	// Only on hold to runnable adds the job to active, and runnable to on hold requeues it in
    	// Ocean style only; other transitions move nothing.
    	case OciConstants.OCI_SCHED_ONHOLD:
    		if (scheduling==OciConstants.OCI_SCHED_RUNNABLE) {
    		    logger.debug("Job '" + jobId + "' is activated out " +
    					"of Account Logic scope.");
      			active.addJob(job);
      		}
       		break;
    	case OciConstants.OCI_SCHED_RUNNABLE:
       		if (scheduling==OciConstants.OCI_SCHED_ONHOLD) {
       		    logger.debug("Job " + jobId + "' is paused out " +
						"of Account Logic scope.");
				if (StyleFactory.isOceanStyle()) {
					moveToReadyOrInbox(job, false);
				}
				// DO NOT ACTIVATE THIS JOB
       		}
       		break;
    	}
    }

	private Job receivedAttributeChanged(NotificationEvent evt) {
	    int jobId = evt.getArg1();
        int attributeId = evt.getArg2();
	    Job job = null;
	    boolean changed = false;
	    JobRegistryImpl registry = findRegistry(jobId);
	    if (registry != null) {
	        job = registry.findJob(jobId);
            
            assert job != null;			
			// Attributes outside Job.KEY_SET are ignored. A fetch failure is logged here, so the
			// event yields no job.
			if (Job.KEY_SET.contains(new Integer(attributeId))) {
				try {
					changed = updateJobAttribute(evt, job);
					if (changed) {
					    registry.fireJobChanged(job);
					}
				} catch (OciException e) {
					logger.error("OciException while updating job attributes ", e);
				}
			}
        }
	    return changed ? job : null;
	}

    /**
     * A null-safe comparison in which two nulls are equal.
     */
    private boolean equals(Object o1, Object o2) {
        if (o1 == null && o2 == null) {
            return true;
        } else if (o1 != null) {
            return o1.equals(o2);
        } else {
            return false;
        }
    }
    
	/**
	 * Updates the job attribute named in a notification.
	 * Fetches the current value of the attribute from the server with a JobGetInfo
	 * command and, if it differs from the value the job holds, updates the job.
	 * @param evt the notification naming the job and the attribute
	 * @param job the job to update
	 * @return true if the attribute value changed
	 * @throws OciException
	 */
	private boolean updateJobAttribute(NotificationEvent evt, Job job)
			throws OciException {
		int jobId = evt.getArg1();
		int attributeId = evt.getArg2();
        SessionR2 session = evt.getSession();

		Integer key = new Integer(attributeId);
		String attributeName = OciConstants.guessConstantName(attributeId, "OCI_JOB");
		Command command = new JobGetInfo(jobId, new int[] {attributeId} );
		Map result = (Map) session.execute(command);
		Object oldValue = job.getProperty(key);
		Object newValue = result.get(key);
		
		// A null name is normalized as at startup, so it is not reported as a change from "".
		if ("OCI_JOB_NAME".equals(attributeName) && newValue==null) {
			newValue = EMPTY_JOBNAME;
		}
		
		boolean changed = ! equals(oldValue, newValue);
		if (changed) {
			if (logger.isDebugEnabled()) {
				logger.debug("Job " + jobId + 
						" attribute " + attributeName +
						" changed from '" + oldValue + "'" +
						" to '" + newValue + "'");
			}
			
			// Sets the flag that moveFromActive needs before moving the job to history.
			if (attributeId==OciConstants.OCI_JOB_COMPLETIONTIME) {
				job.setCompletionTimeUpdated(true);
			} 
			
			// Make the change to job
			job.updateProperty(key, newValue);
			
        } else {
        	if (logger.isDebugEnabled()) {
				logger.debug("Job " + jobId + 
						" attribute " + attributeName +
						" value '" + oldValue +
						"' was NOT changed!");
			}        	
        }    
        return changed;
	}
	
	private void receivedJobDeleted(NotificationEvent evt) {
	    int jobId = evt.getArg1();
        JobRegistryImpl registry = findRegistry(jobId);
	    if (registry != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("PLC has removed job '" + jobId + "'.");
            }
	        Job job = registry.findJob(jobId);
	        assert job != null;
	        // The lifecycle is set to DELETED before removal, while the job is still in its registry.
	        job.setLifecycle(Job.DELETED);
	        registry.removeJob(job);
		}
		// Dont care if removed job does no longer exist
	}

	/**
	 * Listens preference changes in the "admin" node. <br>
	 * 1. If "forwardJobs" is switched to "true", moves all jobs from "Waiting jobs with accounting information" 
	 *    to "Active Jobs" (moveFromReadyToActive). Otherwise, if "printInbox" is "never", moves all inbox jobs to ready.<br>
	 * 2. If "printInbox" is switched to "never" and "forwardJobs" is off, moves all inbox jobs to ready.
	 *
	 * @param evt to indicate that preference has been changed
	 * @see 	com.syveno.accounting.util.PreferenceChangeListener#preferenceChange(com.syveno.accounting.util.PreferenceChangeEvent)
	 */
	public synchronized void preferenceChange(PreferenceChangeEvent evt) {
		
		Preferences prefs = Preferences.systemRoot().node("admin");
		String key = evt.getKey();
		String newValue = evt.getNewValue();
						
		// check parameter "forwardJobs"
		if ("forwardJobs".equals(key)) {
		    // true moves every ready job to active. Any other value refills ready from inbox when
		    // printInbox is "never".
		    if ("true".equals(newValue)) {
				logger.info("Activating all jobs for which valid accounting information is available.");
			    moveFromReadyToActive();	
		    }
		    else {
				String toInbox = prefs.get("printInbox", "never");
				if ("never".equals(toInbox)) {
					moveInboxJobsToReady();
				}
		    }
		} 
		if ("printInbox".equals(key) && "never".equals(newValue)) {
			// Read as a boolean here, whereas inbox and history moves compare the string "false".
			boolean readyActive = !prefs.getBoolean("forwardJobs", false);
			if (readyActive) {
				moveInboxJobsToReady();
			}
		}

	}
	
	private void moveInboxJobsToReady() {
		logger.info("Moving all jobs from inbox to ready queue," +
				" because inbox is disabled.");
		// Iterates over a copy so the loop does not depend on the inbox collection staying
		// unchanged while jobs are added to ready.
		Iterator iterator = new ArrayList(inbox.getAllJobs()).iterator();
		while (iterator.hasNext()) {
			Job job = (Job) iterator.next();
			job.setRegistry(inbox);
			ready.addJob(job);
		}

	}

}
