/*
 * Three medium weight constants, declared in the order LIGHT, NORMAL, HEAVY.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum MediumWeightType {

   LIGHT,
   NORMAL,
   HEAVY
}
