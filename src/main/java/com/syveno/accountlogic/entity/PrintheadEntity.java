package com.syveno.accountlogic.entity;

import java.util.Date;

/**
 * Defaults are sentinels: year 1970, month -1, serial 1000000, production code -1 and barcode
 * "???". getIdentification prints '?' for each of them, so a fresh instance gives
 * "????-??-?????-???-???".
 */
public class PrintheadEntity implements Comparable {

    private int id;
    private String color;
    private Date lastupdate;
    /**
     * Unit defaults to "ml".
     */
    private String unit = "ml";
    private int totalink;
    private int installYear = 1970;
    private int installMonth = -1;
    private int serialNumber = 1000000;
    private int productionCode = -1;
    private String barCode = "???";

    /**
     * @return Create a string of the form
     *               <code>yyyy-mm-xxxxx-ccc-bbb</code>
     *         where yyyy = 4-digit year, mm = 2-digit month, xxxxx = 5-digit serial number, ccc = 3-digit production code,
     *         bbb = barcode (yet unknown)
     * The string contains 4 dashes (-) and is filled with '?' for all unknown parts.
     */
    public String getIdentification() {
        StringBuilder buf = new StringBuilder("");

        // yyyy
        if (installYear > 1970)
            buf.append(Integer.toString(installYear));
        else
            buf.append("????");

        buf.append("-");

        // mm
        if (installMonth > 0) {
            String monthString = "0"+Integer.toString(installMonth);
            if (monthString.length() > 2)
                monthString = monthString.substring(monthString.length()-2);
            buf.append(monthString);
        } else
            buf.append("??");
        buf.append("-");

        // xxxxx
        if (serialNumber != 1000000) {
            String serialString = "0000"+Integer.toString(serialNumber);
            if (serialString.length() > 5)
                serialString = serialString.substring(serialString.length()-5);
            buf.append(serialString);
        } else
            buf.append("?????");
        buf.append("-");

        // 7 gives "007" and 1234 gives "234". Only -1 counts as unknown.
        if (productionCode != -1) {
            // ccc
            String codeString = "00"+Integer.toString(productionCode);
            if (codeString.length() > 3)
                codeString = codeString.substring(codeString.length()-3);
            buf.append(codeString);
        } else
            buf.append("???");

        buf.append("-");

        // bbb
        buf.append(barCode);

        return buf.toString();

    }

    /**
     * @return year when the printhead is was mounted (yyyy)
     */
    public int getInstallYear() {
        return installYear;
    }

    /**
     * @param year year when the printhead was mounted (yyyy)
     */
    public void setInstallYear(int year) {
        this.installYear = year;
    }

    /**
     * @return month when the printhead is was mounted (1-12)
     */
    public int getInstallMonth() {
        return installMonth;
    }

    /**
     * @param month month when the printhead was mounted (1-12)
     */
    public void setInstallMonth(int month) {
        this.installMonth = month;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serial) {
        this.serialNumber = serial;
    }

    /**
     * @return productioncode number.
     */
    public int getProductionCode() {
        return productionCode;
    }

    /**
     * @param code productioncode number.
     */
    public void setProductionCode(int code) {
        this.productionCode = code;
    }

    /**
     * @return barcode. Should be of the form bbb were b can be any character, no blanks allowed.
     */
    public String getBarCode() {
        return barCode;
    }

    /**
     * @param code barcode. Should be of the form bbb were b can be any character, no blanks allowed.
     * If code is not valid (not of length 3 or containing a blank) the barcode is reset to "???".
     */
    public void setBarCode(String code) {
        // code must not be null. Only the space character counts as a blank; "a\tb" is accepted.
        if (code.length() != 3 || code.contains(" "))
            this.barCode = "???";
        else
            this.barCode = code;
    }


    /**
     * @return id of the PrintheadEntity (number starting from 0).
     */
    public int getId() {
        return id;
    }

    /**
     * @param id id of the PrintheadEntity (number starting from 0).
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return color of the PrintheadEntity.
     */
    public String getColor() {
        return color;
    }

    /**
     * @param color color of the PrintheadEntity.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public int getTotalink() {
        return totalink;
    }

    public void setTotalink(int totalink) {
        this.totalink = totalink;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Printhead Entity {");
        buf.append(" id = " + id);
        buf.append("}\n");
        return buf.toString();
    }

    /**
     * Orders printheads by increasing id.
     */
    public int compareTo(Object x) {
        // Compares ids only, so distinct heads with the same id sort as equal.
        PrintheadEntity otherPrinthead = (PrintheadEntity)x;
        if (this.id < otherPrinthead.getId())
            return -1;
        if (this.id > otherPrinthead.getId())
            return 1;
        return 0;
    }
}
