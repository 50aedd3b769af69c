/*
 * Stand-in for the sensor maker's BLE "core" SDK (not available; a device SDK), written from the
 * app's calls. No radio is used: a search finds a fixed set of stand-in heart-rate cores, connecting
 * to one reports its DeviceInfo and the base it sits on, and a connected core with its ECG channel
 * switched on streams a heart rate (index 3) and a breath rate (index 4) once a second until it is
 * disconnected. Power level, RSSI and rename answer for the connected core. A core whose firmware
 * differs from a downloaded package for its hardware (DfuNetConfig) is updated on connect, with the
 * DfuListener callbacks, before the connection is reported. Every listener callback arrives on the main thread.
 */
package cc.bodyplus.sdk.ble.manger;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import cc.bodyplus.sdk.ble.dfu.DfuListener;
import cc.bodyplus.sdk.ble.dfu.DfuNetConfig;
import cc.bodyplus.sdk.ble.dfu.DfuUpdateInfo;
import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.bodyplus.sdk.ble.utils.MyBleDevice;

public class BleConnectionManger {

    private static final long SCAN_TIME_MS = 2000;
    private static final long CONNECT_TIME_MS = 1000;
    private static final long DATA_INTERVAL_MS = 1000;
    private static final long DFU_STEP_MS = 200;

    private static final int INDEX_HEART_RATE = 3;
    private static final int INDEX_BREATH = 4;
    private static final byte MODULE_BASE = 0x01;
    /** Disconnect status (as Android's GATT reports it) when the app closes the link itself. */
    private static final int STATUS_DISCONNECTED_BY_APP = 22;
    /** Disconnect status when the core closes the link, here to restart after a firmware update. */
    private static final int STATUS_CORE_RESTART = 19;

    private static BleConnectionManger instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final List<BleConnectionInterface> listeners = new ArrayList<>();
    private final List<BleConnectionInterface> dataListeners = new ArrayList<>();
    private final List<Core> cores = Arrays.asList(
            new Core("SC10000001", "Core-0001", "00:00:5E:00:53:01", -48, 86),
            new Core("SC10000002", "Core-0002", "00:00:5E:00:53:02", -63, 64),
            new Core("SC10000003", "Core-0003", "00:00:5E:00:53:03", -77, 35));

    private DfuListener dfuListener;
    private Core connected;
    private Runnable pendingConnect;
    private boolean ecgOn;
    private boolean updating;
    private boolean backgroundService;
    private int heartRate = 72;
    private int breathRate = 16;

    public static synchronized BleConnectionManger getInstance() {
        if (instance == null) {
            instance = new BleConnectionManger();
        }
        return instance;
    }

    public void init(Application app, DfuListener listener) {
        this.dfuListener = listener;
    }

    /**
     * Returns true while the BLE service is still starting. The stand-in has no service to bind, so it
     * is ready as soon as it exists.
     */
    public boolean reInit() {
        return false;
    }

