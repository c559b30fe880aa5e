package com.syveno.accountlogic.boundary.oci;

/**
 * Command for retrieving an string-valued job attribute.
 *
 */
public class JobGetInfoStr extends JobCommand
{
    private int attribute;


    public JobGetInfoStr( int jobId, int attribute )
    {
        super( jobId );
        this.attribute = attribute;
    }


    /**
     * @return a java.lang.String holding the attribute value.
     */
    public Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        // Returned as the OCI layer gives it; nothing is converted here.
        return oci.ociJobGetInfoStr( session.getId(), jobId, attribute );
    }

}
