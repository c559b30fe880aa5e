/*
 * Stand-in: part of the Account Console replacement (stubs/, design.md section 3). The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * How a field is shown in the dialog. The order is that of the old integer codes.
 */
public enum DisplayType {
	TEXT, LIST, PASSWORD
}
