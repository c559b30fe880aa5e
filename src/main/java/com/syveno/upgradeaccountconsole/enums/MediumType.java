/*
 * Enumerates 24 medium constants, ending with three CUSTOM entries. Ordinals follow declaration
 * order, so inserting a constant shifts the ordinal of every later one.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum MediumType {

   PPAPER,
   TRANSPARENT,
   POLYESTER,
   VELLUM,
   PAPERDRAFT,
   PAPERSTANDARD,
   BOND,
   BONDDELUXE,
   PAPERPREMCOATED,
   BONDCOATED,
   PHOTOPAPERMATT,
   PHOTOPAPERGLOSS,
   TRACINGPAPER,
   BONDTRANSLUCENT,
   MONOVELLUM,
   COLORVELLUM,
   FILMMATT,
   PAPERRECYCLED,
   TRACINGJAPAN,
   PAPERCOATED,
   FILMMATTTHIN,
   CUSTOM1,
   CUSTOM2,
   CUSTOM3

}
