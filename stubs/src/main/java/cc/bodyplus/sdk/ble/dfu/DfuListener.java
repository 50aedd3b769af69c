/*
 * Stand-in for the sensor maker's BLE "core" SDK (not available; a device SDK): the app's listener for
 * a core's firmware update (DFU). Written from the app's calls.
 */
package cc.bodyplus.sdk.ble.dfu;

import cc.bodyplus.sdk.ble.utils.DeviceInfo;

public interface DfuListener {
    /** type 0: an update the user sees (with progress) has started on the core described by info. */
    void onStart(int type, DeviceInfo info);

    void onSucceed();

    void onError();

    void onBleOff();

    void onProgress(int percent);
}
