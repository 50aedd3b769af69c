/*
 * Answers whether content has reached the bottom, so load-more can start.
 */
package cc.coach.bodyplus.widget.recylerview.listener;

public interface OnBottomLoadMoreTime {

    //是否滑动到底部，实现滑动到底部监听上拉加载更多
    public boolean isBottom();
}
