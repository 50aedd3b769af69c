/*
 * Stand-in for the sensor maker's BLE "core" SDK (not available; a device SDK): holds the firmware
 * packages the app downloaded; a core that connects with an older firmware is updated from them.
 * Written from the app's calls.
 */
package cc.bodyplus.sdk.ble.dfu;

import java.util.ArrayList;

public class DfuNetConfig {
    private static ArrayList<DfuUpdateInfo> updateInfoList = new ArrayList<>();

    public static void setUpdateInfoList(ArrayList<DfuUpdateInfo> list) {
        updateInfoList = list == null ? new ArrayList<DfuUpdateInfo>() : list;
    }

    public static ArrayList<DfuUpdateInfo> getUpdateInfoList() {
        return updateInfoList;
    }
}
