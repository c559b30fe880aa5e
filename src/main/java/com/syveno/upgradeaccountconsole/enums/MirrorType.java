/*
 * Three mirror constants, with NONE declared first so its ordinal is 0.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum MirrorType {
   NONE,
   LR,
   RB
}
