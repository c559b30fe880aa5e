/*
 * Stand-in for the Account Console's kinds of field content in the account dialog. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * What a field's values are. The order is that of the old integer codes.
 */
public enum ContentType {
	TEXT, ENUM, HASHTABLE
}
