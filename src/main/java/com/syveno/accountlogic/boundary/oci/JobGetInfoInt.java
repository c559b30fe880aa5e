package com.syveno.accountlogic.boundary.oci;

/**
 * Command for retrieving and integer-valued job attribute.
 *
 */
public class JobGetInfoInt extends JobCommand
{
    private int attribute;


    public JobGetInfoInt( int jobId, int attribute )
    {
        super( jobId );
        this.attribute = attribute;
    }


    /**
     * @return a java.lang.Integer holding the attribute value.
     */
    public Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        int value = oci.ociJobGetInfoInt( session.getId(), jobId, attribute );
        // Boxed because execute() must return an Object.
        return new Integer( value );
    }

}
