/*
 * Supplies the job-specific steps of an OciEnumeration: fetching the next element and ending the
 * enumeration both call the OCI with the session id and with this object itself.
 */
package com.syveno.accountlogic.boundary.oci;

/**
 * OciEnumeration subclass for using ociJobEnumStart()
 *
 */
class JobEnumeration extends OciEnumeration
{
    JobEnumeration( SessionR2 session, int[] fetchedAttributes ){
        super( session, fetchedAttributes );
    }


    public boolean doNext()
    throws OciException
    {
        return session.getOci().ociJobEnumNextElement( session.getId(), this );
    }


    public void doClose()
    throws OciException
    {
        session.getOci().ociJobEnumEnd( session.getId(), this );
    }

}
