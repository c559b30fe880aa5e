/*
 * Six original-type constants; valueOf accepts only these exact upper-case names.
 */
package com.syveno.upgradeaccountconsole.enums;

public enum OriginalType {

   ARTWORK,
   MAP,
   PHOTO,
   LINEART,
   BLUEPRINT,
   DARKORIGINAL
}
