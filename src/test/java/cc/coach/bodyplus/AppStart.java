/*
 * Drives the app's first two screens under Robolectric. A static initializer starts the backend
 * replacement and stores its address in a system property before the test runs. The single test
 * builds the launcher activity, taps its enter button and then builds the activity that tap
 * started, passing each screen to show. show prints the view tree through the recursive print and,
 * on x86-64 hosts only, renders the decor view into a PNG under target.
 */
package cc.coach.bodyplus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.coach.bodyplus.di.module.BaseApiModule;
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start: does the host's part as a user would. Starts the backend replacement, lets
 * Robolectric build App and the launcher activity from the launcher intent, grants the
 * permissions the splash asks for, prints the screen's views (and writes a PNG where the machine
 * can draw), presses the enter button and does the same for the next screen.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static {
        // Set in the static initializer so the address is in place before the test method runs,
        // and so before any screen makes a request.
        System.setProperty(BaseApiModule.BASE_URL_PROPERTY, Backend.start());
    }

    @Test
    public void start() throws Exception {
        // On a device the UI thread is named "main"; the app's ToastUtil checks that name.
        Thread.currentThread().setName("main");
        // Granting on the application's shadow makes the permission checks of every activity pass,
        // so the flow below never stops at a permission dialog.
        Shadows.shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent launcher = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        Activity splash = Robolectric.buildActivity(KtSplashActivity.class, launcher).setup().get();
        // Moves the main looper's clock three seconds ahead so that work the splash posted with a
        // delay runs before the screen is printed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        show(splash, "splash");

        splash.findViewById(R.id.bt_in).performClick();
        ShadowLooper.idleMainLooper();
        // The tap only records the intent; Robolectric does not open the next activity, so it is
        // built here from that intent.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // The component's class name is loaded and narrowed to an Activity class; if the tap
        // started nothing, next is null and this line throws.
        Activity choice = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show(choice, "next");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== screen " + name + ": " + activity.getClass().getName());
        print(root, 0);
        // Native drawing is tried only on x86-64 hosts; on other hosts the printed view tree is
        // the whole output.
        if (!"amd64".equals(System.getProperty("os.arch")) && !"x86_64".equals(System.getProperty("os.arch"))) {
            System.out.println("(no PNG: this machine can't draw natively)");
            return;
        }
        // A window that was never laid out reports width 0, so it is laid out at 720x1280 first;
        // createBitmap rejects a zero size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getAbsolutePath());
    }

    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that are not resource names, such as
                // generated ones; the name is then left out.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
            }
        }
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        // VISIBLE adds nothing; any other state is marked as gone or invisible.
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
