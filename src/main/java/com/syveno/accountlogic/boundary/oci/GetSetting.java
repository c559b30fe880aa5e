/*
 * Reads integer-valued settings: one OCI call fetches all requested attributes, each value is read
 * by its id into a HashMap of Integer keys and values, and the result pointer is deleted in
 * finally, even when a read throws.
 */
package com.syveno.accountlogic.boundary.oci;

import java.util.HashMap;
import java.util.Map;

/**
 * Command for retrieving integer-valued settings.
 *
 */
public class GetSetting extends Command
{
    private int[] attributes;


    public GetSetting( int[] attributes )
    {
        this.attributes = attributes;
    }


    public Object execute( SessionR2 session )
    throws OciException
    {
        Map result = new HashMap();
        OCI oci = session.getOci();
        long pointer = oci.ociGetSetting( session.getId(), attributes );
        try {
            // An id listed twice gives one entry, and an empty array gives an empty map.
            for (int i = 0; i < attributes.length; i++)
            {
                int attributeId = attributes[i];
                Integer key = new Integer( attributeId );
                Integer value = new Integer( oci.resultGetIntValue( pointer, attributeId ) );
                result.put( key, value );
            }
        }
        finally {
            oci.resultDeletePointer( pointer );
        }
        return result;
    }
}
