package com.syveno.accountlogic.entity;

import java.util.Date;

/**
 *This class corresponds a ink entity
 */
public class InkEntity implements Comparable
{
    /**
     * The id of the node
     */
    private String id;

    /**
     * The time of last update time
     */
    private Date lastupdate;

    /**
     * The unit used for ink measurement, ml for milliliters %.
     */
    private String unit;

    /**
     * total consumed ink units
     */
    private int systemtotal;

    /**
     * The unit of the ink level in the tank, ml for milliliters %.
     */
    private String tanklevelunit;

    /**
     * The amount of ink left in the machine.
     */
    private int tanklevel;

    /**
     * The maximum capacity of the tank in.
     */
    private int tankcapacity;

    /**
     * The counterNumber of the ink, used for comparing.
     */
    private int counterNumber;

    /**
     * These start values mark the fields as unset; getIdentification returns "NA" while any of
     * them is unchanged.
     */
    private int modelNumber = -2;
    private int serialNumber = 1000000000;
    private int present = -1;
	
	public InkEntity()
	{
		this.id = "unknown";
		// Epoch start serves as the update time until a real one is set.
		this.lastupdate = new Date(0);
		this.unit = "ml";
		this.systemtotal = 0;
		this.tanklevelunit = "percentage";
		this.tanklevel = -1;
		this.tankcapacity = -1;
	}

	public String getIdentification()
    {
        StringBuilder identification = new StringBuilder("");
        if  ( ((-2 == modelNumber) || (1000000000 == serialNumber) || (-1 == present)))
        {
            return "NA";
        }

        // Low 8 bits as two lowercase hex digits: model 5 gives "05", model 171 gives "ab" once
        // the extra leading zero of "0ab" is dropped.
        String tempstring = "0"+Integer.toHexString( modelNumber & 0xff);
        if (tempstring.length()>2)
        {
            tempstring = tempstring.substring(1);
        }
        identification.append(tempstring);

        identification.append("-");

        // Low 28 bits padded to 7 hex digits and upper-cased: serial 6699 gives "0001A2B", so
        // model 5 with serial 6699 yields "05-0001A2B".
        tempstring = "000000"+Integer.toHexString( serialNumber & 0xFFFFFFF);
        if (tempstring.length()>7)
        {
            tempstring = tempstring.substring(tempstring.length()-7);
        }
        identification.append(tempstring.toUpperCase());
        
        return identification.toString();
    }
    public int getModelNumber()
    {
        return modelNumber;
    }
    public void setModelNumber(int modelNumber)
    {
        this.modelNumber = modelNumber;
    }
    public int getSerialNumber()
    {
        return serialNumber;
    }
    public void setSerialNumber(int serialNumber)
    {
        this.serialNumber = serialNumber;
    }
    public int getPresent()
    {
        return present;
    }
    public void setPresent(int present)
    {
        this.present = present;
    }

    /**
     *Get the counterNumber
     *@return the counterNumber
     */
    public int getCounterNumber()
    {
        return counterNumber;
    }
    
    /**
     *Set the counterNumber
     *@param counterNumber the counterNumber
     */
    public void setCounterNumber(int counterNumber)
    {
        this.counterNumber = counterNumber;
    }
    
    /**
     *Get the tanklevel
     *@return the tanklevel
     */
    public int getTanklevel()
    {
        return tanklevel;
    }
    
    /**
     *Set the tanklevel
     *@param tanklevel the tanklevel
     */
    public void setTanklevel(int tanklevel)
    {
        this.tanklevel = tanklevel;
    }
    
    /**
     *Get the tankcapacity
     *@return the tankcapacity
     */
    public int getTankcapacity()
    {
        return tankcapacity;
    }
    
    /**
     *Set the tankcapacity
     *@param tankcapacity the tankcapacity
     */
    public void setTankcapacity(int tankcapacity)
    {
        this.tankcapacity = tankcapacity;
    }
    
    /**
     *Get the id
     *@return the id
     */
    public String getId()
    {
        return id;
    }

    /**
     *Set the id
     *@param id the id
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     *Get the lastupdate
     *@return the lastupdate
     */
    public Date getLastupdate()
    {
        return lastupdate;
    }

    /**
     *Set the lastupdate
     *@param lastupdate the lastupdate
     */
    public void setLastupdate(Date lastupdate)
    {
        this.lastupdate = lastupdate;
    }

    /**
     *Get the systemtotal
     *@return the systemtotal
     */
    public int getSystemtotal()
    {
        return systemtotal;
    }

    /**
     *Set the systemtotal
     *@param systemtotal the systemtotal
     */
    public void setSystemtotal(int systemtotal)
    {
        this.systemtotal = systemtotal;
    }

    /**
     *Get the tanklevelunit
     *@return the tanklevelunit
     */
    public String getTanklevelunit()
    {
        return tanklevelunit;
    }

    /**
     *Set the tanklevelunit
     *@param tanklevelunit the tanklevelunit
     */
    public void setTanklevelunit(String tanklevelunit)
    {
        this.tanklevelunit = tanklevelunit;
    }

    /**
     *Get the unit
     *@return the unit
     */
    public String getUnit()
    {
        return unit;
    }

    /**
     *Set the unit
     *@param unit the unit
     */
    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    /**
     * @return a textual representation of this object
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("InkEntity {\n");
        // Only id and counterNumber are printed.
        buf.append(" id = " + id + ",\n");
        buf.append(" counterNumber = " + counterNumber + "\n");
        buf.append("}\n");

        return buf.toString();
    }

    /**
     * This method is implemented to return the compare result.
     *
     * @param obj the objects to compare.
     * @return the comparison of the counter numbers
     */
    public int compareTo(Object obj)
    {
        // Ordering uses counterNumber alone; an argument that is not an InkEntity throws
        // ClassCastException.
        InkEntity other = (InkEntity) obj;
        // Compared with < and > rather than subtraction, which could overflow for values far
        // apart.
        if (this.counterNumber < other.getCounterNumber())
        {
            return -1;
        }
        else if (this.counterNumber > other.getCounterNumber())
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }
}
