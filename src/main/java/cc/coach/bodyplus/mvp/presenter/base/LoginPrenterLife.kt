/*
 * Adds to the presenter lifecycle a hook that receives the API service of type S.
 */
package cc.coach.bodyplus.mvp.presenter.base

interface LoginPrenterLife<S> : PresenterLife {
    //创建服务
    fun createApiService(s: S)
}
