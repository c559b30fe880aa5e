package com.syveno.accountlogic.boundary.oci;

/**
 * Base class of all job-related commands.
 *
 */
public abstract class JobCommand extends Command
{
    /**
     * Job id passed to the OCI call by every subclass.
     */
    protected int jobId;


    JobCommand( int jobId )
    {
        this.jobId = jobId;
    }

}
