package com.syveno.accountlogic.boundary.oci;

/**
 * Command which retrieve job information.
 *
 */
public class JobGetInfo extends JobCommand
{
    private int[] attributes;


    /**
     * @param    attributes ids of the desired attributes.
     */
    public JobGetInfo( int jobId, int[] attributes )
    {
        super( jobId );
        this.attributes = attributes;
    }


    /**
     * @return a java.util.Map with as keys the attribute ids and as
     * values the attributes values.
     */
    public Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        // The handle is only valid until the finally block below frees it.
        long handle = oci.ociJobGetInfo( session.getId(), jobId, attributes );
        // Reads the same attribute ids that were requested.
        OciValueGetter getter = new OciValueGetter( session, attributes );
        getter.setHandle( handle );
        try {
            return getter.getValueMap();
        }
        finally {
            // Freed even when reading the values throws.
            oci.resultDeletePointer( handle );
        }
    }

}
