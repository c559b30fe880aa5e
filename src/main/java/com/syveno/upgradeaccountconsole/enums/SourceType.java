/*
 * Thirteen source type constants; valueOf accepts only these exact upper-case names.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum SourceType {
   TIFF,
   CALS,
   PDF,
   PS,
   NIRS,
   HPGL,
   HPGL2,
   C4,
   CALCOMP,
   ASCII,
   JFIF,
   SCANF,
   SCANB
}
