/*
 * Presenter that lists, adds and deletes personal tags through PersonalTagsInteractorImpl and
 * passes results to PersonalTagsView. The list request uses this presenter as its callback, so
 * onSuccess delivers the list and onError also shows a toast. Add and delete use anonymous
 * callbacks that report to the view. createApiService has to run before any request, because meApi
 * is passed into every interactor call.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.PersonalTagsInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.course.PersonalTagsPersenter;
import cc.coach.bodyplus.mvp.view.course.view.PersonalTagsView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class PersonalTagsPersenterImpl extends BasePresenter<PersonalTagsView, ArrayList<TagsBean>> implements PersonalTagsPersenter {

    private PersonalTagsInteractorImpl interactor;
    /**
     * Null until createApiService is called; each request passes it to the interactor.
     */
    private MeApi meApi;

    @Inject
    public PersonalTagsPersenterImpl(PersonalTagsInteractorImpl personalTagsInteractor) {
        this.interactor = personalTagsInteractor;
    }

    /**
     * The first non-null service wins; later calls are ignored once meApi is set.
     */
    @Override
    public void createApiService(MeApi meApiService) {
        if (meApi == null) {
            meApi = meApiService;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only the list request arrives here, since toPersonalTagsListData registers this presenter as
     * the callback.
     */
    @Override
    public void onSuccess(ArrayList<TagsBean> tagsBeens) {
        super.onSuccess(tagsBeens);
        getView().toPersonalTagsListData(tagsBeens);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    /**
     * Besides the base handling, the message is shown as a toast; the add and delete callbacks
     * instead report errors through the view.
     */
    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtil.show(errorMsg);
    }

    /**
     * Shows progress, then starts the list load; the subscription is kept in mDisposable with the
     * others.
     */
    @Override
    public void toPersonalTagsListData(Map<String, String> params) {
        getView().showProgress(false);
        Disposable disposable = interactor.getPersonalTagsListData(params, meApi, this);
        mDisposable.add(disposable);
    }


    @Override
    public void toAddPersonTagsData(Map<String, String> params) {
        getView().showProgress(false);
        // Both success overloads forward the created tag, so the result code, when given, is
        // dropped.
        RequestCallBack<TagsBean> requestCallBack = new RequestCallBack<TagsBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(TagsBean tagsBeen) {
                getView().toAddPersonTagsData(tagsBeen);
            }

            @Override
            public void onSuccess(TagsBean tagsBeen, int resultCode) {
                getView().toAddPersonTagsData(tagsBeen);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = interactor.addPersonalTagsData(params, meApi, requestCallBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toDelPersonTagsData(Map<String, String> params) {
        getView().showProgress(false);
        // The delete reply is passed to the view as an unparsed ResponseBody, whatever its
        // parameter name suggests.
        RequestCallBack<ResponseBody> requestCallBack = new RequestCallBack<ResponseBody>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseBody aBoolean) {
                getView().toDelPersonTagsData(aBoolean);
            }

            @Override
            public void onSuccess(ResponseBody aBoolean, int resultCode) {
                getView().toDelPersonTagsData(aBoolean);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = interactor.delPersonalTagsData(params, meApi, requestCallBack);
        mDisposable.add(disposable);
    }

}
