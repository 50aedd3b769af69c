/*
 * Base activity for subject screens that builds a SubjectComponent on the app-wide base API
 * component, lets the subclass inject and create its presenter, and gives that presenter the
 * component's API service. It also owns a progress dialog for subclasses and forwards clicks on
 * the title bar's right image and text to onRightImageClick and onRightTextClick. The dialog is
 * created in initComponent and dismissed in onDestroy.
 */
package cc.coach.bodyplus.mvp.view.base;

import android.view.View;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.DaggerSubjectComponent;
import cc.coach.bodyplus.di.component.SubjectComponent;
import cc.coach.bodyplus.di.module.SubjectApiModule;
import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;

public abstract class SubjectBaseActivity extends BaseActivity<SubjectPrenterLife<SubjectApiService>> {

    protected ProgressDialog progressDialog;
    protected SubjectComponent mComponent;

    @Override
    protected void initComponent() {
        // Created here so that onDestroy, which uses it without a null check, finds an instance.
        progressDialog = new ProgressDialog(this);
        mComponent = DaggerSubjectComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .subjectApiModule(new SubjectApiModule())
                .build()
        ;
        initInject();

        // createPresenter follows initInject so injected values are available, and must set the
        // presenter before the service handoff below.
        createPresenter();
        if (getMPresenter() != null) {
            getMPresenter().createApiService(mComponent.getApiService());
        }
        // Title clicks are wired last, once the presenter is ready for the handlers.
        initTitleClick();
    }

    /**
     * Either title control may be absent; each is wired only if present.
     */
    public void initTitleClick() {
        if (getTitleRightImageButton() != null) {
            getTitleRightImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightImageClick();
                }
            });
        }
        if (getTitleRightTextView() != null) {
            getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightTextClick();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // A showing dialog is dismissed before the activity goes away, then the reference is
        // dropped.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    protected abstract void createPresenter();

    protected abstract void initInject();
}
