/*
 * Stand-in for the Account Console's hashing algorithms of the dialog's hash tables. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

public enum AlgorithmType {
	MD5
}
