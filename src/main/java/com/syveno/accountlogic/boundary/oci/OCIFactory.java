package com.syveno.accountlogic.boundary.oci;

/**
 * Creates the OCI object a Connection talks through.
 */
public interface OCIFactory
{
    OCI createOCI();
}
