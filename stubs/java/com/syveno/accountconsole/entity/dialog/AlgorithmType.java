/*
 * Stand-in: part of the Account Console replacement (stubs/, design.md section 3). The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

public enum AlgorithmType {
	MD5
}
