/*
 * Three completion constants; ordinal follows declaration order, so DONE is 0.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum CompletionType {
   DONE,
   ABRT,
   ERR
}
