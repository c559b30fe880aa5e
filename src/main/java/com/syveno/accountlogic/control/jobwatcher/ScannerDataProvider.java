package com.syveno.accountlogic.control.jobwatcher;

import java.util.Map;

/**
 * Gives the account data that is current for the copy and scan jobs of a host.
 */
public interface ScannerDataProvider {
    Map getDataForHost(String hostname);
}
