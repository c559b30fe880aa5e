package com.syveno.accountlogic.control.style;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StyleTest {
    @Test
    public void eachStylePutsItsFolderBeforeTheFileName() {
        assertEquals("/vanilla/about.xsl", new VanillaStyle().getStylesheet("/about.xsl"));
        assertEquals("css/ocean/main.css", new OceanStyle().getStylesheet("css/main.css"));
        assertEquals("/ocean/login.xsl", new OceanStyle().getStylesheet("login.xsl"));
    }
}
