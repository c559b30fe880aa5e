package com.syveno.accountlogic.boundary.oci;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the attributes of one result handle into a map of Integer id to value. Ids in the
 * ENUM and plain bands give Integer values, the UCH and LONGUCH bands String values. An attribute
 * that the controller did not deliver (OCI_EATTR_RESULT) is left out of the map.
 */
class OciValueGetter
{
    protected SessionR2 session;
    private int[]       attributeIds;
    private long        handle;

    OciValueGetter( SessionR2 session, int[] attributeIds )
    {
        this.session = session;
        this.attributeIds = attributeIds;
    }

    void setHandle( long handle )
    {
        this.handle = handle;
    }

    /**
     * @return a new map on every call
     */
    public Map getValueMap()
    throws OciException
    {
        OCI oci = session.getOci();
        Map result = new HashMap();
        for (int i = 0; i < attributeIds.length; i++)
        {
            int id = attributeIds[i];
            int type = OciConstants.getConstantType( id );
            try
            {
                if (type==OciConstants.UCH_OFFSET || type==OciConstants.LONGUCH_OFFSET)
                    result.put( new Integer( id ), oci.resultGetStrValue( handle, id ) );
                else
                    result.put( new Integer( id ), new Integer( oci.resultGetIntValue( handle, id ) ) );
            }
            catch (OciCallException ex)
            {
                if (ex.getErrorCode()!=OciConstants.OCI_EATTR_RESULT)
                    throw ex;
            }
        }
        return result;
    }
}
