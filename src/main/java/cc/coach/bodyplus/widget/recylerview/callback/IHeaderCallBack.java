/*
 * Callbacks a pull-to-refresh header implements to reflect each refresh state, the last refresh
 * time, its height and drag movement.
 */
package cc.coach.bodyplus.widget.recylerview.callback;

/**
 * 刷新header回调接口
 */
public interface IHeaderCallBack {
	
	/**
	 * 设置最后刷新时间
	 */
	void setRefreshTime(long time);
	
	/**
	 * header显示
	 */
	void show();
	
	/**
	 * header隐藏
	 */
	void hide();

	/*
	 *  获取header高度
	 */
	int getHeaderHeight();

	
	void onStateNormal();

	
	void onStateReady();

	/**
	 * 刷新中
	 */
	void onStateRefreshing();

	/**
	 * 刷新完成
	 */
	void onStateFinish(boolean success);

	void onHeaderMove(double offset, int offsetY, int deltaY);
	
}
