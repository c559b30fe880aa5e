/*
 * Turns a ticket string into a field map, or throws ExtractionException.
 */
package com.syveno.accountlogic.control.jobwatcher;

import java.util.Map;

public interface TicketExtractor
{
	Map extract (String ticket) throws ExtractionException;
}
