/*
 * Builds a jobs XML document from a single EnumerateJobs command run over a SessionR2. Each
 * enumerated job becomes a job element with user, jobname, date, completiondate and type children,
 * and an info element then records the locale. A job whose name starts with the configured account
 * prefix is not listed; the rest of its name is remembered, and after the loop any listed job
 * whose jobname equals that rest is removed. Optional status and schedule filters, set before
 * getDocument, drop jobs that do not match. The prefix and the date formatter are static, created
 * on first use and shared by all instances.
 */
package com.syveno.accountlogic.control.content;

import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.boundary.oci.EnumerateJobs;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciEnumeration;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** InvalidJobsContent.
 */
public class InvalidJobsContent {

    /** command. */
    private EnumerateJobs command;

    /** jobstatus filter. */
    private boolean hasJobStatusFilter = false;
    /**
     * This value is read only when hasJobStatusFilter is set, and once set a filter cannot be
     * cleared.
     */
    private int jobStatusFilter;

    /** jobschedule filter. */
    private boolean hasJobScheduleFilter = false;
    private int jobScheduleFilter;

    /** locale. */
    private Locale locale;

    /** accountinfo prefix. */
    private static String accountPrefix = null;

    /** local DateTimeFormat. */
    private static DateFormat localDateTimeFormat = null;

    /** Getter.
     * @return String
     */
    private static String getAccountPrefix() throws ProcessingException {
		// The prefix is read from system preferences once and then cached. Because null is not
		// cached, a missing value throws on every call until it is configured.
		if (accountPrefix == null) {
            Preferences prefs = Preferences.systemRoot();
            accountPrefix = prefs.get("accountprefix", null);
			if (null == accountPrefix) {
				throw new ProcessingException(
					"Missing accountprefix in configuration.");
            }
        }
        return accountPrefix;
    }
    /**
     * One formatter is kept for all instances, using SHORT date and time in the default locale
     * rather than the instance locale; each call gets a copy of it, as requests format at once.
     */
    private static DateFormat getLocalDateTimeFormat() {
    	if(localDateTimeFormat == null)
        	localDateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		return (DateFormat) localDateTimeFormat.clone();
    }
    public InvalidJobsContent(final int enumType_p, final Locale locale_p) {

        // create command
        locale = locale_p;
        // The command and its eight requested attributes are built once and reused by every
        // getDocument call. enumType_p is passed through to EnumerateJobs unchanged.
        command = new EnumerateJobs(enumType_p,
                                    new int[] {
                                        OciConstants.OCI_JOBID,
                                        OciConstants.OCI_JOB_OWNER,
                                        OciConstants.OCI_JOB_NAME,
                                        OciConstants.OCI_JOB_CREATIONTIME,
                                        OciConstants.OCI_JOB_COMPLETIONTIME,
                                        OciConstants.OCI_JOBSTATUS,
                                        OciConstants.OCI_JOB_SCHED_ATTR,
                                        OciConstants.OCI_JOBTYPE
                                    });
    }

    /** set jobstatus filter.
     * @param jobStatus_p status
     */
    public void setJobStatusFilter(final int jobStatus_p) {
        // Calling this again replaces the earlier value.
        hasJobStatusFilter = true;
        jobStatusFilter = jobStatus_p;
    }

    /** set jobschedule filter.
     * @param jobSchedule_p schedule
     */
    public void setJobScheduleFilter(final int jobSchedule_p) {
        hasJobScheduleFilter = true;
        jobScheduleFilter = jobSchedule_p;
    }

    /** get Document.
     * @param session_p session
     * @return Document
     * @throws ProcessingException ProcessingException
     */
    public Document getDocument(final SessionR2 session_p)
            throws ProcessingException
    {
        try {
            // OciException is wrapped here. ProcessingException from the prefix lookup or from an
            // unknown job type passes through unchanged.
            return createDocument(session_p);
        } catch (OciException e) {
            // convert OciException to ProcessingException
            throw new ProcessingException(e);
        }
    }

