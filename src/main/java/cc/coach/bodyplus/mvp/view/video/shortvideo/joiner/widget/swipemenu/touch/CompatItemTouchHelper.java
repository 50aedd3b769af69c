package cc.coach.bodyplus.mvp.view.video.shortvideo.joiner.widget.swipemenu.touch;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * <p>可以设置 拖动和滑动 的 ItemTouchHelper.</p>
 *
 */
public class CompatItemTouchHelper extends ItemTouchHelper {

    /**
     * 设置Call回调。
     */
    private Callback mTouchCallback;

    /**
     * 为{@link CompatItemTouchHelper}设置Callback.
     *
     * @param callback Callback。
     */
    public CompatItemTouchHelper(Callback callback) {
        super(callback);
        // Keeps the callback given to the superclass, so that getCallback returns that same
        // instance.
        this.mTouchCallback = callback;
    }

    /**
     * 获取当前CompatItemTouchHelper设置的callback。
     *
     * @return touch Callback。
     */
    public ItemTouchHelper.Callback getCallback() {
        return mTouchCallback;
    }
}
