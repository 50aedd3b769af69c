/*
 * Shared base for presenters that keeps the bound view and a CompositeDisposable for in-flight
 * RxJava subscriptions. It also gives default RequestCallBack handling that hides progress and
 * shows errors on the view. Order matters: onCreate must run before subclasses add subscriptions,
 * onBindView attaches the view, and onDestroy drops the view and cancels everything tracked.
 * Callbacks check for an attached view first, so results that arrive after onDestroy do nothing.
 */
package cc.coach.bodyplus.mvp.presenter.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cc.coach.bodyplus.mvp.view.base.BaseView;
import cc.coach.bodyplus.net.callback.RequestCallBack;

import io.reactivex.disposables.CompositeDisposable;

/**
 * BasePresenter基类
 */
public abstract class BasePresenter<V extends BaseView, T> implements PresenterLife, RequestCallBack<T> {

    protected V mView;

    protected CompositeDisposable mDisposable;

    @Override
    public void onCreate() {
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onBindView(@NonNull BaseView mView) {
        this.mView = (V) mView;
    }

    @Nullable
    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
            mDisposable = null;
        }
    }

    @Override
    public void onSuccess(T t) {
        if (isViewAttached()) {
            mView.hideProgress();
        }
    }

    @Override
    public void onSuccess(T t, int i) {
        if (isViewAttached()) {
            mView.hideProgress();
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (isViewAttached()) {
            mView.hideProgress();
            mView.showErrorMsg(errorMsg);
        }
    }

    @Override
    public void onCompleted() {

    }


}
