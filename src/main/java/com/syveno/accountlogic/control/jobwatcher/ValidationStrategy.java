package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accounting.control.TicketValidator;
import com.syveno.accountlogic.entity.Job;

import java.util.Map;

/**
 * One way of deciding whether a job may be released. Implementations are told apart by getName().
 */
public interface ValidationStrategy
{
	String getName ();
	
	/**
	 * @param job	The current job to check
	 * @param registries	A Map of the job registries
	 * @param validator	The TicketValidator
	 * @param commander	The JobCommander
	 * @return whether we were successful
	 * @throws StrategyException
	 */
	boolean check (Job job, Map registries,	TicketValidator validator, JobCommander commander)  throws StrategyException;

}
