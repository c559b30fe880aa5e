/*
 * Activates selected print jobs from the inbox, waiting or history queue and then forwards to a
 * follow-up servlet. service checks the license and the invoker's "admin/remotePrint" right, then
 * doService reads the form, splits the "@"-joined job ids and picks the branch from the "q" key.
 * Inbox and history jobs may first have their form data validated and logged, and are then
 * redirected through the JobCommander of the context's JobGuard. Waiting jobs need a valid
 * password and are moved from the ready registry into the active one. Results reach the next page
 * only as request attributes, and init must run first because it fills the queue map and the
 * logger.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.control.TicketValidator;
import com.syveno.accounting.control.ValidationException;
import com.syveno.accounting.entity.Message;
import com.syveno.accounting.util.HttpUtils;
import com.syveno.accountlogic.boundary.oci.JobGetInfoInt;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.control.jobcontroller.JobController;
import com.syveno.accountlogic.control.jobcontroller.JobRegistryImpl;
import com.syveno.accountlogic.control.jobwatcher.CommanderException;
import com.syveno.accountlogic.control.jobwatcher.JobCommander;
import com.syveno.accountlogic.control.jobwatcher.JobGuard;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.util.ValidateUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * ALActivatePrintjob Servlet for activating a job.
 *
 */
public class ALActivatePrintjob extends OciServlet {
	private Logger logger;
	
	/**
	 * Maps the form's queue keys to the INBOX, WAITING and HISTORY codes below; it is filled once
	 * in init and only read afterwards.
	 */
	private Map QUEUES;
	private static final int INBOX = 0;
	private static final int WAITING = 1;
	private static final int HISTORY = 2;

	public void init() throws ServletException {
		super.init();
		QUEUES = new HashMap();
		QUEUES.put("inbox", new Integer( INBOX ));
		QUEUES.put("waiting", new Integer( WAITING ));
		QUEUES.put("history", new Integer( HISTORY ));
		// The logger is read from a servlet context attribute rather than created here, so it must
		// already be stored there before init runs.
		logger = (Logger) getServletContext().getAttribute("com.syveno.accountlogic.logger");
		logger.info("ALActivatePrintJob initialized");
	}

	protected void service(HttpServletRequest request, HttpServletResponse response, SessionR2 session)
	throws ServletException, IOException, OciException {
		// This default is kept for unauthorized callers, so they land on the account data page
		// with the inbox queue and no job is touched.
		String forwardPath = "/servlet/ALAccountDataServlet";

		if ( !getLicense().isValid() || !HttpUtils.allowInvoker(request, "admin/remotePrint")) {
			/*
			 * Not authorized.
			 */
			request.setAttribute("q", "inbox");
		} else {
			forwardPath = doService(request, session);
		}

		// A null dispatcher is reported as an IOException instead of producing an empty response.
		RequestDispatcher dispatcher = request.getRequestDispatcher(forwardPath);
		if (dispatcher != null) {
			dispatcher.forward(request, response );
		} else {
			throw new IOException("Could not dispatch.");
		}
	}

	/**
	 * q must be one of "inbox", "waiting" or "history"; for any other value, or null, the map
	 * returns null and the unboxing throws NullPointerException.
	 */
	private int getQueueType(String q) {
		Integer type = (Integer) QUEUES.get(q);
		return type.intValue();
	}

