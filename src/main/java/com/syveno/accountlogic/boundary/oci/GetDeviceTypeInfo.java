package com.syveno.accountlogic.boundary.oci;

/**
 * Kaon voor het achterhalen van de machine ID's van de machines die
 * zijn geconnecteerd met de controller (maximaal deviceCount).
 */
public class GetDeviceTypeInfo extends Command
{
    private int deviceType;
    private int deviceCount;


    public GetDeviceTypeInfo( int deviceType, int deviceCount )
    {
        this.deviceType = deviceType;
        this.deviceCount = deviceCount;
    }

    /**
     * Voer het kommando uit
     * @return an int[] of device ids.
     */
    public Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        // Same layout as GetDeviceList: slot 0 is the count n, and slots 1 to n are the ids, so a
        // count of 2 reads slots 1 and 2.
        long pointer = oci.ociGetDeviceTypeInfo( session.getId(), deviceType, deviceCount );
        int[] result;
        try {
            int devCount = oci.resultGetIntResult( pointer, 0 );
            result = new int[devCount];
            for (int i = 0; i < devCount; i++)
            {
                result[i] = oci.resultGetIntResult( pointer, i + 1 );
            }
        }
        finally {
            // Freed even when a read throws.
            oci.resultDeletePointer( pointer );
        }
        return result;
    }

}
