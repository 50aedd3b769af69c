/*
 * Presenter for the about screen. updateApp shows a progress indicator and hands the request
 * parameters and the stored MeApi to the interactor. The interactor reports back through this
 * presenter's onSuccess and onError. On success the returned AboutInfo goes to the view's
 * toUpdateAppView, and an error message is shown as a toast.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.AboutInfo;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.AboutInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.AboutPresenter;
import cc.coach.bodyplus.mvp.view.me.view.AboutView;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class AboutPresenterimpl extends BasePresenter<AboutView, AboutInfo>
        implements AboutPresenter {
    /**
     * Set by createApiService, and updateApp passes whatever it holds, so createApiService must
     * run before any update request.
     */
    private MeApi meApi;
    private AboutInteractorImpl aboutInteractor;

    @Inject
    public AboutPresenterimpl(AboutInteractorImpl aboutInteractor) {
        this.aboutInteractor = aboutInteractor;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(AboutInfo data) {
        super.onSuccess(data);
        getView().toUpdateAppView(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void updateApp(Map<String, String> params) {
        getView().showProgress(false);
        Disposable disposable = aboutInteractor.updateApp(params, meApi, this);
        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(MeApi meApiService) {
        // Only the first non-null service is kept. After createApiService(a), a later
        // createApiService(b) leaves meApi as a, while a null argument leaves the field open for
        // the next call.
        if (meApi == null) {
            meApi = meApiService;
        }
    }
}
