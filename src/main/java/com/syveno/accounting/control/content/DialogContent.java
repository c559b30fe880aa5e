package com.syveno.accounting.control.content;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The content of the account data dialog: its fields, their current values, and the values an
 * enumeration field offers.
 */
public abstract class DialogContent {
    protected Log logger = LogFactory.getLog(getClass());
    /** field id to value */
    protected Map fields = new HashMap();
    /** the field whose value the user changed last */
    protected String modifiedField;
    /** the field that gets the focus */
    protected String focusField;

    public void setFields(Map fields) {
        this.fields = fields == null ? new HashMap() : new HashMap(fields);
    }

    public void setModifiedField(String modifiedField) {
        this.modifiedField = modifiedField;
    }

    public void setFocusField(String focusField) {
        this.focusField = focusField;
    }

    /** Clears the values that are not kept from one job to the next. */
    public abstract void clearFields();

    /** @return the fields: <code>&lt;fields&gt;&lt;field id ...&gt;&lt;metadata type/&gt;...</code> */
    public abstract Document getDocument();

    public abstract String getFocusField();

    public abstract String getFieldValue(Map form, String fieldId);

    /** Hands the values an enumeration field offers to the processor. */
    public abstract void processEnumeration(Node fieldNode, EnumProcessor processor, Map form, boolean isDependent)
            throws IOException, TransformerException;
}
