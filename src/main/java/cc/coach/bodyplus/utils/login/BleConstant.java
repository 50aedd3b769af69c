package cc.coach.bodyplus.utils.login;

import cc.coach.bodyplus.constant.BaseConfig;

/**
 * Constants of the heart-rate core's firmware update.
 */
public interface BleConstant {
    /** Folder of the downloaded firmware packages. */
    String UPDATE_PATH = BaseConfig.Companion.getBODYPLUS_PATH() + "/ble/update";
}
