/*
 * Collects identification data from a device over an OCI SessionR2. It finds the system and
 * controller devices by type, asks each for a fixed list of settings, and files the returned
 * strings into a new IdentificationInfo as system or controller items. The TCP/IP address of
 * network card 1 is added as a system item, but only when a system device was found. Each
 * getDevice call sends a count query and then a type lookup, so one getIdentificationInfo call
 * sends up to seven commands. getIdentificationInfo is synchronized because it writes the
 * systemDevice and controllerDevice fields, which are shared across calls.
 */
package com.syveno.accountlogic.control.content;

import com.syveno.accountlogic.boundary.oci.GetDeviceCount;
import com.syveno.accountlogic.boundary.oci.GetDeviceInfo;
import com.syveno.accountlogic.boundary.oci.GetDeviceTypeInfo;
import com.syveno.accountlogic.boundary.oci.GetNetworkSetting;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.entity.Device;
import com.syveno.accountlogic.entity.IdentificationInfo;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** IdentificationInfoContent.
 */
public class IdentificationInfoContent {

    /** logger. */
    private Log logger = LogFactory.getLog(getClass());

    /** session to use. */
    private SessionR2 session;

    /** system device. */
    private Device systemDevice;

    /** controller device. */
    private Device controllerDevice;

    /** OCI settings for system. */
    private static final int[] OCI_SYSTEM_SETTINGS = {
        OciConstants.OCI_DEV_SERIAL_NO, OciConstants.OCI_DEV_MODELNAME,
        OciConstants.OCI_SYSTEM_HOSTNAME, OciConstants.OCI_SYSTEM_DESCRIPTION,
        OciConstants.OCI_SYSTEM_LOCATION, OciConstants.OCI_SYSTEM_ADMINISTRATOR
    };

    /** OCI settings for controller. */
    private static final int[] OCI_CONTROLLER_SETTINGS = {
        OciConstants.OCI_DEV_FIRMWAREVERSION
    };

    /** OCI settings for network. */
    private static final int[] OCI_NETWORK_SETTINGS = {
        OciConstants.OCI_TCPIP_ADDRESS
    };

    /** Constructor.
     * @param session_p session.
     */
    public IdentificationInfoContent(final SessionR2 session_p) {
        // The session is only stored here, and every command below runs through it.
        session = session_p;
    }

    /** get IdentificationInfo.
     * @return IdentificationInfo
     * @throws OciException OciException
     */
    public synchronized IdentificationInfo getIdentificationInfo()
        throws OciException {

        // A fresh result is built on each call. Items for a device that cannot be found are not
        // added, so the result may be partly filled or empty.
        IdentificationInfo info = new IdentificationInfo();

        // SystemInfo
        logger.debug("getIdentificationInfo()");

        // ------------------------------------------------------------
        // retrieve system information
        // ------------------------------------------------------------
        systemDevice = getDevice(OciConstants.OCI_DEVTYPE_SYSTEM);
        // A null device means the count was zero or less, or no device of that type exists; the
        // block is then skipped instead of failing.
        if (systemDevice != null) {
            GetDeviceInfo command = new GetDeviceInfo(systemDevice.getId(),
                                                      OCI_SYSTEM_SETTINGS);
            // The cast assumes a Map keyed by Integer setting ids with String values, which is
            // what getStringValue reads; any other result type throws ClassCastException.
            Map settings = (Map) session.execute(command);

            // store System info items
            for (int i = 0; i < OCI_SYSTEM_SETTINGS.length; i++) {
                final int key = OCI_SYSTEM_SETTINGS[i];
                // Each requested id is stored under the same int key, so the six system ids map
                // one to one into the info.
                info.putSystemInfoItem(key,
                                       this.getStringValue(settings, key));
            }
        }

        // ------------------------------------------------------------
        // retrieve controller information
        // ------------------------------------------------------------
        controllerDevice = getDevice(OciConstants.OCI_DEVTYPE_CONTROLLER);
        // The controller is looked up on its own, so a missing system device does not stop the
        // controller items from being added.
        if (controllerDevice != null) {
            GetDeviceInfo command = new GetDeviceInfo(controllerDevice.getId(),
                                                      OCI_CONTROLLER_SETTINGS);
            Map settings = (Map) session.execute(command);

            // store Controller info items
            for (int i = 0; i < OCI_CONTROLLER_SETTINGS.length; i++) {
                final int key = OCI_CONTROLLER_SETTINGS[i];
                info.putControllerInfoItem(key,
                                           this.getStringValue(settings, key));
            }
        }

        // ------------------------------------------------------------
        // Add the network information
        // ------------------------------------------------------------
        if (systemDevice != null) {
            // The command names the card by type and index 1 rather than by a device id, and it
            // requests only the address.
            GetNetworkSetting command = new GetNetworkSetting(OciConstants.OCI_NETWORK_CARD, 1, OCI_NETWORK_SETTINGS);
            Map settings = (Map) session.execute(command);

            // store System info items
            for (int i = 0; i < OCI_NETWORK_SETTINGS.length; i++) {
                final int key = OCI_NETWORK_SETTINGS[i];
                // The address is filed with the system items, next to the hostname and location.
                info.putSystemInfoItem(key,
                                       this.getStringValue(settings, key));
            }
        }
        
        return info;
    }

    /** get device with specified type.
     * @param ociDeviceType_p type
     * @return Device
     * @throws OciException OciException
     */
    private Device getDevice(final int ociDeviceType_p)
        throws OciException {

        // The count is queried again for every type lookup and is then passed to GetDeviceTypeInfo
        // together with the type.
        int deviceCount = this.getDeviceCount();
        logger.debug("getDeviceCount() returned " + deviceCount);
        // A zero or negative count is logged as an error and yields null instead of an exception.
        if (deviceCount <= 0) {
            logger.error("GetDeviceCount() returned " + deviceCount);
            return null;
        }

        GetDeviceTypeInfo command =
            new GetDeviceTypeInfo(ociDeviceType_p, deviceCount);
        int[] deviceIds = (int[]) session.execute(command);

        // An empty id array also yields null, so callers see no difference from a zero count.
        if (deviceIds.length <= 0) {
            logger.error("GetDeviceTypeInfo("
                         + ociDeviceType_p + ",...): no device found");
            return null;
        }

        // When several devices share the type, only the first id is used.
        Device device = new Device(deviceIds[0], ociDeviceType_p);
        logger.debug("getDevice() created Device: id="
                     + device.getId()
                     + "; type="
                     + device.getType());

        return device;
    }

    /** get device count.
     * @return int
     * @throws OciException OciException
     */
    private int getDeviceCount()
        throws OciException {

        GetDeviceCount command = new GetDeviceCount();
        // The result is unboxed without a null check, so a null result throws
        // NullPointerException.
        Integer deviceCount = (Integer) session.execute(command);

        return deviceCount.intValue();
    }

    /** retrieve value from map.
     * @param map_p map
     * @param key_p key
     * @return value
     */
    private String getStringValue(final Map map_p, final int key_p) {
        // The int key is boxed to Integer so that it matches the map's keys.
        Integer key = new Integer(key_p);
        String entry = (String) map_p.get(key);
        // The assert fires only when assertions are enabled. Otherwise a missing key returns null
        // to the caller.
        assert entry != null : "Missing key " + key + " in map";

        return entry;
    }

}
