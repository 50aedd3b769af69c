/*
 * Drives the running-session screen through Robolectric against the stub backend, checking the
 * operation records its data proxy keeps, and tests the heart-rate trace filter on its own. Each
 * test logs in and replaces RxJava's computation scheduler with a manual clock. It also runs io
 * work in place, so the session's one-second timer advances only through tick. startSession builds
 * the screen on top of a stopped host, optionally after binding a core, and records and record
 * read the screen's private record list by reflection. tearDown undoes shared state: the BLE
 * singleton, the selected device and the Rx hooks.
 */
package cc.coach.bodyplus.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainAutoSportActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.BindDeviceActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.train.proxy.BPHeartRateTraceHelper;
import cc.coach.bodyplus.utils.train.proxy.ProcessDataOperationProxy;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationRecordBean;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The data proxy of a running session (the free session screen builds it) and the heart-rate trace filter. */
@RunWith(RobolectricTestRunner.class)
public class SessionDataProxyTest {

    /** The session's one-second timer (Observable.interval) runs on this clock. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Set by startSession; it stays null in the trace-filter test, which builds no screen, so
     * tearDown has to check it.
     */
    private ActivityController<PersonalTrainAutoSportActivity> controller;

    @Before
    public void setUp() {
        TestSession.startBackend();
        TestSession.login();
        // Every computation scheduler request gets the same manual clock, so interval emissions
        // happen only when tick advances it; io work runs on the calling thread at once.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Some tests destroy the screen themselves, so only a screen that is still alive is taken
        // down here.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // The BLE manager and the device cache are singletons that outlive the test, so the bound
        // core and selected device are cleared before the next test; reset then puts the default
        // schedulers back.
        BleConnectionManger.getInstance().disconnect();
        CacheRef.getInstance().setSelectDeviceInfo(null);
        RxJavaPlugins.reset();
    }

