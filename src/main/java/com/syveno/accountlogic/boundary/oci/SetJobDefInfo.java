package com.syveno.accountlogic.boundary.oci;

/**
 * Command for setting integer job definition attributes; runs inside a settings session and
 * transaction.
 */
public class SetJobDefInfo extends Command
{
    private int   jobType;
    private int[] attributes;
    private int[] values;

    /**
     * @param    attributes ids of the attributes to set, values[i] being the new value of
     *                      attributes[i].
     */
    public SetJobDefInfo( int jobType, int[] attributes, int[] values )
    {
        this.jobType = jobType;
        this.attributes = attributes;
        this.values = values;
    }

    public Object execute( SessionR2 session )
    throws OciException
    {
        session.getOci().ociSetJobDefInfo( session.getId(), jobType, attributes, values );
        return null;
    }
}
