package cc.coach.bodyplus.mvp.view.video.shortvideo.joiner.widget.swipemenu.touch;

/**
 * <p>一个在Item拖动或者滑动时，都会收到的回调。</p>
 *
 */
public interface OnItemMoveListener {

    /**
     * Item移动事件。在这里您可以交换数据源，或者通知<see cref="android.support.v7.widget.RecyclerView.Adapter"/>更新一个Item的位置。
     *
     * @param fromPosition 拖动的ViewHolder的Position。
     * @param toPosition 拖拽目标ViewHolder的Position。
     *
     * @return 如果是true，就会取代目标ViewHolder，并且通知RecyclerView，否则就不通知；如果是true，默认取代原来位置的Item。
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Item已被移除事件。 在这里您可以交换数据源，或者通知<see cref="android.support.v7.widget.RecyclerView.Adapter"/>已删除一个Item。
     *
     * @param position Item的位置。
     */
    void onItemDismiss(int position);
}
