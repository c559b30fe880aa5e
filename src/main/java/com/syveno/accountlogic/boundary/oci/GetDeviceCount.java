package com.syveno.accountlogic.boundary.oci;

/**
 * Command which returns the number of devices connected to the controller.
 *
 */
public class GetDeviceCount extends Command
{
    public GetDeviceCount()
    {}


    /**
     * @return the number of devices as an java.lang.Integer object
     */
    public Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        int deviceCount = oci.ociGetDeviceCount( session.getId() );
        // Boxed because execute() must return an Object.
        return new Integer( deviceCount );
    }
}
