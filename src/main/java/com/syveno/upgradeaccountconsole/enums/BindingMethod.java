/*
 * Lists the three binding methods as constants, in this declared order.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum BindingMethod {
   EDGEONLY,
   REINFORCE,
   PUNCH
}
