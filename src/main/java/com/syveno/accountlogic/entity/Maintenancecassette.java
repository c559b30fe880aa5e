/*
 * Holds a maintenance cassette's wipe count, ink-level percentages, last update time and firmware
 * version as plain fields, ordered by wasted ink percentage. The firmware setter turns a packed
 * integer into dotted text.
 */
package com.syveno.accountlogic.entity;

import java.util.Date;

public class Maintenancecassette implements Comparable {

    private Date lastupdate;
    private int numberOfWipes;
    private int maxFillingLevelPercentage;
    /**
     * The wipe range has no setters, so it stays 0 to 25000.
     */
    private int minimumNumberOfWipes = 0;
    private int maximumNumberOfWipes = 25000;
    private int wastedInkPercentage;
    private String printerFirmwareVersion;


    public Maintenancecassette() {
        // Defaults: last update at the epoch, no wipes, 100% filling level, no wasted ink; the
        // firmware version stays null until set.
        lastupdate = new Date(0);
        numberOfWipes = 0;
        maxFillingLevelPercentage = 100;
        wastedInkPercentage = 0;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public int getNumberOfWipes() {
        return numberOfWipes;
    }

    public int getMinimumNumberOfWipes() {
        return minimumNumberOfWipes;
    }

    public int getMaximumNumberOfWipes() {
        return maximumNumberOfWipes;
    }

    public void setNumberOfWipes(int numberOfWipes) {
        this.numberOfWipes = numberOfWipes;
    }

    public int getWastedInkPercentage() {
        return wastedInkPercentage;
    }

    public void setWastedInkPercentage(int wastedInkPercentage) {
        this.wastedInkPercentage = wastedInkPercentage;
    }

    public int getMaxFillingLevelPercentage() {
        return maxFillingLevelPercentage;
    }

    public void setMaxFillingLevelPercentage(int maxFillingLevelPercentage) {
        this.maxFillingLevelPercentage = maxFillingLevelPercentage;
    }

    public String getPrinterFirmwareVersion() {
        return printerFirmwareVersion;
    }

    /**
     * Splits the decimal digits into a one- or two-digit major part and two-digit groups, so what
     * remains after the major part always has even length and charAt(i+1) stays in range; a
     * leading zero in a group is dropped. Example: 10203 gives 1.2.3, 120304 gives 12.3.4, 11510
     * gives 1.15.10.
     */
    public void setPrinterFirmwareVersion(int printerFirmwareVersion) {

        //parse version to string
        String result = "";
        String tmpString = Integer.toString(printerFirmwareVersion);

        //first one or two digits is main version number, dont put "0" in front
        if(tmpString.length() % 2 == 0) {
            result = tmpString.substring(0,2);
            tmpString = tmpString.substring(2);
        } else {
            result = tmpString.substring(0,1);
            tmpString = tmpString.substring(1);
        }
        //split remaining chars into pairs
        for(int i=0;i<tmpString.length();i+=2) {
            result += ".";
            //only if first digit is non-zero, display it
            if(tmpString.charAt(i) != '0') {
                result += tmpString.charAt(i);
            }
            result += tmpString.charAt(i+1);
        }
        this.printerFirmwareVersion = result;
    }

    /**
     * Omits the last update time, wipe range and firmware version.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Maintenancecassette {\n");
        buf.append(" numberOfWipes = " + numberOfWipes + ",\n");
        buf.append(" wastedInkPercentage = " + wastedInkPercentage + "\n");
        buf.append(" maxFillingLevelPercentage = " + maxFillingLevelPercentage + "\n");
        buf.append("}\n");
        return buf.toString();
    }

    /**
     * Orders cassettes by increasing wasted ink percentage.
     */
    public int compareTo(Object x) {
        // Any other type throws ClassCastException; equal percentages compare as 0.
        Maintenancecassette otherMaintenancecassette = (Maintenancecassette)x;
        if (this.wastedInkPercentage < otherMaintenancecassette.getWastedInkPercentage())
            return -1;
        if (this.wastedInkPercentage > otherMaintenancecassette.getWastedInkPercentage())
            return 1;
        return 0;
    }
}
