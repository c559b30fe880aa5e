/*
 * Stand-in for the Account Console's metadata of an enumerated dialog field. The Account Console,
 * the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * The metadata of an enumerated field: its values lie in ranges, one per supplier value of a
 * dependent field.
 */
public class Enumeration extends Metadata {
}
