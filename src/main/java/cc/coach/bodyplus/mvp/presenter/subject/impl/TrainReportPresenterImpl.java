/*
 * Presenter for the training report screen, with two independent jobs. dowloadZipFile downloads a
 * training-data zip through the shared DownloadManager and reports the downloaded file name, or an
 * error, to the view. toClassData requests PersonalNumberBean data through GoToClassInteractorImpl
 * using the service stored by createApiService, so that call must come first. The url field is
 * kept so that onDestroy can cancel a running download. fileName is filled by progress events and
 * read at completion.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import android.text.TextUtils;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.GoToClassInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.subject.TrainReportPresenter;
import cc.coach.bodyplus.mvp.view.subject.view.TrainReportView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.download.DownLoadObserver;
import cc.coach.bodyplus.net.download.DownloadInfo;
import cc.coach.bodyplus.net.download.DownloadManager;
import cc.coach.bodyplus.net.service.SubjectApiService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class TrainReportPresenterImpl extends BasePresenter<TrainReportView, Object>
        implements TrainReportPresenter {
    private GoToClassInteractorImpl interactor;

    private SubjectApiService mApiService;
    /**
     * Last URL passed to dowloadZipFile. It stays null if no download was started, and onDestroy
     * checks it.
     */
    private String url;
    /**
     * Written by every onNext event of the download and read in onComplete. It is null if no event
     * arrived.
     */
    private String fileName;

    @Inject
    public TrainReportPresenterImpl(GoToClassInteractorImpl hinteractor) {
        this.interactor = hinteractor;
    }

    @Override
    public void createApiService(SubjectApiService subjectService) {
        // Keeps the first non-null service given. Later calls do not replace it.
        if (this.mApiService == null) {
            this.mApiService = subjectService;
        }
    }

    @Override
    public void dowloadZipFile(String url) {
        this.url = url;
        // The URL is stored before the download starts, so onDestroy can cancel it even while it
        // is still running.
        DownloadManager.getInstance().download(url, SubjectConfig.Companion.getTRAINNING_DATA_ZIP(), new DownLoadObserver() {
            @Override
            public void onNext(DownloadInfo value) {
                super.onNext(value);
                // Each progress event overwrites the name, so at completion the field holds the
                // name from the last event.
                fileName = value.getFileName();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Download errors are shown only while a view is attached. Otherwise they are
                // dropped.
                if (isViewAttached()) {
                    getView().showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (isViewAttached()) {
                    // Only a non-empty name ending in ".zip" is passed to showTrainReport; any
                    // other name is shown as a data error.
                    if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".zip")) {
                        getView().showTrainReport(fileName);
                    } else {
                        getView().showErrorMsg(App.getContext().getString(R.string.subject_exception_data));
                    }
                }
            }
        });
    }

    @Override
    public void toClassData(Map<String, String> params) {
        RequestCallBack<PersonalNumberBean> callBack = new RequestCallBack<PersonalNumberBean>() {
            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(PersonalNumberBean person) {
                getView().showDataPersonal(person);
            }

            @Override
            public void onSuccess(PersonalNumberBean personalNumberBean, int statusCode) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        // This request's Disposable joins the others in the inherited mDisposable container.
        Disposable disposable = interactor.toClassData(params, mApiService, callBack);
        this.mDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Cancelling happens only when a download was started. It runs before the base class's own
        // teardown.
        if (!TextUtils.isEmpty(url)) {
            DownloadManager.getInstance().cancel(url);
        }
        super.onDestroy();
    }
}
