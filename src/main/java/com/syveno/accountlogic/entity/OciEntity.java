/*
 * Base for entities backed by an attribute map, where one map entry chosen by primaryKey gives
 * identity for equals, hashCode and toString. The map is stored by reference, so updateProperty
 * and the caller's map see the same changes. Typed getters default missing values, and the static
 * filter selects entities whose entry equals a given value.
 */
package com.syveno.accountlogic.entity;

import com.syveno.accounting.util.DateUtils;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class OciEntity {

    protected Map data;

    private Object primaryKey;

    public OciEntity(Object primaryKey, Map data) {
        if (data == null)
            throw new IllegalArgumentException("data == null");
        this.primaryKey = primaryKey;
        this.data = data;
    }

    protected int getIntValue(Object key) {
        Integer value = (Integer)data.get(key);
        // Absent entries read as 0; a non-Integer value throws ClassCastException.
        return value != null ? value.intValue() : 0;
    }

    protected String getStringValue(Object key) {
        return (String)data.get(key);
    }

    public Date getDateValue(Object key) {
        try {
            // A ParseException yields null instead of propagating.
            return DateUtils.parseOciDate(getStringValue(key));
        } catch (ParseException e) {
            return null;
        }
    }

    public int hashCode() {
        // Throws NullPointerException when the primary-key entry is absent.
        return data.get(primaryKey).hashCode();    // Use primary key
    }

    public boolean equals(Object other) {        // Primary key based
        if (other == null)
            return false;
        if (other == this)
            return true;
        // Requires the exact same runtime class, so instances of different classes never compare
        // equal even with the same key value.
        if (other.getClass() == getClass()) {
            OciEntity entity = (OciEntity)other;
            return data.get(primaryKey).equals(entity.data.get(primaryKey));
        }
        return false;
    }

    public String toString() {
        String classname = getClass().getName();
        // Keeps the simple name after the last dot, giving for example Job[42].
        int index = classname.lastIndexOf('.');
        if (index >= 0)
            classname = classname.substring(index+1);

        StringBuffer buf = new StringBuffer();
        buf.append(classname);
        buf.append('[');
        buf.append(data.get(primaryKey));
        buf.append(']');
        return new String(buf);
    }

    public static List filter(Collection entities, Object filterKey, Object filterValue) {
        if (entities == null)
            throw new IllegalArgumentException("entities == null");
        if (filterKey == null)
            throw new IllegalArgumentException("filterKey == null");
        if (filterValue == null)
            throw new IllegalArgumentException("filterValue == null");
        List result = new ArrayList();
        for (Iterator iterator = entities.iterator(); iterator.hasNext(); ) {
            OciEntity entity = (OciEntity)iterator.next();
            // Comparison runs filterValue.equals(value), so entities lacking the key never match;
            // matches keep iteration order.
            Object value = entity.data.get(filterKey);
            if (filterValue.equals(value))
                result.add(entity);
        }
        return result;
    }

    public void updateProperty(Integer key, Object parm) {
        data.put(key, parm);
    }

    public Object getProperty(Integer key) {
        return data.get(key);
    }

    protected static Integer key(String name) {
        try {
            return new Integer(OciConstants.getIntConstant(name));
        } catch (OciException e) {
            // Converts the checked exception into an unchecked one carrying only its message,
            // which lets static key fields call this.
            throw new RuntimeException(e.getMessage());
        }
    }

}
