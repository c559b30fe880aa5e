package com.syveno.accountlogic.control.content;

import com.syveno.accounting.entity.EntityException;
import com.syveno.accounting.util.I18NUtils;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.control.jobcontroller.AlwaysStrategy;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobEvent;
import com.syveno.accountlogic.entity.JobListenerImpl;
import com.syveno.accountlogic.entity.JobRegistry;
import com.syveno.accountlogic.util.JobUtils;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of {@link JobsView}.
 */
public abstract class AbstractJobsView extends JobListenerImpl implements JobsView {
	/** Carriage return/linefeed to separate HTML TR. */
	private final static String CRLF = "\r\n";
	/** Registry of jobs this view is showing. */
	private JobRegistry jobRegistry;
	/** Logger. */
	private Log logger = LogFactory.getLog(getClass());
	/** Cache of jobs to display, sorted, including the HTML lines. */
	private Collection jobLines;
	/** Job prefix to identify owner. */
	private String prefix;
	/** Cache of HTML for the column header. */
	private String tableColumnHeader;
	/** Locale for which the view is created, for I18N. */
	private Locale locale;
	/** Fomatter to format dates. */
	private DateFormat dateFormat;
	/** Buffer used to create HTML text. */
	private StringBuffer buffer;
	/** Default locale, to get localized strings when no I18N support. */
	private static Locale defaultLocale = Locale.US;
	/** Collection of view listeners. */
	private Collection listeners = new ArrayList(5);
	/** Time this view was last modified, for the view listeners. */
	private long lastModified = -1;

	/**
	 * Creates a view for the given job prefix and registry, and registers the view as job listener
	 * of the registry.
	 *
	 * @param prefix job prefix to identify the owner
	 * @param jobRegistry registry of the jobs to show
	 */
	AbstractJobsView(String prefix, JobRegistry jobRegistry) {
		this.prefix = prefix;
		this.buffer = new StringBuffer(256);
		this.jobRegistry = jobRegistry;
		// Lines are kept in JobLine's natural ordering, and writeHTML emits them in that order.
		jobLines = new TreeSet();
		// setLocale builds the date format, the header and every job line, so jobRegistry and
		// buffer must be assigned before this call.
		setLocale(defaultLocale);
		jobRegistry.addJobListener(this);	// add this view as job registry listener
		setJobStrategy(new AlwaysStrategy());

	}

    public void addViewListener(ViewListener listener) {
        listeners.add(listener);
    }

    public void removeViewListener(ViewListener listener) {
        listeners.remove(listener);
    }

