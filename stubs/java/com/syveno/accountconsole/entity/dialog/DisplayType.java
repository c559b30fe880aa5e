/*
 * Stand-in for the Account Console's ways of showing a field of the account dialog. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * How a field is shown in the dialog. The order is that of the old integer codes.
 */
public enum DisplayType {
	TEXT, LIST, PASSWORD
}