    /**
     * The free session, as SubjectCourseActivity starts it for a student without a booking today,
     * after binding a core on BindDeviceActivity if withCore; the host stays below it, stopped.
     */
    private PersonalTrainAutoSportActivity startSession(boolean withCore) {
        ActivityController<SubjectCourseActivity> host = Robolectric.buildActivity(SubjectCourseActivity.class).setup();
        // Binding happens with the host paused, as when the bind screen covers it: the adapter is
        // switched on, the search gets three seconds to list devices, and the first result is
        // tapped and given two seconds before the bind screen closes and the host resumes.
        if (withCore) {
            host.pause();
            BluetoothAdapter.getDefaultAdapter().enable();
            ActivityController<BindDeviceActivity> bind = Robolectric.buildActivity(BindDeviceActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BindDeviceActivity.class)).setup();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            ((ListView) bind.get().findViewById(R.id.search_result_list)).performItemClick(null, 0, 0);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            bind.pause().stop().destroy();
            host.resume();
        }
        BPStudentModelBean student = new BPStudentModelBean();
        student.setStudentId("2001");
        student.setNickname("李明");
        student.setAge("30");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalTrainAutoSportActivity.class);
        intent.putExtra("student", student);
        controller = Robolectric.buildActivity(PersonalTrainAutoSportActivity.class, intent).setup();
        // Pausing and stopping the host only after the session is set up leaves it below the
        // session, as when the session screen covers it.
        host.pause().stop();
        return controller.get();
    }

    private void tick(int seconds) {
        // Each second moves the Rx clock first, so the timer emits, then runs one second of
        // main-looper work, so whatever the emission posted to the UI has run before the next
        // second.
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T field(Object owner, String name) {
        try {
            // Only fields declared by the object's own runtime class are found, not inherited
            // ones; any reflection failure becomes an AssertionError, so the test fails instead of
            // carrying a null on.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The session's operation records as "type desc", from the given index on. */
    private List<String> records(int from) {
        List<OperationRecordBean> all = field(controller.get(), "operationRecordList");
        // The from index skips earlier records, so a step can assert just what it added; with from
        // equal to the size the result is empty.
        return all.subList(from, all.size()).stream().map(r -> r.type + " " + r.desc).collect(Collectors.toList());
    }

    private OperationRecordBean record(int index) {
        List<OperationRecordBean> all = field(controller.get(), "operationRecordList");
        return all.get(index);
    }

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Running the looper delivers the broadcast to registered receivers before the next step
        // checks the records.
        ShadowLooper.idleMainLooper();
    }

    private static Intent bleState(int state) {
        return new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state);
    }

    @Test
    public void aSessionWithABoundCoreRecordsItsStartPowerSignalReconnectAndEnd() {
        PersonalTrainAutoSportActivity session = startSession(true);
        // A minute of streamed heart rate: the gap check finds readings and records nothing.
        tick(61);
        // After 61 one-second ticks the session is at 01:01; the three records are the start,
        // bound-device and start-battery ones.
        assertEquals(Arrays.asList("2 开始-开启采集指令", "1 绑定状态：有设备。SN: SC10000001，HW：1.0，SW：1.0.0",
                "1 开始电量：86"), records(0));
        assertTrue(((TextView) session.findViewById(R.id.text_heart)).getText().toString().matches("\\d+"));

        // Dropping the singleton's link is seen by the session as a disconnect; its record is
        // stamped 01:01, where the clock stands.
        BleConnectionManger.getInstance().disconnect();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("2 连接断开，断开的状态码：22"), records(3));
        assertEquals("01:01", record(3).offset);
        // Records before the core's first signal reply have 0; later ones carry the last signal.
        assertEquals(0, record(0).rssi);
        assertEquals(-48, record(3).rssi);
        // The session asks for the core the start-class screen saved; it comes back on its base.
        tick(1);
        // After one more second the session has reconnected: the heart field shows the no-data
        // marker and two records follow the disconnect.
        assertEquals("--", ((TextView) session.findViewById(R.id.text_heart)).getText().toString());
        assertEquals(Arrays.asList("2 重连成功，读位置变化", "3 位置变化：底座，发送采集指令"), records(4));

        // Ending takes the over button and then the confirm button of the dialog it raises; the
        // end record is added only after confirm.
        session.findViewById(R.id.text_over).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        assertEquals(Arrays.asList("2 结束-关闭采集指令,结束电量：86"), records(6));
    }

    @Test
    public void heartRateGapsDropOutsRawChannelsAndPositionsAreRecorded() {
        PersonalTrainAutoSportActivity session = startSession(false);
        ProcessDataOperationProxy proxy = field(session, "dataOperationProxy");
        assertEquals(Arrays.asList("2 开始-开启采集指令", "1 绑定状态：无设备。"), records(0));

        // With no core, no readings arrive: after 60 seconds nothing is recorded, and by 121
        // seconds two gap records exist, stamped 01:01 and 02:01, one for each 60-second run
        // without data.
        tick(60);
        assertEquals(2, records(0).size());
        tick(61);
        assertEquals(Arrays.asList("4 数据异常，此前60秒内没收到数据", "4 数据异常，此前60秒内没收到数据"), records(2));
        assertEquals("01:01", record(2).offset);
        assertEquals("02:01", record(3).offset);

        // Electrode drop-outs the core reports: two in a ten-second window pass, three are recorded.
        proxy.bleHeartDataError();
        proxy.bleHeartDataError();
        // These ten ticks close the window that holds the two drop-outs without adding a record;
        // the three that follow are recorded at 121 + 10 + 10 = 141 seconds, shown as 02:21.
        tick(10);
        assertEquals(4, records(0).size());
        for (int i = 0; i < 3; i++) {
            proxy.bleHeartDataError();
        }
        tick(10);
        // Raw channel callbacks and core position changes are recorded at once, without any tick.
        proxy.bleDataCallBack(4, 15);
        proxy.bleDataCallBack(5, 242);
        proxy.bleDataCallBack(6, 245);
        proxy.bleCoreModule((byte) 0x00);
        proxy.bleCoreModule((byte) 0x11);
        proxy.bleCoreModule((byte) 0x01);
        assertEquals(Arrays.asList("3 脱落状态：10秒内-3-次", "5 0xF2 : 242", "5 0xF5 : 245", "3 位置变化：充电座",
                "3 位置变化：独立", "3 位置变化：底座，发送采集指令"), records(4));
        assertEquals("02:21", record(4).offset);

        // Over 120 samples, at least a fifth of them empty (here all): the upload's verification flag is 1.
        Shadows.shadowOf(session).clearNextStartedActivities();
        session.findViewById(R.id.text_over).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        // Started screens were cleared before ending, so this waits for the screen that ending
        // starts; at 141 seconds the session has more than 120 samples, all empty, so the plan
        // stored last carries verification 1.
        TestSession.waitFor(() -> Shadows.shadowOf(session).peekNextStartedActivity() != null);
        List<com.google.gson.JsonObject> plans = Backend.store().table("plans");
        assertEquals("1", plans.get(plans.size() - 1).get("verification").getAsString());
    }

    @Test
    public void phoneAndAppStateIsRecordedWhileTheSessionRuns() throws Exception {
        startSession(false);
        // Each phone event arrives as a system broadcast; the turning-on state adds no record,
        // since the expected list holds only off and on.
        broadcast(bleState(BluetoothAdapter.STATE_OFF));
        broadcast(bleState(BluetoothAdapter.STATE_TURNING_ON));
        broadcast(bleState(BluetoothAdapter.STATE_ON));
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // backgroundService is private to the BLE manager and is read by reflection to see whether
        // the screen's life cycle switched it.
        java.lang.reflect.Field background = BleConnectionManger.class.getDeclaredField("backgroundService");
        background.setAccessible(true);

        // Stopping the screen sets the background flag and records the app going to the
        // background; starting it again clears the flag and records the foreground.
        controller.pause().stop();
        assertTrue(background.getBoolean(BleConnectionManger.getInstance()));
        controller.start().resume();
        assertEquals(false, background.getBoolean(BleConnectionManger.getInstance()));
        assertEquals(Arrays.asList("1 手机蓝牙关", "1 手机蓝牙开", "1 手机锁屏", "1 手机亮屏", "1 手机解锁",
                "1 应用 - 后台", "1 应用 - 前台"), records(2));

        // Once the session is gone, neither the receivers nor the app listener add records.
        controller.pause().stop().destroy();
        // The count is taken after destroy; a screen-off broadcast and a whole life cycle of
        // another screen must leave it unchanged.
        int count = records(0).size();
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Robolectric.buildActivity(SubjectCourseActivity.class).setup().pause().stop().destroy();
        assertEquals(count, records(0).size());
    }

    @Test
    public void heartRateTraceHoldsReadingsUntilALevelIsConfirmedAndFillsGaps() {
        // The helper writes confirmed points into the list it is given, so the list is checked
        // directly.
        ArrayList<Integer> trace = new ArrayList<>();
        BPHeartRateTraceHelper helper = new BPHeartRateTraceHelper(trace);
        for (int hr : new int[]{80, 84, 86}) {
            helper.onTimeHeartRate(hr);
        }
        // 80, 84 and 86 are held back; the fourth reading, 85, confirms the level and releases all
        // four at once.
        assertEquals(0, trace.size());
        helper.onTimeHeartRate(85);
        assertEquals(Arrays.asList(80, 84, 86, 85), trace);
        // A spike and the five readings after it: the spike gives way to the last level.
        for (int hr : new int[]{130, 86, 87, 85, 86, 85}) {
            helper.onTimeHeartRate(hr);
        }
        // A reading of 0 adds one fill point at the last level.
        helper.onTimeHeartRate(0);
        // The 130 spike is replaced by the level 85, the five readings after it pass through, and
        // the zero reading's fill adds a final 85, giving eleven points.
        assertEquals(Arrays.asList(80, 84, 86, 85, 85, 86, 87, 85, 86, 85, 85), trace);

        // The filter logs each step under the tag wsh; entry 10 is the one for the zero reading's
        // fill.
        List<String> log = ShadowLog.getLogsForTag("wsh").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("filterString")).collect(Collectors.toList());
        assertEquals("filterString第1个点 : 80", log.get(0));
        assertEquals("filterString-- 非第一次: 85 -- weight2=85 -- 当前点 距离小: 添加到w2TempList -- "
                + "w1Count < 4计算丢弃W1 -- w2TempList.size() > 4 : 更新到偏移点", log.get(9));
        assertEquals("filterString -- 当前心率为0，补充数：1", log.get(10));
    }
}
