package cc.coach.bodyplus.mvp.view.video.shortvideo.joiner.widget.swipemenu;

/**
 * <p>侧拉菜单单项点击事件。</p>
 *
 */
public interface OnSwipeMenuItemClickListener {
    /**
     * RecyclerView Item 的侧边滑动菜单的点击事件，当为侧滑菜单设置点击事件时，此方法就会回调。
     *
     * @param closeable         可关闭的 侧滑菜单。
     * @param adapterPosition   当前RecyclerView Item的 Position。
     * @param menuPosition      当前侧滑菜单的 Position。
     *                          <p>左菜单的menuPosition将从0开始向右递增；</p>
     *                          <p>右菜单的menuPosition将从0开始向左递增；</p>
     * @param direction         方向：DIRECTION_LEFT：左菜单， DIRECTION_RIGHT：右菜单。
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
