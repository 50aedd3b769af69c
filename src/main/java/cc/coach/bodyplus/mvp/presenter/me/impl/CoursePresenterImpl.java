/*
 * Presenter that loads a list of ClubByTplBean items through CourseInteractorImpl and passes the
 * list to the CourseView. It acts as its own request callback. toCourse must follow
 * createApiService so that the interactor receives a MeApi rather than null.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.course.entity.ClubByTplBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.CoursePresenter;
import cc.coach.bodyplus.mvp.view.me.view.CourseView;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class CoursePresenterImpl extends BasePresenter<CourseView, ArrayList<ClubByTplBean>> implements CoursePresenter {
    private MeApi trainService;
    private CourseInteractorImpl courseInteractor;

    @Inject
    public CoursePresenterImpl(CourseInteractorImpl courseInteractor) {
        this.courseInteractor = courseInteractor;
    }


    @Override
    public void toCourse(Map<String, String> accountInfo) {
        // The Disposable is kept in the base presenter's mDisposable.
        Disposable disposable = courseInteractor.toCourse(accountInfo, trainService, this);
        mDisposable.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ArrayList<ClubByTplBean> data) {
        // Gets the list that toCourse requested. Start, completion and errors are left to
        // BasePresenter.
        getView().toCourse(data);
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
        // Keeps the first non-null MeApi, and later calls leave it unchanged.
        if (trainService == null) {
            this.trainService = meApi;
        }
    }
}
