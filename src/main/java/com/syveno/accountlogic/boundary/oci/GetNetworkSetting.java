package com.syveno.accountlogic.boundary.oci;

/**
 * Command which can be used for fast information retrieval about
 * connected networks.
 *
 */
public class GetNetworkSetting extends Command
{
    private int       networkGroup;
    private int[]     attributes;
    private int       instanceId;


    /**
     * @param    networkGroup   type of network(s)
     * @param    instanceId the instance of the network.
     * @param    attributes ids of the desired attributes.
     */
    public GetNetworkSetting( int networkGroup, int instanceId, int[] attributes )
    {
        this.networkGroup = networkGroup;
        this.instanceId = instanceId;
        this.attributes = attributes;
    }


    public Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        // The returned handle stays valid until the finally block below frees it.
        long handle = oci.ociGetNetworkSetting( session.getId(),
            networkGroup,
            instanceId,
            attributes );
        // The getter reads the same attribute ids that were requested.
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
