package cc.coach.bodyplus.widget.dialog;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs posted work on the main thread, for UI calls made from worker threads.
 */
public class Poster extends Handler {
    private static Poster instance;

    private Poster() {
        super(Looper.getMainLooper());
    }

    public static synchronized Poster getInstance() {
        if (instance == null) {
            instance = new Poster();
        }
        return instance;
    }
}
