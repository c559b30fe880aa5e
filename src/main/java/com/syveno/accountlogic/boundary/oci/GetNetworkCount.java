package com.syveno.accountlogic.boundary.oci;

/**
 * Command which returns the number of connected networks.
 *
 */
public class GetNetworkCount extends Command
{
    private int enumType;

    public GetNetworkCount( int enumType )
    {
        this.enumType = enumType;
    }


    /**
     * @return an java.lang.Integer object
     */
    public Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        int count = oci.ociGetNetworkCount( session.getId(), enumType );
        // Boxed because execute() must return an Object.
        return new Integer( count );
    }
}
