/*
 * Sets one integer attribute of a job to newValue through the session's OCI, and returns null
 * because there is nothing to report.
 */
package com.syveno.accountlogic.boundary.oci;

/**
 * Kommando for setting an integer job attribute.
 *
 */
public class JobSetInfo extends JobCommand
{
    private int attributeId;
    private int newValue;


    public JobSetInfo( int jobId, int attributeId, int newValue )
    {
        super( jobId );
        this.attributeId = attributeId;
        this.newValue = newValue;
    }


    protected Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        oci.ociJobSetInfoInt( session.getId(), jobId, attributeId, newValue );
        return null;
    }
}
