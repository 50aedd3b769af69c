/*
 * Lifecycle calls a presenter receives from its screen: creation, destruction and binding to a
 * BaseView.
 */
package cc.coach.bodyplus.mvp.presenter.base

import cc.coach.bodyplus.mvp.view.base.BaseView

interface PresenterLife {
    fun onCreate()

    fun onDestroy()
    /**
     * view绑定
     */
    fun onBindView(view: BaseView)
}
