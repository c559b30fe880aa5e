package com.syveno.accounting.control.content;

import java.io.IOException;

import org.w3c.dom.Element;

/**
 * Adds the values an enumeration field offers to that field's element of the dialog document, as
 * <code>&lt;option id caption selected/&gt;</code> elements.
 */
public class EnumProcessor {
    private final Element field;

    public EnumProcessor(Element field) {
        this.field = field;
    }

    public void createEmptyEnumValueElement(boolean selected) throws IOException {
        createEnumValueElement("", "", selected);
    }

    public void createEnumValueElement(String id, String caption, boolean selected) throws IOException {
        Element option = field.getOwnerDocument().createElement("option");
        option.setAttribute("id", id);
        option.setAttribute("caption", caption);
        option.setAttribute("selected", String.valueOf(selected));
        field.appendChild(option);
    }
}
