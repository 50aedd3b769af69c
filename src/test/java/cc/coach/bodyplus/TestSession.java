package cc.coach.bodyplus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.coach.bodyplus.di.module.BaseApiModule;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity;
import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.AppUtils;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.LoginUtil;
import cc.coach.bodyplus.utils.SaveLoginDataUtils;
import cc.coach.bodyplus.utils.greendao.PersonalActionDaoMaster;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * What the tests share: the backend replacement, the demo coach's login (through the app's own
 * LoginApi and SaveLoginDataUtils, as after a password login), and waiting for answers.
 */
public final class TestSession {

    public static final String DEMO_EMAIL = "coach@example.com";
    public static final String DEMO_PASSWORD = "123456";

    private TestSession() {
    }

    /** Starts a fresh backend replacement and points the app at it; call before the first screen. */
    public static void startBackend() {
        // On a device the UI thread is named "main"; the app's ToastUtil checks that name.
        Thread.currentThread().setName("main");
        // Each test is a fresh launch that has passed the splash: the app status it sets, and no
        // toast left over from an earlier test.
        AppUtils.getInstance().setAppStatus(AppUtils.STATUS_NORMAL);
        ToastUtil.cancle();
        // ButterKnife re-enables clicks from a posted message; one left over from the last test
        // must not swallow this test's first tap.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // The app's own double-tap guard counts real time; a fresh launch has no last tap.
            java.lang.reflect.Field lastClick = FastClickUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(BaseApiModule.BASE_URL_PROPERTY, Backend.start());
        // Each test is a fresh process: the preferences singletons of the previous test's app would
        // otherwise carry its saved login and days off over, and the action library's cache would
        // write to the previous test's database.
        PreferenceUtils.mInstance = null;
        try {
            java.lang.reflect.Field instance = UserPrefHelperUtils.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            java.lang.reflect.Field actionCache = PersonalActionDaoMaster.class.getDeclaredField("instance");
            actionCache.setAccessible(true);
            actionCache.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the demo coach in with e-mail and password and saves the login as LoginPresenterImpl.emailLogin does. */
    public static UserBean login() {
        LoginApi loginApi = App.getBaseApiComponent().getRetrofit().create(LoginApi.class);
        Map<String, String> params = new HashMap<>();
        params.put("loginSource", "1");
        params.put("username", LoginUtil.encryptString(DEMO_EMAIL));
        params.put("password", LoginUtil.encryptString(DEMO_PASSWORD));
        params.put("loginType", "5");
        UserBean bean = loginApi.toLogin("users?do=login", params).blockingFirst();
        UserPrefHelperUtils.Companion.getInstance().setUserAccount(bean.user.mobile);
        SaveLoginDataUtils.saveLoginData(bean);
        return bean;
    }

    /** The text of the latest toast: ToastUtil keeps one toast and changes the text of its own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_str);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The user opens the app from the launcher with its permissions granted: splash, then Home. */
    public static HomeActivity launchHome() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        KtSplashActivity splash = Robolectric.buildActivity(KtSplashActivity.class, launcher).setup().get();
        waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        return home;
    }

    /** The list inside an xRecyclerView (or the view itself), laid out as on a phone screen. */
    public static RecyclerView list(View view) {
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : null;
        for (int i = 0; list == null && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i) instanceof RecyclerView) {
                list = (RecyclerView) ((ViewGroup) view).getChildAt(i);
            }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Runs what the last tap left queued and returns the screen it started, checked to be the one expected. */
    public static Intent next(Activity activity, Class<?> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of the QR code the image view shows, once the image has loaded. */
    public static String qrCode(ImageView view) {
        waitFor(() -> view.getDrawable() != null && view.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        Bitmap bitmap = ((GlideBitmapDrawable) view.getDrawable().getCurrent()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            throw new AssertionError("no QR code in the image", e);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on the main thread). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }
}
