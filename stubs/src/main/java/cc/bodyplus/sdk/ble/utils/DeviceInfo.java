/*
 * Stand-in for the sensor maker's BLE "core" SDK (not available; a device SDK): the information a
 * connected heart-rate core reports about itself. Written from the app's calls.
 */
package cc.bodyplus.sdk.ble.utils;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    public String sn;
    public String bleName;
    public String macAddress;
    public String hwVn;
    public String swVn;
}
