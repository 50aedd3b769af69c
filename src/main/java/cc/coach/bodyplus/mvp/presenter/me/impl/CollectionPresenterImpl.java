/*
 * Presenter for the saved-course list and for removing a saved course. toCollectionCourse uses the
 * presenter as its callback, so the CategoryTypeBean result lands in onSuccess and goes to
 * toCourseCollectView. toCollectionCourseCancel uses its own callback instead. Both pass the MeApi
 * kept by createApiService to the interactor and add the returned Disposable to mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.CollectionInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.CollectionPresenter;
import cc.coach.bodyplus.mvp.view.me.view.CollectionView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class CollectionPresenterImpl extends BasePresenter<CollectionView, CategoryTypeBean>
        implements CollectionPresenter {

    /**
     * Set by createApiService. Both requests pass it as is, so that call must come first.
     */
    private MeApi trainService;
    private CollectionInteractorImpl interactor;

    @Inject
    public CollectionPresenterImpl(CollectionInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void toCollectionCourse(Map<String, String> accountInfo) {
        Disposable disposable = interactor.toCollectionCourseData(accountInfo, trainService, this);
        mDisposable.add(disposable);
    }

    @Override
    public void toCollectionCourseCancel(Map<String, String> accountInfo) {
        // Cancel results go to toCourseCancelView, and cancel errors to showErrorMsg.
        RequestCallBack<ResponseBody> callBack = new RequestCallBack<ResponseBody>() {
            @Override
            public void onStart() {

            }

            // Only this one-argument onSuccess forwards a result; the result-code overload is
            // ignored.
            @Override
            public void onSuccess(ResponseBody responseBody) {
                getView().toCourseCancelView(responseBody);
            }

            @Override
            public void onSuccess(ResponseBody responseBody, int resultCode) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };

        Disposable disposable = interactor.toCollectionCourseCancel(accountInfo, trainService, callBack);

        mDisposable.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(CategoryTypeBean data) {
        getView().toCourseCollectView(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    @Override
    public void createApiService(MeApi meApi) {
        // Keeps the first non-null MeApi and ignores later calls. A null argument leaves the field
        // open for the next call.
        if (trainService == null) {
            trainService = meApi;
        }
    }
}
