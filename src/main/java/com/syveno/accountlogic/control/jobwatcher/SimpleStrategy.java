/*
 * Checks a job on its own by sending its user and account ids to the TicketValidator under the
 * keys _UID and _AID. A job that validates is logged through the JobCommander with no extra data
 * and is then redirected. When the admin/jobsubmission preference zeroValuesAllowed is false, an
 * id of exactly "0" is sent as null.
 */
package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accounting.control.TicketValidator;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.entity.Job;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SimpleStrategy extends AbstractStrategy
{
	private static final String ZERO = "0";
	public static final String NAME = "InSameSimple";
	
	/**
	 * @see ValidationStrategy#getName()
	 */
	public String getName ()
	{
		return NAME;
	}

	/**
	 * @see com.syveno.accountlogic.control.jobwatcher.AbstractStrategy#doCheck(com.syveno.accountlogic.entity.Job, java.util.Map, com.syveno.accounting.control.TicketValidator, com.syveno.accountlogic.control.jobwatcher.JobCommander)
	 */
	protected boolean doCheck (Job job,	Map registries,	TicketValidator validator, JobCommander commander) throws Exception
	{
		boolean success = false;
		Map data = new HashMap ();
		String uid = job.getUserId();	
		String aid = job.getAccountId();

		if (logger.isDebugEnabled())
		{
			logger.debug ("_UID = '" + uid + "'; _AID = '" + aid + "'" + "; '0' allowed: " + zeroValuesAllowed ());
		}
		
		// The preference is read again on every call, so a change to it applies to the next job
		// checked.
		if (!zeroValuesAllowed ())
		{
			if (ZERO.equals (uid)) { uid = null; }
			if (ZERO.equals (aid)) { aid = null; }
		}
		
		data.put ("_UID", uid);
		data.put ("_AID", aid);
		
		success = validator.validate (data, false);
		if (success)
		{
			commander.logJob (job, Collections.EMPTY_MAP);
			commander.redirectJob (job);
		}

		return success;
	}
	
	private boolean zeroValuesAllowed ()
	{
		// The default is true, so when the preference is unset, "0" ids are passed on unchanged.
		Preferences prefs = Preferences.systemRoot().node ("admin/jobsubmission");
		return prefs.getBoolean ("zeroValuesAllowed", true);
	}

} // End class SimpleStrategy
