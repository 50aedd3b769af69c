/*
 * Declares the injection graph for the assessment activities. It builds on BaseApiComponent, which
 * supplies its Retrofit instance, and on AssessApiModule, and it carries the ForAssess scope.
 * DaggerAssessComponent implements it. Callers build one component, then pass each activity to the
 * matching inject overload so that activity's injected fields are filled.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.module.AssessApiModule;
import cc.coach.bodyplus.di.scope.ForAssess;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessBodyFunctionActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSDescActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSItemActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFoundationActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessPostureActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRecoveryActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRestingActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRunActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRunFourActivity;

import dagger.Component;

import retrofit2.Retrofit;

@ForAssess
@Component(modules = AssessApiModule.class, dependencies = BaseApiComponent.class)
public interface AssessComponent {

    //inject
    void inject(AssessRecoveryActivity recoveryActivity);
    /**
     * Java picks an overload by the argument's static type at compile time, so the reference
     * passed must be typed as the exact activity class it should inject.
     */
    void inject(AssessRunActivity runActivity);
    void inject(AssessRunFourActivity runFourActivity);
    void inject(AssessRestingActivity restingActivity);
    void inject(AssessPostureActivity postureActivity);
    void inject(AssessFoundationActivity currencyActivity);
    void inject(AssessFMSItemActivity fmsItemActivity);
    void inject(AssessFMSDescActivity fmsDescActivity);
    void inject(AssessBodyFunctionActivity bodyFunctionActivity);
    //外部提供的
    Retrofit getRetrofit();
}
