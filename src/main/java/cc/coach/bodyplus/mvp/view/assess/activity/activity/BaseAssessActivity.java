/*
 * Sets up the assessment dependency graph for screens built on this class. initComponent builds an
 * AssessComponent from the shared base API component and a new AssessApiModule. It then lets the
 * subclass inject itself and bind its presenter, in that order.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.AssessComponent;
import cc.coach.bodyplus.di.component.DaggerAssessComponent;
import cc.coach.bodyplus.di.module.AssessApiModule;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;

/**
 * 运动功能评估子部件父类
 */
public abstract class BaseAssessActivity extends BaseActivity {

    protected AssessComponent assessComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The component is built before super.onCreate, so injected fields and the presenter exist
        // before any code in BaseActivity.onCreate runs.
        initComponent();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initComponent() {
        assessComponent = DaggerAssessComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .assessApiModule(new AssessApiModule())
                .build();
        // Injection must come first, because subclasses bind the injected presenter in
        // createPresenter.
        initInject();
        createPresenter();
    }

    protected abstract void createPresenter();

    protected abstract void initInject();
}