	/**
	 * Process form data and fill request with the necessary data
	 * @param request
	 * @param session
	 * @return Name of the servlet to continue form processing
	 * @throws IOException
	 * @throws OciException
	 */
	private String doService(HttpServletRequest request, SessionR2 session )
			throws IOException, OciException {
		String forwardPath;
		String pwd = "";
		String queue = null;
		// Without "selectedItems" the type stays 0, which is INBOX, so the inbox branch still runs
		// validation with an empty id array, sets "clear" to true and leaves "q" null.
		int queueType = 0;
		String[] jobIds;
		
		Boolean clearAccData = Boolean.FALSE;
		// 300 * 1024 = 307200 is passed to HttpUtils.getForm as the size limit for the parsed
		// form.
		Map form = HttpUtils.getForm(request, 300 * 1024);
		
		String selectedJobs = (String) form.get("selectedItems");
		
		if(selectedJobs == null) {
			jobIds = new String[] {};
		} else {
			jobIds = getJobIds(form);
			queue = (String) form.get("q");
			queueType = getQueueType(queue);
			pwd = (String)form.get("readypwd");
		}			

		JobController controller = (JobController) getServletContext().getAttribute("com.syveno.accountlogic.JobController");

		switch(queueType) {
		
		case INBOX:
			try {
				// Validation runs before any job is moved, so a rejected ticket activates nothing;
				// the flag is true only when the validator actually checked the fields.
				boolean shouldLogData = validatePrintJobs(form, "printInbox");
				activateFromInbox(jobIds, form, controller, shouldLogData);
				clearAccData = Boolean.TRUE;
			} catch ( CommanderException e ) {
				clearAccData = Boolean.FALSE;
				// A CommanderException is wrapped so respondError handles a single type, and
				// "clear" stays false so the dialog keeps the entered values.
				respondError(request,new ValidationException(e));
			} catch ( ValidationException e ) {
				clearAccData = Boolean.FALSE;
				respondError(request,e);
			}
			forwardPath = "/servlet/ALAccountDataServlet";
			break;
			
		case HISTORY:
			try {
				boolean shouldLogData = validatePrintJobs(form, "printHistory");
				activateFromHistory(session, form, jobIds, shouldLogData, controller);
				clearAccData = Boolean.TRUE;
			} catch ( CommanderException e ) {
				clearAccData = Boolean.FALSE;
				respondError(request,new ValidationException(e));
			} catch ( ValidationException e ) {
				clearAccData = Boolean.FALSE;
				respondError(request,e);
			}
			forwardPath = "/servlet/ALAccountDataServlet";
			break;
			
		case WAITING:

			String reselectJobs = "";

			forwardPath = "/servlet/ALViewTabPrint";

			try {
				// The password is escaped for JavaScript before being embedded in a string
				// literal, and this call is set on both success and failure.
				reselectJobs = "parent.setReadyPassword(\"" + StringEscapeUtils.escapeJavaScript(pwd) + "\");";
				activateFromReady(request, controller, pwd, jobIds);
				clearAccData = Boolean.TRUE;
			} catch ( ValidationException e ) {
				clearAccData = Boolean.FALSE;
				reselectJobs += "parent.clearSelection();";
				// On failure the selection is rebuilt and ids that are not numbers are skipped;
				// for example, "12@x@7" yields setSelectedJob(12) and setSelectedJob(7), followed
				// by reselectJobs().
				for(int i = 0; i < jobIds.length; i++) {
					int jobId;
					try {
						jobId = Integer.parseInt(jobIds[i]);
					} catch (NumberFormatException nfe) {
						continue;
					}
					reselectJobs += "parent.setSelectedJob(" + jobId + ");";
				}
				reselectJobs += "parent.reselectJobs();";
			}
			request.setAttribute("reselectJobs", reselectJobs);
			break;
			
		default:
			forwardPath = "/servlet/ALAccountDataServlet";
		}
		
		// "q" and "clear" are always set, whatever branch ran, for the forwarded page to read.
		request.setAttribute("q", queue);
		request.setAttribute("clear", clearAccData);

		return forwardPath;
	}

	// Activate Job from INBOX
	private void activateFromInbox(String[] jobIds, Map form, JobController controller, boolean shouldLogData) throws ValidationException, CommanderException {

		JobGuard jobGuard = (JobGuard) getServletContext().getAttribute("com.syveno.accountlogic.JobGuard");
		JobCommander commander = jobGuard.getJobCommander();

		JobRegistryImpl fromRegistry = controller.getInbox();

		// Ids not found in the inbox are skipped. Each found job is logged, if asked, before its
		// redirect, and the first failure ends the loop while jobs already redirected stay
		// redirected.
		for (int i = 0; i < jobIds.length; i++) {

			// A non-numeric id throws NumberFormatException, which doService does not catch, so it
			// leaves service.
			int jobId = new Integer(jobIds[i]).intValue();
			Job job = fromRegistry.findJob(jobId);
			if (job == null) {
				continue;
			}

			if (shouldLogData) {
				Map logData = HttpUtils.filterFields(form);
				try {
					// A logging failure becomes a ValidationException, while a CommanderException
					// from redirectJob propagates unchanged; doService handles both.
					commander.logJob(job, logData );
				} catch (CommanderException e) {
					throw new ValidationException(e);
				}
			}
			
			commander.redirectJob(job);
		}
	}

