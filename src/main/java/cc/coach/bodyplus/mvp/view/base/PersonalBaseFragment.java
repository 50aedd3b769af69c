/*
 * Titled base fragment that builds a MeComponent on the app-wide base API component, lets the
 * subclass inject and set its presenter, and gives that presenter the component's API service.
 */
package cc.coach.bodyplus.mvp.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.DaggerMeComponent;
import cc.coach.bodyplus.di.component.MeComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

public abstract class PersonalBaseFragment extends BaseTitleFragment<MePrenterLife<MeApi>> {

    protected MeComponent meComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the presenter is set up before the base class's onCreate.
        initComponent();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initComponent() {
        meComponent = DaggerMeComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .meApiModule(new MeApiModule())
                .build();
        this.initInject();
        this.setPresenter();
        // Reads the mPresenter field directly; a subclass that sets no presenter skips the service
        // handoff.
        if (mPresenter != null) {
            mPresenter.createApiService(meComponent.getApiService());
        }
    }

    protected abstract void setPresenter();

    protected abstract void initInject();
}
