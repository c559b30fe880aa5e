/*
 * Enumerates five channel types; declaration order fixes each constant's ordinal.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum ChannelType {
   LP,
   SMB,
   PSERVER,
   FTP,
   CENTRONICS
}
