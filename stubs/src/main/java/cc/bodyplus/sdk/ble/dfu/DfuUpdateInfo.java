/*
 * Stand-in for the sensor maker's BLE "core" SDK (not available; a device SDK): one firmware package
 * the app downloaded for a hardware version. Written from the app's calls.
 */
package cc.bodyplus.sdk.ble.dfu;

public class DfuUpdateInfo {
    public String hwVn;
    public String swVn;
    public String log;
    public String firmPackageUrl;
    /** Local path of the downloaded package. */
    public String filePath;
}
