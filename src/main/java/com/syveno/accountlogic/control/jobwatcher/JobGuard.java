package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accounting.control.TicketValidator;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.control.jobcontroller.FromNurseryStrategy;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobEvent;
import com.syveno.accountlogic.entity.JobListenerImpl;
import com.syveno.accountlogic.entity.JobRegistry;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JobGuard subscribes to JobEvents raised by job registries, checks the
 * associated job for a JobTicket using its job strategies, validates the ticket
 * using a TicketValidator, if the ticket is a valid JobTicket it applies a job
 * strategy to the job.
 *
 * JobGuard maintains references to an (unmodifiable) map of job registries, and
 * to a TicketValidator.
 */
public class JobGuard extends JobListenerImpl {
    /**
     * Key to get the registry used for print jobs.
     */
    public static final Object INBOX_REG = "inbox";

    private Log logger = LogFactory.getLog(this.getClass());
    private Map registries;
    private ValidationStrategy strategies[];
    private Set enabled;
    private Set enabledView;
    private TicketValidator validator;
    private JobCommander commander;

    /**
     * Constructs a JobGuard for the given job registries. The registry
     * bound under INBOX_REG is used for the print jobs. All strategies are
     * enabled by default.
     *
     * @param registries A map of the registries
     * @param strategies An array of involved strategies
     */
    public JobGuard(final Map registries, final ValidationStrategy[] strategies) {
        // The caller's map is copied, so later changes to it do not reach the guard.
        this.registries = Collections.unmodifiableMap(new HashMap(
                registries));

        // Only the inbox registry gets this listener. Construction fails with
        // IllegalArgumentException if it is missing.
        setupRegistry(INBOX_REG);

        this.enabled = new HashSet();
        // A read-only view of the live set, so it reflects later enable and disable calls.
        this.enabledView = Collections.unmodifiableSet(this.enabled);
        // Array order is the order in which handlePrintJob tries the strategies. Names must be
        // unique because they are enabled and disabled by name, and every strategy starts enabled.
        this.strategies = new ValidationStrategy[strategies.length];
        for (int i = 0; i < this.strategies.length; i++) {
            final String name = strategies[i].getName();
            if (enabled.contains(name)) {
                throw new IllegalArgumentException("Duplicate name '" + name + "'.");
            }
            this.strategies[i] = strategies[i];
            this.enabled.add(name);
        }

        setJobStrategy(new FromNurseryStrategy());
    }

    public String getDescription() {
        return "Job guard";
    }

    /**
     * Adds the JobGuard as a JobListener to the JobRegistry associated with the
     * given key.
     *
     * @param key the key in the map
     * @exception IllegalArgumentException
     *                if no mapping for the given key is found in the registry
     *                map, or if the object stored in the registry map is not a
     *                job registry.
     */
    private void setupRegistry(Object key) {
        final Set keys = registries.keySet();
        if (!keys.contains(key)) {
            throw new IllegalArgumentException("Missing registry for " + key);
        }
        JobRegistry registry;
        try {
            // The key was checked above; only a value of the wrong type is reported here.
            registry = (JobRegistry) registries.get(key);
        } catch (final ClassCastException e) {
            throw new IllegalArgumentException("Object bound under " + key
                    + " is not a job registry");
        }

        registry.addJobListener(this);
    }

    /**
     * Sets the TicketValidator to use for checking for a ticket in and
     * validating a job ticket.
     *
     * @param validator the TicketValidator
     */
    public synchronized void setValidator(TicketValidator validator) {
        this.validator = validator;
    }

    /**
     * Sets the commander used for commanding the printers.
     *
     * @param commander the commander
     */
    public synchronized void setJobCommander(final JobCommander commander) {
        this.commander = commander;
    }

    /**
     * Returns the JobCommander.
     */
    public JobCommander getJobCommander() {
        return commander;
    }

    /**
     * Enables the strategy with the given name.
     *
     * @param name the name of a strategy
     */
    public synchronized void enableStrategy(String name) {
        enabled.add(name);
    }

    /**
     * Disables the strategy with the given name.
     *
     * @param name the name of a strategy
     */
    public synchronized void disableStrategy(String name) {
        enabled.remove(name);
    }

    /**
     * Returns the set of strings identifying the enabled strategies.
     */
    public Set getEnabledStrategies() {
        // The returned set is read-only but follows later enable and disable calls.
        return this.enabledView;
    }

    /**
     * Only print jobs that the commander has not processed are handled, so the commander must
     * be set before such an event arrives.
     */
    private void handlePrintJob(JobEvent evt) {
        String usedStrategy = "<none>";
        Job job = evt.getJob();

        // only unprocessed print jobs are handled
        boolean handle = job.getType() == OciConstants.OCI_JOBTYPE_PRINTJOB
                && !commander.hasProcessed(job);
        if (handle) {
            boolean handled = false;
            int index = 0;
            // Strategies are tried in array order and the first that returns true wins. Disabled
            // strategies and ones that throw count as not handled.
            while (!handled && index < strategies.length) {
                ValidationStrategy strategy = strategies[index++];
                handled = checkStrategy(job, strategy);
                if (handled)
                    usedStrategy = strategy.getName();
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Strategy used for job " + job.getId() + " "
                        + job.getName() + ": " + usedStrategy);
            }
        }
    }

    /**
     * Applies the strategy to the job if: the strategy is enabled and applied
     * the job to the strategy should succeed without exception. Otherwise the
     * strategy is not applied (NO-OP).
     *
     * @param job a job
     * @param strategy a strategy
     * @return true if the strategy is applied to the job
     */
    private boolean checkStrategy(final Job job,
            final ValidationStrategy strategy) {
        boolean handled = false;
        String name = strategy.getName();
        try {
            if (enabled.contains(name)) {
                logger.debug("Check strategy '" + name + "'");
                handled = strategy.check(job, registries, validator,
                        commander);
            } else {
                logger.debug("Strategy '" + name + "' disabled");
            }
        } catch (StrategyException e) {
            logger.error("Exception in strategy '" + name + "'", e);
        }
        return handled;
    }

    /**
     * Handles the job from the given JobEvent if it is at the start of its
     * lifecycle.
     *
     * @param evt information about the add event.
     */
    public synchronized void doJobAdded(JobEvent evt) {
        Job job = evt.getJob();
        logger.debug("Job '" + job.getId() + "' added.");

        // Added jobs are handled only when NEWBORN, while changed jobs are always passed on,
        // subject to the type and processed checks.
        if (job.getLifecycle() == Job.NEWBORN) {
            handlePrintJob(evt);
        }
    }

    public synchronized void doJobChanged(JobEvent evt) {
        logger.debug("Job '" + evt.getJob().getId() + "' changed.");
        handlePrintJob(evt);
    }

    public void doJobRemoved(JobEvent evt) {
        // do nothing
    }

}
