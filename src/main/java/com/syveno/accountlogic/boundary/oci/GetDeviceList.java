package com.syveno.accountlogic.boundary.oci;

/**
 * Command which returns an array with the device-ids of devices connected
 * to the controller.
 *
 */
public class GetDeviceList extends Command
{
    private int deviceCount;


    public GetDeviceList( int deviceCount )
    {
        this.deviceCount = deviceCount;
    }


    /**
     * @return an int[] of device ids.
     */
    public Object execute( SessionR2 session )
    throws OciException
    {
        OCI oci = session.getOci();
        // Result layout: slot 0 holds the number of ids, slots 1 to n the ids. For example, slot 0
        // = 3 yields ids from slots 1, 2 and 3.
        long pointer = oci.ociGetDeviceList( session.getId(), deviceCount );
        int[] result;
        try
        {
            int devCount = oci.resultGetIntResult( pointer, 0 );
            result = new int[devCount];
            for (int i = 0; i < devCount; i++)
            {
                result[i] = oci.resultGetIntResult( pointer, i + 1 );
            }
        }
        finally
        {
            // Freed even when a read throws.
            oci.resultDeletePointer( pointer );
        }
        return result;

    }

}
