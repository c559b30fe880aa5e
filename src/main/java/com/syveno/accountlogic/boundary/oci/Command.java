package com.syveno.accountlogic.boundary.oci;

/**
 * This is the base class of all OCI commands in this package.
 *
 */
public abstract class Command
{
    /**
     * Method that implements the commands in derived classes.
     */
    abstract Object execute(SessionR2 session) throws OciException;
}
