/*
 * Stand-in for the Account Console's character encodings of the dialog's hash tables. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * The character encoding of hashed values: the encoding's name with '-' as '_', in upper case.
 */
public enum EncodingType {
	ISO_8859_1, UTF_8
}
