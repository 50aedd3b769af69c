/*
 * Base for login screens that builds a Dagger login component from the app-wide API component and
 * a login API module, lets the subclass inject and create its presenter, then hands it the
 * component's API service.
 */
package cc.coach.bodyplus.mvp.view.base

import cc.coach.bodyplus.App
import cc.coach.bodyplus.di.component.DaggerLoginComponent
import cc.coach.bodyplus.di.component.LoginComponent
import cc.coach.bodyplus.di.module.base.LoginApiModule
import cc.coach.bodyplus.mvp.presenter.base.LoginPrenterLife
import cc.coach.bodyplus.net.service.LoginApi

abstract class LoginBaseActivity : BaseActivity<LoginPrenterLife<LoginApi>>() {
    override fun initComponent() {
        mComponent = DaggerLoginComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .loginApiModule(LoginApiModule())
                .build()
        // Order matters: injection needs mComponent built, and createApiService needs the
        // presenter that createPresenter sets.
        initInject()
        createPresenter()
        if (mPresenter != null) {
            mPresenter!!.createApiService(mComponent.apiService)
        }
    }

    /**
     * Reading it before initComponent assigns it throws, since it is lateinit.
     */
    protected lateinit var mComponent: LoginComponent

    protected abstract fun initInject()

    protected abstract fun createPresenter()
}
