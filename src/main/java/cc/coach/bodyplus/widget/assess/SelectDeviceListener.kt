/*
 * Callback through which a chosen DeviceInfo is handed back to the caller.
 */
package cc.coach.bodyplus.widget.assess

import cc.bodyplus.sdk.ble.utils.DeviceInfo

interface SelectDeviceListener {
    fun onSelectCallBack(deviceInfo : DeviceInfo)
}
