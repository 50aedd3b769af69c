/*
 * Presenter for the discovery page that fetches courses, banners, a topic template and a topic
 * list through FindInteractorImpl and sends each result to FindView. The course request passes
 * this presenter as its callback, so its TopicBean arrives in onSuccess and goes to toCourse. The
 * other three requests build their own callbacks, which route both success overloads to the
 * matching view method and errors to showErrorMsg. createApiService must supply the MeApi before
 * any request, and each returned Disposable is added to the inherited mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.find.impl;

import cc.coach.bodyplus.mvp.module.find.entity.BannerBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateBean;
import cc.coach.bodyplus.mvp.module.find.interactor.impl.FindInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.find.FindPresenter;
import cc.coach.bodyplus.mvp.view.me.view.FindView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class FindPresenterImpl extends BasePresenter<FindView, TopicBean> implements FindPresenter {
    /**
     * Null until createApiService is called; all four requests share it.
     */
    private MeApi trainService;
    private FindInteractorImpl findInteractor;

    @Inject
    public FindPresenterImpl(FindInteractorImpl findInteractor) {
        this.findInteractor = findInteractor;
    }

    @Override
    public void toCourse(Map<String, String> map) {

        // Unlike the other requests, this one makes no progress call, and its result comes back
        // through this presenter's own onSuccess.
        Disposable subscribe = findInteractor.toCourse(map, trainService, this);
        mDisposable.add(subscribe);

    }

    @Override
    public void getBannerData(Map<String, String> map) {
        getView().showProgress(false);

        // Banners arrive as a list, and the callback passes it to the view as received, with no
        // check for an empty list.
        RequestCallBack<ArrayList<BannerBean>> callBack = new RequestCallBack<ArrayList<BannerBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ArrayList<BannerBean> info) {
                getView().toBannerData(info);
            }

            @Override
            public void onSuccess(ArrayList<BannerBean> info, int type) {
                getView().toBannerData(info);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = findInteractor.toBannerData(map, trainService, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toTopicData(Map<String, String> map) {
        getView().showProgress(false);
        RequestCallBack<TopicTemplateBean> callBack = new RequestCallBack<TopicTemplateBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(TopicTemplateBean info) {
                getView().toTopicData(info);
            }

            @Override
            public void onSuccess(TopicTemplateBean info, int type) {
                getView().toTopicData(info);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = findInteractor.toTopicData(map, trainService, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toTopicListData(Map<String, String> data) {
        getView().showProgress(false);
        // Both this request and toCourse produce a TopicBean, but this callback sends it to
        // toTopicListData rather than toCourse.
        RequestCallBack<TopicBean> callBack = new RequestCallBack<TopicBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(TopicBean info) {
                getView().toTopicListData(info);
            }

            @Override
            public void onSuccess(TopicBean info, int type) {
                getView().toTopicListData(info);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = findInteractor.toTopicListData(data, trainService, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(TopicBean courseInfos) {
        // Reached only for the toCourse request, since it is the only one that passes this
        // presenter as its callback; the superclass onSuccess is not called.
        getView().toCourse(courseInfos);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();

    }

    @Override
    public void onError(String errorMsg) {
        // Course errors go only to the superclass, and this presenter shows nothing itself.
        super.onError(errorMsg);

    }

    @Override
    public void createApiService(MeApi obj) {

        // Keeps the first non-null service, and later calls leave it unchanged.
        if (this.trainService == null) this.trainService = obj;

    }
}
