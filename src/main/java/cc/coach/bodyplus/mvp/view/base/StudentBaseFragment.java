/*
 * Base fragment for student screens that builds a StudentComponent on the app-wide base API
 * component, lets the subclass inject and create its presenter, then gives that presenter the
 * component's API service.
 */
package cc.coach.bodyplus.mvp.view.base;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.DaggerStudentComponent;
import cc.coach.bodyplus.di.component.StudentComponent;
import cc.coach.bodyplus.di.module.StudentApiModule;
import cc.coach.bodyplus.mvp.presenter.base.StudentPrenterLife;
import cc.coach.bodyplus.net.service.StudentApiService;

public abstract class StudentBaseFragment extends BaseFragment<StudentPrenterLife<StudentApiService>> {

    protected StudentComponent mComponent;

    @Override
    protected void initComponent() {
        mComponent = DaggerStudentComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .studentApiModule(new StudentApiModule())
                .build()
        ;
        // Injection comes first, then createPresenter, which must set the presenter for the
        // handoff below; a null presenter skips it.
        initInject();

        createPresenter();
        if (getMPresenter() != null) {
            getMPresenter().createApiService(mComponent.getApiService());
        }
    }

    protected abstract void createPresenter();

    protected abstract void initInject();

}
