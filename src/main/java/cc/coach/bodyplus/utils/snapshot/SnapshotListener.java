/*
 * Callback pair for a snapshot: the captured Bitmap, or failure.
 */
package cc.coach.bodyplus.utils.snapshot;

import android.graphics.Bitmap;

public interface SnapshotListener{

    void onFail();

    void onSucceed(Bitmap bitmap);
}
