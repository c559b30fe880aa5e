/*
 * Holds a license type and a remaining count, starting as UNLICENSED with 0; only LICENSED or
 * FREE_TRIAL types count as valid.
 */
package com.syveno.accountlogic.entity;

public class License {

  private LicenseType type;
  private long remaining;

  public License() {
    type = LicenseType.UNLICENSED;
  }

  public LicenseType getType() {
    return type;
  }

  public void setType(LicenseType type) {
    this.type = type;
  }

  public long getRemaining() {
    return remaining;
  }

  public void setRemaining(long remaining) {
    this.remaining = remaining;
  }

  public boolean isValid() {
    return type == LicenseType.LICENSED || type == LicenseType.FREE_TRIAL;
  }

}
