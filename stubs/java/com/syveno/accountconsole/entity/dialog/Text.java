/*
 * Stand-in for the Account Console's metadata of a free text field. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

/**
 * The metadata of a free text field.
 */
public class Text extends Metadata {
}
