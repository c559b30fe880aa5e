package com.syveno.accountlogic.control.style;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StyleTest {
    // the controller stand-in's model takes the ocean style, which every page test renders
    @Test
    public void theVanillaStylePutsItsFolderBeforeTheFileName() {
        assertEquals("/vanilla/about.xsl", new VanillaStyle().getStylesheet("/about.xsl"));
    }
}
