/*
 * Holds running totals of printed media and ink as a plain bean, each with a last-update date, an
 * amount and a unit string. toString prints only the amounts and units, and compareTo treats every
 * pair as equal.
 */
package com.syveno.accountlogic.entity;

import java.util.Date;

public class UsageTotals implements Comparable {
    private Date mediaLastupdate;
    private int mediaTotalAmount;
    private String mediaAmountUnit;
    private Date inkLastupdate;
    private int inkTotalAmount;
    private String inkAmountUnit;
    
    /**
     * Starts both dates at the epoch and both amounts at zero; the media unit starts as "unknown"
     * while ink starts as "ml".
     */
    public UsageTotals() {
        mediaLastupdate = new Date(0);
        mediaTotalAmount = 0;
        mediaAmountUnit = "unknown";
        inkLastupdate = new Date(0);
        inkTotalAmount = 0;
        inkAmountUnit = "ml";
        
    }
    
    public Date getMediaLastupdate() {
        return mediaLastupdate;
    }
    
    /**
     * Stores the given reference as is; a null is accepted and then returned by the getter.
     */
    public void setMediaLastupdate(Date mediaLastupdate) {
        this.mediaLastupdate = mediaLastupdate;
    }
    
    public int getMediaTotalAmount() {
        return mediaTotalAmount;
    }
    
    public void setMediaTotalAmount(int mediaTotalAmount) {
        this.mediaTotalAmount = mediaTotalAmount;
    }
    
    public String getMediaAmountUnit() {
        return mediaAmountUnit;
    }
    
    public void setMediaAmountUnit(String mediaAmountUnit) {
        this.mediaAmountUnit = mediaAmountUnit;
    }
    
    public Date getInkLastupdate() {
        return inkLastupdate;
    }
    
    public void setInkLastupdate(Date inkLastupdate) {
        this.inkLastupdate = inkLastupdate;
    }
    
    public int getInkTotalAmount() {
        return inkTotalAmount;
    }
    
    public void setInkTotalAmount(int inkTotalAmount) {
        this.inkTotalAmount = inkTotalAmount;
    }
    
    public String getInkAmountUnit() {
        return inkAmountUnit;
    }
    
    public void setInkAmountUnit(String inkAmountUnit) {
        this.inkAmountUnit = inkAmountUnit;
    }
    
    /**
     * The two last-update dates are left out of this text.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        
        buf.append("PrintedMedia {\n");
        buf.append(" totalAmount = " + mediaTotalAmount + ",\n");
        buf.append(" amountUnit = " + mediaAmountUnit + "\n");
        buf.append("}\n");

        buf.append("Ink {\n");
        buf.append(" totalAmount = " + inkTotalAmount + ",\n");
        buf.append(" amountUnit = " + inkAmountUnit + "\n");
        buf.append("}\n");

        return buf.toString();
    }

	/**
	 * Returns 0 for any argument, including null or an object of another type, so a stable sort
	 * keeps the incoming order.
	 */
	public int compareTo(Object obj) {
		return 0;
	}
}
