/*
 * Three folding method constants, declared in this fixed order.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum FoldingMethod {
   AFNOR,
   ERICSSON,
   DIN
}