    /** receiveData: whether the listener also gets the data stream (bleDataCallBack). */
    public void addConnectionListener(BleConnectionInterface l, boolean receiveData) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
        if (receiveData && !dataListeners.contains(l)) {
            dataListeners.add(l);
        }
    }

    public void removeConnectionListener(BleConnectionInterface l) {
        listeners.remove(l);
        dataListeners.remove(l);
    }

    /** Scans for a while, then reports the cores in range (a connected core does not advertise). */
    public void searchDevice() {
        handler.removeCallbacks(scanDone);
        handler.postDelayed(scanDone, SCAN_TIME_MS);
    }

    private final Runnable scanDone = new Runnable() {
        @Override
        public void run() {
            ArrayList<MyBleDevice> found = new ArrayList<>();
            for (Core core : cores) {
                if (core != connected) {
                    found.add(new MyBleDevice(core.name, core.mac, core.rssi));
                }
            }
            for (BleConnectionInterface l : copy(listeners)) {
                l.reDeviceList(found);
            }
        }
    };

    public void connectDevice(MyBleDevice device) {
        for (Core core : cores) {
            if (core.mac.equals(device.getMacAddress())) {
                connectLater(core);
            }
        }
    }

    /** Connects again to the core with this serial number, if it is in range. */
    public void autoConnectBle(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        for (Core core : cores) {
            if (core.sn.equals(sn) && core != connected) {
                connectLater(core);
            }
        }
    }

    private void connectLater(final Core core) {
        if (connected != null) {
            disconnect();
        }
        // After the disconnect callbacks, which may themselves ask for a connection.
        cancelPending();
        pendingConnect = new Runnable() {
            @Override
            public void run() {
                pendingConnect = null;
                connected = core;
                if (startUpdateIfNeeded(core)) {
                    // The core reports itself only after the update, when it has restarted.
                    return;
                }
                DeviceInfo info = core.info();
                for (BleConnectionInterface l : copy(listeners)) {
                    l.bleReConnectDevice(info);
                }
                for (BleConnectionInterface l : copy(listeners)) {
                    l.bleCoreModule(MODULE_BASE);
                }
                updateStream();
            }
        };
        handler.postDelayed(pendingConnect, CONNECT_TIME_MS);
    }

    private void cancelPending() {
        if (pendingConnect != null) {
            handler.removeCallbacks(pendingConnect);
            pendingConnect = null;
        }
    }

    public void disconnect() {
        cancelPending();
        if (connected == null) {
            return;
        }
        dropLink(STATUS_DISCONNECTED_BY_APP);
    }

    /** Gives up a pending or open connection to the core. */
    public void cancelBond() {
        disconnect();
    }

    /** Leaves the firmware-update state; the core works normally again. */
    public void normalConnectStatus() {
        updating = false;
        updateStream();
    }

    public void switchEcgChannel(boolean on) {
        ecgOn = on;
        updateStream();
    }

    public void fetchPowerLevel() {
        final Core core = connected;
        if (core == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BleConnectionInterface l : copy(listeners)) {
                    l.blePowerLevel(core.power);
                }
            }
        });
    }

    public void readDeviceRssi() {
        final Core core = connected;
        if (core == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BleConnectionInterface l : copy(listeners)) {
                    l.reRssi(core.rssi, signalLevel(core.rssi));
                }
            }
        });
    }

    public void changeBleName(final String name) {
        final Core core = connected;
        if (core == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                core.name = name;
                for (BleConnectionInterface l : copy(listeners)) {
                    l.reReNameSucceed();
                }
            }
        });
    }

    /**
     * Whether the link is kept up while the app is in the background (a real SDK shows a notification
     * with this icon and title). The stand-in has no service, so it only records the choice.
     */
    public void enableBleSerBackground(int iconResId, String title, boolean enable) {
        backgroundService = enable;
    }

    /** 3 strong, 2 fair, 1 weak. */
    private static int signalLevel(int rssi) {
        if (rssi >= -60) {
            return 3;
        }
        return rssi >= -75 ? 2 : 1;
    }

    private void dropLink(int status) {
        connected = null;
        updateStream();
        for (BleConnectionInterface l : copy(listeners)) {
            l.bleDeviceDisconnect(status);
        }
    }

    private void updateStream() {
        handler.removeCallbacks(dataTick);
        if (connected != null && ecgOn && !updating) {
            handler.postDelayed(dataTick, DATA_INTERVAL_MS);
        }
    }

    private final Runnable dataTick = new Runnable() {
        @Override
        public void run() {
            heartRate = Math.max(60, Math.min(100, heartRate + random.nextInt(5) - 2));
            breathRate = Math.max(12, Math.min(20, breathRate + random.nextInt(3) - 1));
            for (BleConnectionInterface l : copy(dataListeners)) {
                l.bleDataCallBack(INDEX_HEART_RATE, heartRate);
            }
            for (BleConnectionInterface l : copy(dataListeners)) {
                l.bleDataCallBack(INDEX_BREATH, breathRate);
            }
            handler.postDelayed(this, DATA_INTERVAL_MS);
        }
    };

    /** Starts a firmware update when a downloaded package for the core's hardware has another version. */
    private boolean startUpdateIfNeeded(final Core core) {
        if (dfuListener == null) {
            return false;
        }
        for (final DfuUpdateInfo update : DfuNetConfig.getUpdateInfoList()) {
            if (core.hwVn.equals(update.hwVn) && !core.swVn.equals(update.swVn)
                    && update.filePath != null && new File(update.filePath).isFile()) {
                updating = true;
                updateStream();
                dfuListener.onStart(0, core.info());
                handler.postDelayed(new Runnable() {
                    int percent = 0;

                    @Override
                    public void run() {
                        percent += 10;
                        dfuListener.onProgress(percent);
                        if (percent < 100) {
                            handler.postDelayed(this, DFU_STEP_MS);
                            return;
                        }
                        core.swVn = update.swVn;
                        updating = false;
                        dropLink(STATUS_CORE_RESTART);
                        dfuListener.onSucceed();
                    }
                }, DFU_STEP_MS);
                return true;
            }
        }
        return false;
    }

    private static List<BleConnectionInterface> copy(List<BleConnectionInterface> list) {
        return new ArrayList<>(list);
    }

    /** One stand-in core. */
    private static class Core {
        final String sn;
        final String mac;
        final int rssi;
        final byte power;
        final String hwVn = "1.0";
        String swVn = "1.0.0";
        String name;

        Core(String sn, String name, String mac, int rssi, int power) {
            this.sn = sn;
            this.name = name;
            this.mac = mac;
            this.rssi = rssi;
            this.power = (byte) power;
        }

        DeviceInfo info() {
            DeviceInfo info = new DeviceInfo();
            info.sn = sn;
            info.bleName = name;
            info.macAddress = mac;
            info.hwVn = hwVn;
            info.swVn = swVn;
            return info;
        }
    }
}