    /**
     * Creates an event and notifies all view listeners that this view has changed.
     */
	private void fireViewChanged() {
        // The timestamp is updated even when nobody listens, so getLastModified always reflects
        // the latest change.
        lastModified = System.currentTimeMillis();
        if (listeners.isEmpty()) return;
		// Callers must hold this view's monitor. Listeners are notified while the lock is held.
		assert Thread.holdsLock(this);
	    ViewEvent evt = new ViewEvent(this);
	    for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
            ViewListener listener = (ViewListener) iterator.next();
            listener.viewChanged(evt);
        }
	}

	/**
	 * Set the locale to use when the view is created without a locale.
	 * @param locale the default locale
	 */
    public static void setDefaultLocale(Locale locale) {
		defaultLocale = locale;
    }

    /**
     * getDate, getDateBundle and getDateKey are called from this class's constructor through
     * setLocale. Implementations must not rely on subclass fields, because those are not yet
     * initialised at that point.
     */
    protected abstract Date getDate(Job job);

    protected abstract String getDateBundle();

    protected abstract String getDateKey();

	/**
	 * A locale change rebuilds all cached HTML, so header, job types and dates all switch to the
	 * new locale.
	 */
	public synchronized void setLocale(Locale locale) {
		this.locale = locale;
		dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
		cacheHTML();
	}

	/**
	 * Clears and refills the whole cache from the registry. On EntityException the lines added so
	 * far are kept, and listeners are still notified.
	 */
	private void cacheHTML() {
		try {
			cacheTableColumnHeader();
			jobLines.clear();
			Iterator iterator = jobRegistry.getAllJobs().iterator();
			while (iterator.hasNext()) {
				Job job = (Job) iterator.next();
				addJob(job);
			}
		} catch (EntityException e) {
			logger.error("Failed to cache jobs html", e);
		}
		fireViewChanged();
	}

	/**
	 * Add job to view.
	 */
	private void addJob(Job job) {
		// Print jobs get a line. Any other job hides the print job line with the name derived by
		// getPrintJobName. doJobRemoved shows that line again.
		JobLine jobLine = null;
		if (JobUtils.isPrintJob(prefix, job)) {
			JobUtils.getAccountJobName(prefix, job);
			jobLine = createJobLine(job);
			jobLines.add(jobLine);
		} else {
			String name = JobUtils.getPrintJobName(prefix, job);
			setJobVisibility(name, false);
		}
		fireViewChanged();
	}

	public synchronized long getLastModified() {
		return lastModified;
    }

    /**
	 * Set visibility of job line.
	 * @param jobLine jobline to set
	 * @param visible whether to make visible (true) or invisible (false)
	 */
	private void setJobVisibility(JobLine jobLine, boolean visible) {
		if (jobLine != null) {
			jobLine.setVisible(visible);
			if (logger.isDebugEnabled()) {
				String what = visible ? "Show" : "Hide";
				logger.debug(what + " print job for '" + jobLine.getJobName() + "'");
			}
		}
	}

	/**
	 * Set visibility of job with given name.
	 * @param jobname name of job for which to set visibility
	 * @param visible <code>true</code> to show the job, <code>false</code> otherwise
	 */
	private void setJobVisibility(String jobname, boolean visible) {
		JobLine jobLine = findJobLine(jobname);
		setJobVisibility(jobLine, visible);
	}
	/**
	 * Cache HTML of the table column header.
	 */
	private void cacheTableColumnHeader() {
		// One buffer is shared by the header and all rows. Every writer resets it first, so it is
		// only used under the view's lock.
		buffer.setLength(0);
		appendColumnHeader("logic", "label.owner");
		appendColumnHeader("common", "name");
		appendColumnHeader("logic", "label.type");
		appendColumnHeader(getDateBundle(), getDateKey());
		// This hidden cell matches the hidden job id cell at the end of each row, so header and
		// rows have the same number of columns.
		buffer.append("<td style='display:none'/>");
		tableColumnHeader = buffer.toString();
	}


	private void appendColumnHeader(String bundle, String key) {
		buffer.append("<td>");
		buffer.append(I18NUtils.getLocalizedString(key, locale));
		buffer.append("</td>");
	}

	/**
	 * Create a job line for the given job, including its HTML.
	 * @param job job to create in the job line
	 * @return JobLine
	 */
	private JobLine createJobLine(Job job) {
		buffer.setLength(0);
		int id = job.getId();
		String name = job.getName();
		Date date = getDate(job);
		JobLine jobLine = new JobLine(id, name, date);
		writeRow(job);
		jobLine.setHTML(buffer.toString());
		return jobLine;
	}

	/**
	 * Append HTML for the view to the given writer.
	 * @param writer destination of the HTML-code
	 * @throws IOException
	 */
	public synchronized void writeHTML(Writer writer) throws IOException {
		writeHeader(writer);
		for (Iterator iterator = jobLines.iterator(); iterator.hasNext();) {
			JobLine jobLine = (JobLine) iterator.next();
			// Hidden lines stay in the cache so they can be shown again without being rebuilt.
			if (!jobLine.isVisible()) continue;
			writer.write(jobLine.getHTML());
			writer.write(CRLF);
		}
		writeFooter(writer);
	}

	/**
	 * Write header of the view.
	 * @param writer destination of the HTML-code
	 * @throws IOException
	 */
	private void writeHeader(Writer writer) throws IOException {
        writer.write("<body leftmargin='0' rightmargin='0' topmargin='0' onload='initialisation()' id='theBody' style='background-color: #ffffff'>");
		writer.write(CRLF);
		writer.write("<table style='width: 100%' cellpadding='2' cellspacing='0' border='0' id='theJobsTable'>");
		writer.write(CRLF);
		writer.write("<tr class='tableheader' valign='top'><td width='5'/>");
		writer.write(CRLF);
		writer.write(tableColumnHeader);
		writer.write("</tr>");
		writer.write(CRLF);
		// colspan 99 lets the spacer row span every column.
		writer.write("<tr height='10' class='table'><td colspan='99'></td></tr>");
		writer.write(CRLF);
	}


	/**
	 * Write footer of table to document
	 * @param writer destination of the HTML-code
	 * @throws IOException
	 */
	private void writeFooter(Writer writer) throws IOException {
		writer.write("</table><script>parent.checkLanguageChanged(plcLocale);</script></body>");
		writer.write(CRLF);
	}
	/**
	 * Create HTML for one job.
	 */
	private void writeRow(Job job) {
		buffer.append("<tr class=\"tablerowunselected\" onclick=\"togglerow(this,true)\">");
		buffer.append("<td/>");
		// Owner and name come from the job and are escaped. The localized type and the formatted
		// date are written as they are.
		writeColumn(escapeHTML(job.getOwner()));
		writeColumn(escapeHTML(job.getName()));
		String jobType = toTypeString(job.getType());
		writeColumn(I18NUtils.getLocalizedString(jobType, locale));
		Date date = getDate(job);
		String dateString;
		if (date != null) {
			dateString = dateFormat.format(date);
		} else {
			dateString = "";
        }
        writeColumn(dateString);
		buffer.append("<td style='display:none'>");
		buffer.append(job.getId());
		buffer.append("</td>");
		buffer.append("</tr>");
	}

	/**
	 * Escape HTML special characters in text taken from a job.
	 * @param value text to escape, may be <code>null</code>
	 * @return escaped text, or <code>null</code> when value is <code>null</code>
	 */
	private static String escapeHTML(String value) {
		// null passes through, and writeColumn then writes an empty cell.
		if (value == null) {
			return null;
		}
		StringBuffer result = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&':
					result.append("&amp;");
					break;
				case '<':
					result.append("&lt;");
					break;
				case '>':
					result.append("&gt;");
					break;
				case '"':
					result.append("&quot;");
					break;
				case '\'':
					result.append("&#39;");
					break;
				default:
					result.append(c);
					break;
			}
		}
		return result.toString();
	}

	/**
	 * Append a table column with the given content to the buffer.
	 * @param value content of the column, may be <code>null</code>
	 */
	private void writeColumn(String value) {
		buffer.append("<td class='tablecell'>");
		if (value != null) {
			buffer.append(value);
        }
        buffer.append("</td>");
	}

	/**
	 * Close the view, allowing it to remove listeners.
	 */
	public void close() {
		// Only the registry listener is removed. Registered view listeners are kept.
		jobRegistry.removeJobListener(this);
	}

	public synchronized void doJobAdded(JobEvent evt) {
		addJob(evt.getJob());
	}

	public synchronized void doJobChanged(JobEvent evt) {
		Job job= evt.getJob();
		// Only jobs that already have a line are rebuilt. Listeners are notified even when no line
		// matched.
		JobLine jobLine = findJobLine(job.getId());
		if (jobLine != null) {
			// to do: update date only
			buffer.setLength(0);
			writeRow(job);
			jobLine.setHTML(buffer.toString());
		}
		fireViewChanged();
	}

	public synchronized void doJobRemoved(JobEvent evt) {
		Job job = evt.getJob();
		// Removing an account job shows its print job line again. Any other removed job loses its
		// line.
		if (JobUtils.isAccountJob(prefix, job)) {
			String name = JobUtils.getPrintJobName(prefix, job);
			setJobVisibility(name, true);
		} else {
			JobLine jobLine = findJobLine(job.getId());
			if (jobLine != null) {
				jobLines.remove(jobLine);
			}
		}
		fireViewChanged();
	}

	private JobLine findJobLine(int jobId) {
		for (Iterator iterator = jobLines.iterator(); iterator.hasNext();) {
			JobLine jobLine = (JobLine) iterator.next();
			if (jobLine.getJobId() == jobId) {
				return jobLine;
            }
        }
        return null;
    }

	/**
	 * Returns the first line with that name, or null when none matches.
	 */
	private JobLine findJobLine(String jobname) {
		for (Iterator iterator = jobLines.iterator(); iterator.hasNext(); ) {
			JobLine jobLine = (JobLine) iterator.next();
			if (jobLine.getJobName().equals(jobname)) {
				return jobLine;
            }
        }
        return null;
    }

	/**
	 * Get string corresponding to the job type.
	 * @param jobtype Job type
	 * @return <code>String</code> corresponding to the job type
	 */
	private String toTypeString(int jobtype) {
		String type;
        switch (jobtype) {
            case OciConstants.OCI_JOBTYPE_PRINTJOB:
                type = "label.jobtype.print";
                break;
            case OciConstants.OCI_JOBTYPE_SCANJOB:
                type = "label.jobtype.scan";
                break;
            case OciConstants.OCI_JOBTYPE_COPYJOB:
                type = "label.jobtype.copy";
                break;
            default:
                // An unknown type fails only when assertions are enabled. Otherwise the row is
                // still written.
                assert false : "Unknown job type "+ jobtype;
                type = "";
                break;
        }
		return type;
	}
}
