/*
 * Reads one integer value per requested attribute of a job type's definition with a single OCI
 * call, and returns them in a HashMap that maps each attribute id to its value, both as Integer.
 */
package com.syveno.accountlogic.boundary.oci;

import java.util.HashMap;
import java.util.Map;

/**
 * Command for retrieving job definition information.
 *
 */
public class GetJobDefInfo extends Command
{
    private int   jobType;
    private int[] attributes;

    /**
     * @param    attributes   ids of the desired attributes.
     */
    public GetJobDefInfo( int jobType, int[] attributes )
    {
        this.jobType = jobType;
        this.attributes = attributes;
    }


    public Object execute( SessionR2 session )
    throws OciException
    {
        Map result = new HashMap();
        OCI oci = session.getOci();
        long pointer = oci.ociGetJobDefInfo( session.getId(), jobType, attributes );
        // The native result lives only until the finally block deletes it, so every value is read
        // before returning; the delete also runs if a read throws.
        try {
            // An id listed twice yields one map entry, and an empty array yields an empty map.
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
