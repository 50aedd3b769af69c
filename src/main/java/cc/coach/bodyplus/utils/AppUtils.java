package cc.coach.bodyplus.utils;

/**
 * Process-wide start state. appStatus stays -1 until KtSplashActivity has run in this process and
 * set it to 2; BaseActivity relaunches through the splash while it is -1, which is the case after
 * the system recreated a screen in a fresh process.
 */
public class AppUtils {
    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 2;

    private static AppUtils instance;

    private int appStatus = STATUS_FORCE_KILLED;

    private AppUtils() {
    }

    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
