package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accounting.control.TicketValidator;
import com.syveno.accounting.control.ValidationException;
import com.syveno.accountlogic.entity.Job;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for concrete strategies. This implementation provides 
 * conversion of exceptions and utility fields.
 */
public abstract class AbstractStrategy implements ValidationStrategy {

    protected Log logger = LogFactory.getLog(getClass());

    /**
     * {@inheritDoc}
     * @throws StrategyException if StrategyExceptions, ValidationExceptions
     *         with a cause or other exceptions arrive
     */
    public boolean check(Job job, Map scannerData, TicketValidator validator, JobCommander commander)
            throws StrategyException {
        try {
            return doCheck(job, scannerData, validator, commander);
        }
        catch (StrategyException ex) {
            // Rethrown unchanged so that the generic catch below does not wrap it again.
            throw ex;
        }
        catch (ValidationException ex) {
            // only log ValidationException without a cause.
            if (ex.getCause() != null) {
                // A cause means an underlying failure, not a rejected job, so it propagates.
                throw new StrategyException(ex);
            }
            // A plain ValidationException only means the job does not qualify. It is logged at
            // debug level and check returns false.
            logger.debug("Do not process job because: " + ex.getMessage());
            return false;
        }
        catch (Exception ex) {
            // Everything else, including runtime exceptions, is wrapped.
            throw new StrategyException(ex);
        }
    }

    /**
     * @see #check(Job, Map, TicketValidator, JobCommander)
     */
    protected abstract boolean doCheck(Job job, Map scannerData, TicketValidator validator,
            JobCommander commander) throws Exception;   
}
