/*
 * Answers whether content is at the top, so pull-to-refresh can start.
 */
package cc.coach.bodyplus.widget.recylerview.listener;

public interface OnTopRefreshTime {

    //是否滑动到顶部，实现滑动到顶部监听下拉刷新
    public boolean isTop();
}
