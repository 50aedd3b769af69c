package cc.coach.bodyplus.mvp.view.video.shortvideo.joiner.widget.swipemenu.touch;

import android.support.v7.widget.RecyclerView;

/**
 * <p>在拖拽或者侧滑时，用返回要处理的动作。</p>
 *
 */
public interface OnItemMovementListener {
    /**
     * 返回是否可以拖拽的标志。
     *
     * @param recyclerView  父布局。
     * @param viewHolder    当前viewHolder。
     * @return 返回不为0，即代表支持拖拽，返回0则不支持；如果不支持拖拽，就不会走ItemTouchHelper.Callback#onMove(RecyclerView, ViewHolder, ViewHolder)的回调，也就是<see cref="OnItemMoveListener#onItemMove(int, int)"/>不会被调用。
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * 返回是否可以滑动的标志。
     *
     * @param recyclerView  父布局。
     * @param viewHolder    当前viewHolder。
     * @return 返回不为0，即代表支持滑动，返回0则不支持；如果不支持滑动，就不会走ItemTouchHelper.Callback#onMove(RecyclerView, ViewHolder, ViewHolder)的回调，也就是<see cref="OnItemMoveListener#onItemDismiss(int)"/>不会被调用。
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * 无效。
     */
    int INVALID = 0;
    /**
     * 上拉。
     */
    int UP = 1;
    /**
     * 下拉。
     */
    int DOWN = 1 << 1;
    /**
     * 左拉。
     */
    int LEFT = 1 << 2;
    /**
     * 右拉。
     */
    int RIGHT = 1 << 3;
}
