package cc.coach.bodyplus.mvp.view.video.shortvideo.joiner.widget.swipemenu;

/**
 * <p>为<see cref="Recyclerview"/> Item创建Menu都。</p>
 *
 */
public interface SwipeMenuCreator {
    /**
     * <p>为Open创建侧滑Menu。</p>
     *
     * @param leftMenu  左边的菜单。
     * @param rightMenu 右边的菜单。
     * @param position  当前Item的position。
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
