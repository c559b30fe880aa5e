package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accounting.control.TicketValidator;
import com.syveno.accounting.control.ValidationException;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobRegistry;
import com.syveno.accountlogic.util.JobUtils;

import java.util.Map;

/**
 * Handles jobs that arrive as a pair: an account job, recognised by prefix, that holds the ticket,
 * and the print job it belongs to. Either one may arrive first.
 */
public abstract class TwoJobStrategy extends AbstractStrategy
{
	protected String prefix;
	protected TicketExtractor extractor;

	public TwoJobStrategy (String prefix, TicketExtractor extractor)
	{
		this.prefix = prefix;
		this.extractor = extractor;
	}	
			
	private void logJobType (Job job, String type)
	{
		if (logger.isDebugEnabled())
		{
			String msg = "Job " + job.getId () + " ('" + job.getName() + "') is of type " + type;
			logger.debug (msg);
		}
	}
	
	
	/**
	 * The partner is looked up in the inbox registry under the name derived from prefix. When it
	 * has not arrived yet, this check returns false and nothing is changed.
	 */
	protected boolean doCheck (Job job,	Map registries,	TicketValidator validator, JobCommander commander) throws Exception
	{
		boolean result = false;
		Job accountJob;
		Job printJob;

		// 1. Check to see if we have an account job or print job.
		if (JobUtils.isAccountJob (prefix, job))
		{
			logJobType (job, "account");
			// 2. If it's an account we have to look for the print job
			accountJob = job;
			printJob = matchPrintJob (accountJob, registries);
		}
		else
		{
			logJobType (job, "print");
			printJob = job;
			accountJob = matchAccountJob (printJob, registries);
		}

		if (printJob != null && accountJob != null)
		{
			// If we have both jobs now, activate the print job.
			result = activateJob (commander, validator, printJob, accountJob);
		}
		else
		{
			logger.debug ("Could not find a matching job");
		}
		
		return result;
	}
	
	/**
	 * Extracts the ticket data from the account-job and validates it.
	 * When it validates, the account-job is deleted and the print-job
	 * is logged and redirected.
	 * 
	 * @param commander	The JobCommander
	 * @param validator	The TicketValidator
	 * @param printJob	The print-job
	 * @param accountJob The account-job
	 * @return whether it was succesful
	 * @throws Exception if an exception occurs.
	 */
	protected boolean activateJob (JobCommander commander, TicketValidator validator, Job printJob, Job accountJob) throws Exception
	{
		String ticket = accountJob.getAccountingData ();
		// With no accounting data, both jobs are left in place and the check fails.
		if (ticket != null)
		{
			try
			{
				Map data = extractor.extract (ticket);
				boolean matched = validator.validate (data, false);
				// The account job is deleted before the print job is logged and redirected. When
				// validation simply fails, both jobs are kept.
				if (matched)
				{
					commander.deleteJob (accountJob);
					commander.logJob (printJob, data);
					commander.redirectJob (printJob);
				}
				return matched;
			}
			catch (ExtractionException e)
			{
				logger.error ("Could not extract fields from '" + ticket + "' (" + e.getMessage() + ")");
				// A ticket that cannot be parsed will never validate, so its account job is
				// removed and the print job is left waiting.
				commander.deleteJob (accountJob);
				return false;
			}
			catch (ValidationException e)
			{
				// The account job is also removed when validation throws. The exception is passed
				// on to the caller.
				commander.deleteJob (accountJob);
				throw e;
			}						
		}
		else
		{
			return false;
		}
	}
	
	private Job matchAccountJob (Job printJob, Map registries) throws Exception
	{
		String expectedName = JobUtils.getAccountJobName (prefix, printJob);
		JobRegistry registry = (JobRegistry)registries.get (JobGuard.INBOX_REG);
		return JobUtils.findJob (expectedName, registry);
	}

	private Job matchPrintJob (Job accountJob, Map registries) throws Exception
	{
		JobRegistry registry = (JobRegistry)registries.get (JobGuard.INBOX_REG);
		String expectedName = JobUtils.getPrintJobName (prefix, accountJob);
		return JobUtils.findJob (expectedName, registry);
	}

}
