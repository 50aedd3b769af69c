/*
 * Callback contract through which the data proxy reports link loss, Bluetooth returning, module
 * changes and every data value, and asks for the elapsed sport time.
 */
package cc.coach.bodyplus.utils.train.proxy;

import cc.coach.bodyplus.utils.train.proxy.receiver.OnAppStatusHelper;

public interface BleDataProxyListener {
    /**
     * 蓝牙中断：
     */
    void bleDisconnect();

    /**
     * 断连后，又响应蓝牙打开，可以进行重连
     */
    void reBleStateOn();

    /**
     * 蓝牙两个模块间转换
     */
    void bleModuleChange();

    void setOnAppStatusHelper(OnAppStatusHelper onAppStatusHelper);

    void bleHeartBreath(int index, int value);

    int getCurrentSportTime();
}
