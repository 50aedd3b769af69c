package cc.coach.bodyplus.mvp.view.video.shortvideo.joiner.widget.swipemenu;

/**
 * <p>Item 的侧滑菜单（左边或右边），由 {@link SwipeMenuCreator} 按 Item 的 viewType 创建。</p>
 *
 */
public class SwipeMenu {

    private int mViewType;

    public SwipeMenu(int viewType) {
        this.mViewType = viewType;
    }

    /**
     * 此菜单所属 Item 的 viewType。
     */
    public int getViewType() {
        return mViewType;
    }
}
