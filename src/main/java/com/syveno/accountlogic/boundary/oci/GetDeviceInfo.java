package com.syveno.accountlogic.boundary.oci;

/**
 * Command for retrieving fast setting information for a device.
 *
 */
public class GetDeviceInfo extends Command
{
    private int     deviceId;
    private int[]   attributes;


    /**
     * @param    attributes ids of the desired attributes.
     */
    public GetDeviceInfo( int deviceId, int[] attributes )
    {
        this.deviceId = deviceId;
        this.attributes = attributes;
    }


    /**
     * @return java.util.Map with the requested attributes
     */
    public Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        // The handle refers to a result held by the OCI layer; it must be read before the finally
        // block frees it.
        long handle = oci.ociGetDeviceInfo( session.getId(), deviceId, attributes );
        OciValueGetter getter = new OciValueGetter( session, attributes );
        // The getter reads the same attribute ids that were requested.
        getter.setHandle( handle );
        try {
            return getter.getValueMap();
        }
        finally {
            oci.resultDeletePointer( handle );
        }
    }
}
