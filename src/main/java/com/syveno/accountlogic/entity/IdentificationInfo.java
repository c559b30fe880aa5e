package com.syveno.accountlogic.entity;

import java.util.HashMap;
import java.util.Map;

/**
 *This class corresponds a IdentificationInfo
 */
public class IdentificationInfo implements Comparable
{
    /*
     //This is container to contain the system information
    */
    private Map systemInfoMap = new HashMap();

    /*
     //This is container to contain the printer information
    */
    private Map printerInfoMap = new HashMap();

    /*
     //This is container to contain the scanner information
    */
    private Map scannerInfoMap = new HashMap();

    /*
     //This is container to contain the controller information
    */
    private Map controllerInfoMap = new HashMap();

    /* The class constructor */
    public IdentificationInfo() {}

    /**
     * This is method to fill In the system information
     * @param ociKey :     The int value which represents oci key
     * @param ociValue :   The value
     */
    public void putSystemInfoItem(int ociKey, Object ociValue)
    {
        putInfoItem(systemInfoMap, ociKey, ociValue);
    }

    /**
     * This is method to fill In the printer information
     * @param ociKey :     The int value which represents oci key
     * @param ociValue :   The value
     */
    public void putPrinterInfoItem(int ociKey, Object ociValue)
    {
        putInfoItem(printerInfoMap, ociKey, ociValue);
    }

    /**
     * This is method to fill In the scanner information
     * @param ociKey :     The int value which represents oci key
     * @param ociValue :   The value
     */
    public void putScannerInfoItem(int ociKey, Object ociValue)
    {
        putInfoItem(scannerInfoMap, ociKey, ociValue);
    }

    /**
     * This is method to fill In the controller information
     * @param ociKey :     The int value which represents oci key
     * @param ociValue :   The value
     */
    public void putControllerInfoItem(int ociKey, Object ociValue)
    {
        putInfoItem(controllerInfoMap, ociKey, ociValue);
    }

    /**
     * This is method to fill In the information
     * @param map: the map type
     * @param ociKey :     The int value which represents oci key
     * @param ociValue :   The value
     */
    private void putInfoItem(Map map, int ociKey, Object ociValue)
    {
        Integer key = new Integer(ociKey);
        // Replaces any earlier value for the same key. Each of the four maps is separate, so equal
        // keys do not clash across them.
        map.put(key, ociValue);
    }

    /**
     * This value is method to get the system information
     * @param ociKey :           The oci key
     * @param defaultValue: The default value of oci key
     * @return the value
     */
    public Object getSystemInfoItem(int ociKey, Object defaultValue)
    {
        return getInfoItem(systemInfoMap, ociKey, defaultValue);
    }

    /**
     * This value is method to get the controller information
     * @param ociKey :           The oci key
     * @param defaultValue: The default value of oci key
     * @return the value
     */
    public Object getControllerInfoItem(int ociKey, Object defaultValue)
    {
        return getInfoItem(controllerInfoMap, ociKey, defaultValue);
    }

    /**
     * This value is method to get the PrinterInfoItem.
     * @param ociKey The oci key
     * @param defaultValue The default value
     * @return the PrinterInfoItem
     */
    public Object getPrinterInfoItem(int ociKey, Object defaultValue)
    {
        return getInfoItem(printerInfoMap, ociKey, defaultValue);
    }

    /**
     * This value is method to get the ScannerInfoItem.
     * @param ociKey The oci key
     * @param defaultValue The default value
     * @return the ScannerInfoItem
     */
    public Object getScannerInfoItem(int ociKey, Object defaultValue)
    {
        return getInfoItem(scannerInfoMap, ociKey, defaultValue);
    }

    /**
     * This value is method to get the information map.
     * @param map The information map
     * @param ociKey The oci key
     * @param defaultValue The default value
     * @return the value
     */
    private Object getInfoItem(Map map, int ociKey, Object defaultValue)
    {
        Integer key = new Integer(ociKey);

        Object value = map.get(key);

        // A stored null cannot be told apart from an absent key; both give defaultValue.
        return (value == null) ? defaultValue : value;
    }

    /**
     * @return a textual representation of this object
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("IdentificationInfo {\n");
        // No map contents are printed.
        buf.append("}\n");

        return buf.toString();
    }

    /**
     * This method is implemented to return the compare result.
     *
     * @param obj the objects to compare
     * @return always 0
     */
    public int compareTo(Object obj)
    {
        // An argument that is not an IdentificationInfo throws ClassCastException.
        IdentificationInfo other = (IdentificationInfo) obj;
        // Every instance compares equal, so sorting keeps the input order and a sorted set keeps
        // at most one of them.
        return 0;
    }
}
