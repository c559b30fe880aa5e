package com.syveno.accountlogic.boundary.oci;

/**
 * Command which starts an enumeration of jobs.
 *
 */
public class EnumerateJobs extends EnumCommand
{
    private int     enumType;
    private int[]   attributeIds;

    /**
     * @param    attributeIds   ids of the attributes that should be
     *                          inserted into the returned hashtable
     */
    public EnumerateJobs( int enumType, int[] attributeIds )
    {
        // A null list becomes an empty array, so the enumeration and the OCI call always get an
        // array; a given array is kept as is, not copied.
        if (attributeIds==null)
            this.attributeIds = new int[0];
        else
            this.attributeIds = attributeIds;
        this.enumType = enumType;
    }


    Object execute( SessionR2 session )
    throws OciException
    {
        // The enumeration is handed to ociJobEnumStart and then returned for the caller to
        // iterate.
        OciEnumeration ociEnum = new JobEnumeration( session, attributeIds );
        session.getOci().ociJobEnumStart( session.getId(), enumType, attributeIds, ociEnum );
        return ociEnum;
    }

}
