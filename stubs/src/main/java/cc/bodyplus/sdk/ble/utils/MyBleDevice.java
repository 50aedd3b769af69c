/*
 * Stand-in for the sensor maker's BLE "core" SDK (not available; a device SDK): one core found by a
 * scan, as handed to BleConnectionInterface.reDeviceList. Written from the app's calls.
 */
package cc.bodyplus.sdk.ble.utils;

public class MyBleDevice {
    private final String deviceName;
    private final String macAddress;
    private final int rssi;

    public MyBleDevice(String deviceName, String macAddress, int rssi) {
        this.deviceName = deviceName;
        this.macAddress = macAddress;
        this.rssi = rssi;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /** Signal strength of the advertisement in dBm (negative; closer to 0 is stronger). */
    public int getRssi() {
        return rssi;
    }
}
