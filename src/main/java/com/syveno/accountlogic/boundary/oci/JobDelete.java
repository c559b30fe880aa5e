/*
 * Deletes the job with jobId through the session's OCI and returns null, since the call yields no
 * value.
 */
package com.syveno.accountlogic.boundary.oci;

/**
 * Kommando for deleting a job.
 *
 */
public class JobDelete extends JobCommand
{
    public JobDelete( int jobId )
    {
        super( jobId );
    }


    protected Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        oci.ociJobDelete( session.getId(), jobId );
        return null;
    }
}