	// Activate Job from HISTORY
	private void activateFromHistory(SessionR2 session, Map form,
			String[] jobIds, boolean shouldLogData, JobController controller) throws OciException, ValidationException, CommanderException {
		Job job;
		JobRegistryImpl fromRegistry = controller.getHistory();

		JobGuard jobGuard = (JobGuard) getServletContext().getAttribute("com.syveno.accountlogic.JobGuard");
		JobCommander commander = jobGuard.getJobCommander();

		for (int i = 0; i < jobIds.length; i++) {

			// Ids missing from the history registry are skipped, just as in the inbox path.
			job = fromRegistry.findJob(new Integer(jobIds[i]));
			if (job == null) {
				continue;
			}

			job.setRegistry(fromRegistry);
            
            // The completion id is fetched over the OCI session and stored one higher, so a job
            // that reports 4 is redirected with 5.
            int cmpId = getCompletionId(session, job) + 1;
            job.setCompletionId( cmpId );
			
			if (shouldLogData) {
				Map logData = HttpUtils.filterFields(form);
				try {
					commander.logJob(job, logData );
				} catch ( CommanderException e ) {
					throw new ValidationException(e);
				}
				
			}
			
			commander.redirectJob(job);
		}
	}

	// Activate Job from READY-QUEUE
	private void activateFromReady(HttpServletRequest request, JobController controller, String readyPwd, String[] jobIds) throws ValidationException {

		// Every exception raised here, including the password failure, a bad id or a missing job,
		// reaches the caller as a ValidationException.
		try {
			if (!ValidateUtils.validatePassword(readyPwd)) {
				// The flag is "false" only when the password is rejected, and "true" only after
				// every job has been added.
				request.setAttribute("readyPwdCorrect", "false");
				throw new ValidationException("Password is incorrect.");
			}
			
			JobRegistryImpl jobRegistry = controller.getActive();
			JobRegistryImpl fromRegistry = controller.getReady();
			// Jobs are moved in array order, so a failure partway leaves the earlier ones already
			// added to the active registry.
			for (int i = 0; i < jobIds.length; i++) {
				int jobId = new Integer(jobIds[i]).intValue();
				Job job = fromRegistry.findJob(jobId);
				job.setRegistry(fromRegistry);
				jobRegistry.addJob(job);
			}
		} catch(Exception e) {
			throw new ValidationException(e);
		}

		request.setAttribute("readyPwdCorrect", "true");
	}

	private int getCompletionId( SessionR2 session, Job job ) throws OciException {
		// Sends a single OCI info query for the job's completion id and expects an Integer back.
		JobGetInfoInt cmdGetInfo = new JobGetInfoInt( job.getId(), OciConstants.OCI_JOB_COMPLETIONID );
		logger.debug("Getting cmpId of " + job.getId());
		Integer value = ( Integer ) session.execute( cmdGetInfo );
		return value.intValue();
	}
	
	
	private boolean validatePrintJobs(Map form, String queueKey) throws ValidationException {
		boolean result;
		// Returns true only when ValidateUtils.mustLogData requires logging for this queue key and
		// the validator accepts the filtered fields; a rejection throws ValidationException.
		if (ValidateUtils.mustLogData(queueKey, form)) {
			Map fields = HttpUtils.filterFields(form);
			TicketValidator validator = (TicketValidator) getServletContext().getAttribute("com.syveno.accountlogic.Validator");
			validator.validate(fields, true);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	private String[] getJobIds(Map form) {
		String appendedJobIds = (String) form.get("selectedItems");
		// Splits on "@", so "3@8" gives {"3", "8"}; trailing empty strings are dropped by split.
		return appendedJobIds.split("@");
	}

	protected void handleError(HttpServletRequest request,
			HttpServletResponse response, String msg) throws ServletException,
			IOException {
		// Errors handled through this hook alert the user and return them to the inbox view.
		alertUser(request, response, msg, "ALViewTabPrint?q=inbox");
	}

	private void respondError(HttpServletRequest request, ValidationException e) {
		Message message = e.getUserMessage();
		// A ValidationException without a user message falls back to a generic text, and only that
		// case is logged with its stack trace.
		if ( message == null ) {
			message = new Message("common", "error.unabletocontinue");
			logger.error( "Could not activate print job.", e );
		}
		
		String msg = message.format(getLocale());
		msg = StringEscapeUtils.escapeJavaScript(msg);
		String fieldId = message.getFieldId();

		// The script reselects the jobs, shows the escaped message and, when the message names a
		// field, selects and focuses that dialog field; it is stored under "$script".
		String script = "parent.reselectJobs();";
		script += "alert(\"" + msg + "\");";
		if(fieldId != null) {
			script += "dialogForm[\""+ fieldId +"\"].select();"
		       +  "dialogForm[\""+ fieldId +"\"].focus();";
		}
		request.setAttribute("$script", script);
	}
}
