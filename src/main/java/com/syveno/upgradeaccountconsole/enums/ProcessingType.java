/*
 * Ten processing type constants; declaration order fixes each constant's ordinal.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum ProcessingType {
   PLOT,
   COPY,
   STF,
   CHK,
   ICOPY,
   INTRNL,
   HEADER,
   TRAILER,
   ERRPAGE,
   REPLOT
}
