/*
 * Posts a comment to the subject API and reports the result to an attached CommentView.
 * createApiService must be called before toComment, because toComment builds its request from
 * mApiService. The request runs on the io scheduler and its callbacks arrive on the Android main
 * thread. The subscription is added to the inherited mDisposable, so it shares the presenter's
 * disposal.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.mvp.module.subject.entity.Comment;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.subject.CommentPresenter;
import cc.coach.bodyplus.mvp.view.subject.view.CommentView;
import cc.coach.bodyplus.net.service.SubjectApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class CommentPresenterImpl extends BasePresenter<CommentView, Object> implements CommentPresenter {

    private SubjectApiService mApiService;

    @Inject
    public CommentPresenterImpl() {
    }

    @Override
    public void createApiService(SubjectApiService subjectService) {
        // Only sets the field while it is still null, so the first non-null service passed in
        // stays and later calls change nothing.
        if (this.mApiService == null) {
            this.mApiService = subjectService;
        }
    }

    @Override
    public void toComment(Map<String, String> params) {
        DisposableObserver<Comment> disposableObserver = mApiService
                .comitConmment("course?do=comment", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Comment>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure that arrives after the view has detached is dropped. The text
                        // shown is the exception's own message, which can be null for some
                        // exceptions.
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Comment value) {
                        if (isViewAttached()) {
                            // The Comment payload is not forwarded; the view only learns that the
                            // post succeeded.
                            getView().showComment();
                        }
                    }
                });
        mDisposable.add(disposableObserver);
    }
}
