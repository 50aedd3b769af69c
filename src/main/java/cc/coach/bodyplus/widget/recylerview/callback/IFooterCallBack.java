/*
 * Callbacks a load-more footer implements so the refresh view can show or hide it, read its height
 * and update its display for each loading state.
 */
package cc.coach.bodyplus.widget.recylerview.callback;

import cc.coach.bodyplus.widget.recylerview.view.XRefreshView;

public interface IFooterCallBack {
	

	
	/**
	 * 显示footer
	 */
	void show(boolean show);

	/**
	 * 是否显示footer
	 */
	boolean isShowing();

	/**
	 * footer高度
	 */
	int getFooterHeight();

	
	void onStateReady();

	void onStateRefreshing();

	void onReleaseToLoadMore();

	void onStateFinish(boolean hideFooterWhenComplete);
	
	void onStateComplete();

	/**
	 * 非自动加载更多
	 */
	void callWhenNotAutoLoadMore(XRefreshView xrefreshView);
	
}
