/*
 * Screen callbacks a presenter drives: progress on and off, data loading, and error messages.
 */
package cc.coach.bodyplus.mvp.view.base

interface BaseView {
    /**
     * 显示加载进度条
     */
    fun showProgress(pullToRefresh: Boolean)

    /**
     * 隐藏加载进度条
     */
    fun hideProgress()

    /**
     * 加载数据
     */
    fun loadData(pullToRefresh: Boolean)

    /**
     * 加载出错
     */
    fun showErrorMsg(errorMsg: String)
}
