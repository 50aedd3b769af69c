/*
 * Wraps three MeApi calls that list, delete and create tags through the stuffTag actions, and each
 * returns the subscription's Disposable. All three pass the response through
 * RxjavaHelperUtil.schedulersTransformer. They fire onStart from the start hook unless the
 * subscription is already disposed, and forward results, error messages and completion straight to
 * the RequestCallBack. Nothing is stored between calls.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.module.course.interactor.PersonalTagsInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class PersonalTagsInteractorImpl implements PersonalTagsInteractor<ArrayList<TagsBean>> {

    @Inject
    public PersonalTagsInteractorImpl() {
    }

    /**
     * Lists tags with the listTags action, the same path TeamTrainInteractorImpl sends through
     * getTeamListData, but here the reply comes through getPersonalTagsListData as an ArrayList of
     * TagsBean.
     */
    @Override
    public Disposable getPersonalTagsListData(Map<String, String> params, MeApi meApi, final RequestCallBack<ArrayList<TagsBean>> callBack) {
        return meApi.getPersonalTagsListData("stuffTag?do=listTags",params)
                .compose(RxjavaHelperUtil.<ArrayList<TagsBean>>schedulersTransformer())
                .subscribe(new Consumer<ArrayList<TagsBean>>() {
                    @Override
                    public void accept(ArrayList<TagsBean> aboutInfo) throws Exception {
                        callBack.onSuccess(aboutInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The callback gets only the message, which can be null for exceptions
                        // created without one.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    /**
     * callBack is not declared final yet is captured by the anonymous handlers; this compiles only
     * while it is never reassigned in the method. The ResponseBody reaches onSuccess unparsed.
     */
    @Override
    public Disposable delPersonalTagsData(Map<String, String> params, MeApi meApi, RequestCallBack<ResponseBody> callBack) {
        return meApi.delPersonalTagsData("stuffTag?do=delete",params)
                .compose(RxjavaHelperUtil.<ResponseBody>schedulersTransformer())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody aboutInfo) throws Exception {
                        callBack.onSuccess(aboutInfo);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });

    }

    /**
     * Creates a tag with the create action; the reply is decoded as a single TagsBean, the element
     * type of the list read, so a caller can add it to a list it already holds.
     */
    @Override
    public Disposable addPersonalTagsData(Map<String, String> params, MeApi meApi, final RequestCallBack<TagsBean> callBack) {
        return meApi.addPersonalTagsData("stuffTag?do=create",params)
                .compose(RxjavaHelperUtil.<TagsBean>schedulersTransformer())
                .subscribe(new Consumer<TagsBean>() {
                    @Override
                    public void accept(TagsBean bean) throws Exception {
                        callBack.onSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Same guard as the other start hooks: onStart is skipped only for a
                        // subscription already disposed when this hook runs.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });

    }
}
