/*
 * Four output file type constants; valueOf accepts only these exact upper-case names.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum OutputFileType {

   TIFF,
   CALS,
   PDF,
   JFIF
}
