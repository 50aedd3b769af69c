/*
 * Base fragment for subject screens that builds a SubjectComponent, extends it through plus with a
 * SubjectFragModule, lets the subclass inject and create its presenter, and gives that presenter
 * the API service.
 */
package cc.coach.bodyplus.mvp.view.base;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.DaggerSubjectComponent;
import cc.coach.bodyplus.di.component.SubjectFragComponent;
import cc.coach.bodyplus.di.module.SubjectApiModule;
import cc.coach.bodyplus.di.module.SubjectFragModule;
import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;

public abstract class SubjectBaseFragment extends BaseFragment<SubjectPrenterLife<SubjectApiService>> {

    protected SubjectFragComponent mComponent;

    @Override
    protected void initComponent() {
        // The stored component is the SubjectFragComponent returned by plus, not the
        // SubjectComponent; injection and the API service both come from it.
        mComponent = DaggerSubjectComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .subjectApiModule(new SubjectApiModule())
                .build()
                .plus(new SubjectFragModule());
        initInject();

        // createPresenter must set the presenter after injection; if it stays null, the service
        // handoff is skipped.
        createPresenter();
        if (getMPresenter() != null) {
            getMPresenter().createApiService(mComponent.getApiService());
        }
    }

    protected abstract void createPresenter();

    protected abstract void initInject();

}
