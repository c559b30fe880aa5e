package com.syveno.accountlogic.boundary.oci;

/**
 * Common base class of all OCI enumeration related commands.
 *
 */
public abstract class EnumCommand extends Command
{
}
