package com.syveno.accountlogic.boundary.oci;

/**
 * Kommando for locking the scanner.
 * D.w.z. de aktuele gebruiker 'has control over the scanner'.
 */
public class LockScanner extends Command
{
    public LockScanner()
    {
    }


    protected Object execute( SessionR2 session )
    throws OciException
    {
        // Applies to the session that runs this command.
        session.getOci().ociScannerLock( session.getId() );
        return null;
    }
}
