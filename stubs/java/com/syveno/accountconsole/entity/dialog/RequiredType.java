/*
 * Stand-in for the Account Console's rules of whether a dialog field must be filled in. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * Whether a field must be filled in. The order is that of the old integer codes.
 */
public enum RequiredType {
	NO, YES, ONDEVICE
}
