/*
 * Seven compression constants, with NONE declared first so its ordinal is 0.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum CompressionType {
   NONE,
   GROUP3,
   GROUP4,
   PACKBITS,
   LZW,
   JPEG,
   FLATE
}
