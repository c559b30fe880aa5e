package com.syveno.upgradeaccountconsole.logdata;

/**
 * Data structure for Digester.
 *
 * @stereotype metadata from digester
 */
public class XAbortedPageData extends XOutputPageData {
}
