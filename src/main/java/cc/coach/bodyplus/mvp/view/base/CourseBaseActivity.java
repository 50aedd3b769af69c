/*
 * Base activity whose initComponent builds a MeComponent on the app-wide base API component, lets
 * the subclass inject and set its presenter, then gives that presenter the component's API
 * service.
 */
package cc.coach.bodyplus.mvp.view.base;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.DaggerMeComponent;
import cc.coach.bodyplus.di.component.MeComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

public abstract class CourseBaseActivity extends BaseActivity<MePrenterLife<MeApi>> {

    protected MeComponent meComponent;

    @Override
    protected void initComponent() {
        meComponent = DaggerMeComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .meApiModule(new MeApiModule())
                .build();
        // Injection, then presenter creation, must come before createApiService; a subclass
        // leaving the presenter null skips the service.
        this.initInject();
        this.setPresenter();
        if (getMPresenter() != null) {
            getMPresenter().createApiService(meComponent.getApiService());
        }
    }

    protected abstract void setPresenter();

    protected abstract void initInject();

}
