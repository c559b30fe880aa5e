/*
 * Gives an upgrade run its root path strings, application code, upgrade file name, and logging at
 * four levels.
 */
package com.syveno.accountlogic.boundary.upgrade;

public interface UpgradeContext
{

    String getAppRoot();
    
    String getAppCode();
    
    String getWebRoot();

    String getMetaRoot();

    String getUpgradeFile();

    void logDebug(String message);

    void logInfo(String message);

    void logWarning(String message);

    void logError(String message);
}
