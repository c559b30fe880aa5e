package com.syveno.accountlogic.entity;

/**
 * Fixed set of four licence types, compared with ==. The codes are those the web pages get:
 * 1 licensed, 2 free trial, 3 trial expired, 0 unlicensed.
 */
public class LicenseType {
    public static final LicenseType UNLICENSED = new LicenseType(0, "unlicensed");
    public static final LicenseType LICENSED = new LicenseType(1, "licensed");
    public static final LicenseType FREE_TRIAL = new LicenseType(2, "free trial");
    public static final LicenseType TRIAL_EXPIRED = new LicenseType(3, "trial expired");

    private int code;
    private String description;

    private LicenseType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String toString() {
        return description;
    }
}
