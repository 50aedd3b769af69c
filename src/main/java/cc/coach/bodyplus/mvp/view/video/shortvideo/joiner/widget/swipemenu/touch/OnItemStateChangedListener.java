package cc.coach.bodyplus.mvp.view.video.shortvideo.joiner.widget.swipemenu.touch;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>当Item状态改变时的回调。</p>
 *
 */
public interface OnItemStateChangedListener {
    /**
     * Item状态改变。
     *
     * @param actionState {@link OnItemStateChangedListener#ACTION_STATE_IDLE}、
     *                    {@link OnItemStateChangedListener#ACTION_STATE_SWIPE}、
     *                    and {@link OnItemStateChangedListener#ACTION_STATE_DRAG}.
     */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

    /**
     * 达到的标志。
     */
    @IntDef({ACTION_STATE_IDLE, ACTION_STATE_SWIPE, ACTION_STATE_DRAG})
    @Retention(RetentionPolicy.SOURCE)
    @interface ActionStateMode {
    }

    /**
     * Item空闲。
     */
    int ACTION_STATE_IDLE = ItemTouchHelper.ACTION_STATE_IDLE;
    /**
     * Item侧滑。
     */
    int ACTION_STATE_SWIPE = ItemTouchHelper.ACTION_STATE_SWIPE;
    /**
     * Item拖动。
     */
    int ACTION_STATE_DRAG = ItemTouchHelper.ACTION_STATE_DRAG;
}
