/*
 * Sets up process-wide state when the process starts: the screen size, the Dagger
 * BaseApiComponent, a greenDAO session on "bodyplus-coach.db", the login flag, and activity
 * lifecycle callbacks, then starts CheckFileService. The static getters hand out what onCreate
 * stored, so they return null until it has run. The lifecycle callbacks count started activities
 * to raise onFront and onBack on the registered status listener, and they drop destroyed
 * activities from the login-flow stack. Listeners registered with regeditAction receive events
 * sent through execCallBack.
 */
package cc.coach.bodyplus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.component.base.DaggerBaseApiComponent;
import cc.coach.bodyplus.di.module.BaseApiModule;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.mvp.view.subject.service.CheckFileService;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.BPDfuListener;
import cc.coach.bodyplus.utils.greendao.DaoMaster;
import cc.coach.bodyplus.utils.greendao.DaoSession;
import cc.coach.bodyplus.utils.train.proxy.receiver.AppForeBackgroundListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: process-wide singleton, the Dagger base component, the greenDAO session, the
 * app-wide event listeners, the login-flow activity stack and foreground/background tracking.
 */
public class App extends Application {

    /**
     * Taken once from the display metrics in onCreate, so both values reflect the orientation at
     * that moment and are 0 before it.
     */
    public static int PHONE_WIDTH;
    public static int PHONE_HEIGHT;
    /** True while a saved login exists; refreshed whenever an activity is created. */
    public static boolean isUserLogin;

    /**
     * Assigned first in onCreate. getContext() dereferences it, so calling that earlier throws
     * NullPointerException.
     */
    private static App instance;
    private static BaseApiComponent baseApiComponent;
    private static DaoSession daoSession;
    /**
     * Static and shared by the whole process. It holds only activities passed to
     * addActivityToStack, and each one appears at most once.
     */
    private static final List<Activity> activityStack = new ArrayList<>();

    /**
     * Kept in registration order. regeditAction rejects a listener already present by equals, so
     * each listener is called once per event.
     */
    private final List<Action> actions = new ArrayList<>();
    private final BPDfuListener bpDfuListener = new BPDfuListener();
    /**
     * Whatever setActivity last received. It is null until the first call.
     */
    private BaseActivity<?> activity;
    private AppForeBackgroundListener.OnAppStatusListener appStatusListener;
    /**
     * Number of activities between onStart and onStop. For example, A starts (1, onFront fires); A
     * opens B, B starts (2) and A stops (1), so no event fires; B stops (0, onBack fires).
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        PHONE_WIDTH = metrics.widthPixels;
        PHONE_HEIGHT = metrics.heightPixels;
        baseApiComponent = DaggerBaseApiComponent.builder().baseApiModule(new BaseApiModule()).build();
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version rises,
        // so locally stored rows do not survive such an upgrade.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "bodyplus-coach.db").getWritableDb()).newSession();
        // Read here and again in every onActivityCreated, so a login or logout becomes visible to
        // the next screen that is created.
        isUserLogin = UserPrefHelperUtils.Companion.getInstance().getAppIsLogin();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                isUserLogin = UserPrefHelperUtils.Companion.getInstance().getAppIsLogin();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old count with 0. The count keeps changing even
                // while no listener is set, so a listener attached later still sees correct
                // transitions.
                if (startedActivities++ == 0 && appStatusListener != null) {
                    appStatusListener.onFront();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement fires only when the last started activity stops.
                if (--startedActivities == 0 && appStatusListener != null) {
                    appStatusListener.onBack();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing an activity that was never added leaves the list unchanged.
                activityStack.remove(activity);
            }
        });
        startService(new Intent(this, CheckFileService.class));
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static BaseApiComponent getBaseApiComponent() {
        return baseApiComponent;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    /** Sends an app-wide event to every registered listener. */
    public void execCallBack(int which, Object extra) {
        // Iterating a copy lets a listener register or remove listeners inside its callback
        // without ConcurrentModificationException. A listener added during the loop is first
        // called on the next event.
        for (Action action : new ArrayList<>(actions)) {
            action.callBack(which, extra);
        }
    }

    public void regeditAction(Action action) {
        if (!actions.contains(action)) {
            actions.add(action);
        }
    }

    public void removeAction(Action action) {
        actions.remove(action);
    }

    public static void addActivityToStack(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /** Finishes the remembered login-flow activities; the caller too only when finishSelf is set. */
    public static void finishAllActivitiesFromStack(Activity caller, boolean finishSelf) {
        // The loop works on a copy because it removes from the stack. With finishSelf false, a
        // caller held in the stack stays in it, unfinished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != caller || finishSelf) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public BPDfuListener getBpDfuListener() {
        return bpDfuListener;
    }

    public void setActivity(BaseActivity<?> activity) {
        this.activity = activity;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void setAppForeBackgroundStatusListener(AppForeBackgroundListener.OnAppStatusListener listener) {
        this.appStatusListener = listener;
    }

    /** Ends the process after the caller has finished its screens. */
    public void exitJVM() {
        // finish() only queues each close, and the process is killed right after, so the onDestroy
        // callbacks of those screens may never run.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