    /** create Document.
     * @param session_p session
     * @return Document
     * @throws OciException OciException
     */
    private Document createDocument(final SessionR2 session_p)
        throws OciException, ProcessingException
    {
        Document ret = DocumentUtils.newDocument("jobs");

        // This runs before the try, so a failing execute leaves nothing to close. From here on,
        // the finally block closes the enumeration on every path.
        OciEnumeration enumeration = session_p.execute(command);

        try {
            // The prefix is fetched inside the try, so a missing prefix still closes the
            // enumeration.
            final String accountinfo_prefix = getAccountPrefix();
            Vector toremove = new Vector();
            while (enumeration.next()) {
                int jobId = enumeration.getIntValue(OciConstants.OCI_JOBID);
                String owner
                    = enumeration.getStringValue(OciConstants.OCI_JOB_OWNER);
                String jobname
                    = enumeration.getStringValue(OciConstants.OCI_JOB_NAME);
                Date creationTime
                    = enumeration.getDateValue(OciConstants.OCI_JOB_CREATIONTIME);
                Date completionTime
                    = enumeration.getDateValue(OciConstants.OCI_JOB_COMPLETIONTIME);
                int status
                    = enumeration.getIntValue(OciConstants.OCI_JOBSTATUS);
                int schedule
                    = enumeration.getIntValue(OciConstants.OCI_JOB_SCHED_ATTR);
                int jobtype = enumeration.getIntValue(OciConstants.OCI_JOBTYPE);

                // For example, with prefix P: a job named P:report is skipped and report is
                // remembered, so a listed job named exactly report is removed later. Prefix jobs
                // are skipped before the filters are checked.
                if (jobname != null && jobname.startsWith(accountinfo_prefix)) {
                	// handled accountinfo file...cleanup later
					toremove.addElement(jobname.substring(accountinfo_prefix.length()));
					continue;
                } else {
					// filter if necessary
					if ( (hasJobStatusFilter && (status != jobStatusFilter))
		             || (hasJobScheduleFilter && (schedule != jobScheduleFilter))) {
		            continue;
					}
				}
				
                // <jobs><job>
                Element job = ret.createElement("job");
                job.setAttribute("id", String.valueOf(jobId));
                // <jobs><user>
                Element e = ret.createElement("user");
                job.appendChild(e);
                // A null owner or name becomes empty text, so each child element is always
                // present.
                e.appendChild(ret.createTextNode(owner == null ? "" : owner));
                // <jobs><jobname>
                e = ret.createElement("jobname");
                job.appendChild(e);
                e.appendChild(ret.createTextNode(jobname == null ? "" : jobname));
                // <jobs><date>
                e = ret.createElement("date");
                job.appendChild(e);
                // Dates use the shared SHORT formatter in the default locale, not this instance's
                // locale, and a null date becomes empty text.
                e.appendChild(ret.createTextNode(creationTime == null ? "" :
					getLocalDateTimeFormat().format(creationTime)));
                // <jobs><completiondate>
                e = ret.createElement("completiondate");
                job.appendChild(e);
                e.appendChild(ret.createTextNode(completionTime == null ? "" :
                    getLocalDateTimeFormat().format(completionTime)));
                // <jobs><type>print|copy|scan</type>
                String jobname_type = "";
                // Any type other than print, scan or copy aborts the whole document with
                // ProcessingException.
                switch (jobtype) {
						case OciConstants.OCI_JOBTYPE_PRINTJOB:
						{
							jobname_type = "print";
							break;
						}
						case OciConstants.OCI_JOBTYPE_SCANJOB:
						{
							jobname_type = "scan";
							break;
						}
						case OciConstants.OCI_JOBTYPE_COPYJOB:
						{
							jobname_type = "copy";
							break;
						}
						default :
							throw new ProcessingException(
								"unknown jobtype "+jobtype);
                }
                e = ret.createElement("type");
                job.appendChild(e);
                e.appendChild(ret.createTextNode(jobname_type));

                ret.getDocumentElement().appendChild(job);
            }

            // <jobs><info>
            Element info = ret.createElement("info");
            // The info element records the constructor's locale, which plays no part in date
            // formatting.
            info.setAttribute("language", locale.toString());
            ret.getDocumentElement().appendChild(info);

			// cleanup
			NodeList nodes = DocumentUtils.getNodeList(ret, "/jobs/job");
			if (nodes != null) {
				for (int i = 0; i < nodes.getLength(); i++) {
					Node n = nodes.item(i);
					Object name = DocumentUtils.getValue(n, "jobname/text()");
					// Vector.contains compares with equals, so the jobname must equal a remembered
					// suffix exactly, case included.
					if (toremove.contains(name)) {
						// n now referrs to <job>
						n.getParentNode().removeChild(n);
					}
				}
			}

        } catch (TransformerException e) {
            // TransformerException from the node lookups is wrapped in the same way as
            // OciException.
            throw new ProcessingException(e);
        } finally {
            enumeration.close();
        }

        return ret;
    }

}
