/*
 * Stand-in for the sensor maker's BLE "core" SDK (not available; a device SDK): the callbacks a
 * listener of BleConnectionManger receives, all on the main thread. Written from the app's calls.
 */
package cc.bodyplus.sdk.ble.manger;

import java.util.ArrayList;

import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.bodyplus.sdk.ble.utils.MyBleDevice;

public interface BleConnectionInterface {
    /** A data value; index 3 is the heart rate (bpm), 4 the breath rate (per minute). */
    void bleDataCallBack(int index, int value);

    /** The electrodes lost contact, so the heart data is not valid. */
    void bleHeartDataError();

    void blePowerLevel(byte level);

    /** A core is connected (info may be null if the core did not report itself). */
    void bleReConnectDevice(DeviceInfo info);

    void bleDeviceDisconnect(int status);

    /** Result of searchDevice(). */
    void reDeviceList(ArrayList<MyBleDevice> list);

    void reReNameSucceed();

    void reBleStateOn();

    void reOfflineStatus(boolean show);

    /** Where the core sits: 0x00 charging base, 0x01 base (worn), 0x11 standalone. */
    void bleCoreModule(byte type);

    void reRssi(int rssi, int status);
}
