/*
 * Stand-in: part of the Account Console replacement (stubs/, design.md section 3). The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * The character encoding of hashed values: the encoding's name with '-' as '_', in upper case.
 */
public enum EncodingType {
	ISO_8859_1, UTF_8
}
