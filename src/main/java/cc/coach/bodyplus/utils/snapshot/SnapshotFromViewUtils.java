/*
 * Captures a view's on-screen pixels into a Bitmap and reports the result through
 * SnapshotListener. snapshot runs the work on a new thread. On Android O and later, shot copies
 * the view's region of the window with PixelCopy; earlier versions fall back to the view's drawing
 * cache on the main thread. Exceptions from shot are posted to the main thread as onFail.
 */
package cc.coach.bodyplus.utils.snapshot;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

public class SnapshotFromViewUtils {

    public static void snapshot(final Window window, final View view, final SnapshotListener listener) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        shot(window, view, listener);
                    } catch (Exception e) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail();
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            // Reached only if the thread cannot be started, so onFail then runs on the caller's
            // thread.
            listener.onFail();
        }
    }

    private static void shot(final Window window, final View view, final SnapshotListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A view that is not yet laid out has zero width or height, which makes createBitmap
            // throw; snapshot's catch turns that into onFail.
            final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888, true);
            int[] location = new int[2];
            view.getLocationInWindow(location);
            PixelCopy.OnPixelCopyFinishedListener onPixelCopyFinishedListener = new PixelCopy.OnPixelCopyFinishedListener() {

                @Override
                public void onPixelCopyFinished(int copyResult) {
                    // 0 is PixelCopy.SUCCESS; any other result code reports onFail.
                    if (copyResult == 0) {
                        listener.onSucceed(bitmap);

                    } else {
                        listener.onFail();
                    }
                }
            };
            final Handler handler = new Handler(Looper.getMainLooper());
            // The source Rect is the view's box in window coordinates: a 100x50 view at (10,20)
            // gives (10,20,110,70). The callback runs on the main looper.
            PixelCopy.request(
                    window,
                    new Rect(
                            location[0],
                            location[1],
                            location[0] + view.getWidth(),
                            location[1] + view.getHeight()),
                    bitmap,
                    onPixelCopyFinishedListener,
                    handler);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.setDrawingCacheEnabled(true);
                    listener.onSucceed(view.getDrawingCache());
                }
            });
        }

    }
}
