/*
 * Presenter that asks an injected interactor for the training course list and passes the resulting
 * CourseData to the attached TrainListView. The API service is stored once through
 * createApiService. getTrainList hands the stored mApiService to the interactor, so
 * createApiService must be called first. The Disposable of each request is added to the inherited
 * mDisposable container.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.mvp.module.subject.entity.CourseData;
import cc.coach.bodyplus.mvp.module.subject.impl.TrainListInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.subject.TrainListPresenter;
import cc.coach.bodyplus.mvp.view.subject.view.TrainListView;
import cc.coach.bodyplus.net.service.SubjectApiService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class TrainListPresenterImpl extends BasePresenter<TrainListView, CourseData>
        implements TrainListPresenter {
    private SubjectApiService mApiService;

    private TrainListInteractorImpl interactor;

    @Inject
    public TrainListPresenterImpl(TrainListInteractorImpl trainInteractor) {
        this.interactor = trainInteractor;
    }

    @Override
    public void createApiService(SubjectApiService subjectService) {
        // Keeps the first non-null service given. Later calls do nothing once a service is stored.
        if (this.mApiService == null) {
            this.mApiService = subjectService;
        }
    }


    @Override
    public void getTrainList(Map<String, String> params) {
        // The presenter passes itself as the callback, so the interactor's result comes back
        // through onSuccess below.
        Disposable disposable = interactor.getTrainList(params, mApiService, this);
        this.mDisposable.add(disposable);
    }


    @Override
    public void onSuccess(CourseData coachInfoMvpBeen) {
        super.onSuccess(coachInfoMvpBeen);
        // The response can arrive after the view has detached. In that case the result is dropped
        // and not shown.
        if (isViewAttached()) {
            getView().showTrainList(coachInfoMvpBeen);
        }

    }
}
