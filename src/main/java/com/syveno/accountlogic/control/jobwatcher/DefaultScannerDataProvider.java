package com.syveno.accountlogic.control.jobwatcher;

import com.syveno.accountlogic.entity.CopyscanCurrentAccountFields;

import java.util.Map;

/**
 * Provides the current copy count data of a host.
 */
public class DefaultScannerDataProvider implements ScannerDataProvider {

    /**
     * Delegates to CopyscanCurrentAccountFields, passing the hostname unchanged.
     */
    public Map getDataForHost(String hostname) {
        return CopyscanCurrentAccountFields.getFields(hostname);
    }

}
