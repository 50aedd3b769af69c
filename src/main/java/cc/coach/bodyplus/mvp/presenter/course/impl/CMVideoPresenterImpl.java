/*
 * Requests video directories, video lists and collected videos, and removes a collected video, all
 * through MeApi, reporting each outcome to the CMVideoView. All four calls subscribe on the io
 * scheduler and observe on the Android main thread. They pass results only while the view is
 * attached and route errors to onError with the exception message. Both list requests share the
 * toCMVideoList callback. meApi must be set by createApiService first, and each subscription is
 * added to the shared mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.entity.CMVideoDir;
import cc.coach.bodyplus.mvp.module.course.entity.CMVideoList;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.course.CMVideoPresenter;
import cc.coach.bodyplus.mvp.view.course.view.CMVideoView;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.Nullable;

public class CMVideoPresenterImpl extends BasePresenter<CMVideoView, Nullable> implements CMVideoPresenter {


    /**
     * Null until createApiService runs. All four request methods dereference it without a check.
     */
    protected MeApi meApi;

    @Inject
    public CMVideoPresenterImpl() {

    }


    @Override
    public void createApiService(MeApi meApi) {
        // Only the first non-null service is kept, so repeated calls cannot swap the API instance
        // mid-session.
        if(this.meApi == null){
            this.meApi = meApi;
        }
    }


    @Override
    public void getVideoDir(Map<String, String> stringStringMap) {
        // unsubscribeOn moves disposal of the upstream onto the io scheduler, so cancelling the
        // network call does not run on the thread that disposes it.
        Disposable disposable = meApi.getCMVideoDir("videoTheme?do=getByClub", stringStringMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CMVideoDir>() {
                    @Override
                    public void accept(CMVideoDir list) throws Exception {
                        // Drops the CMVideoDir result if the view detached before the response
                        // arrived.
                        if (CMVideoPresenterImpl.this.isViewAttached()){
                            CMVideoPresenterImpl.this.getView().toCMVideoDir(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CMVideoPresenterImpl.this.onError(throwable.getMessage());
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getVideoList(Map<String, String> stringStringMap) {
        // Same scheduler chain as getVideoDir, but it calls getCMVideoList with its own path and
        // yields a CMVideoList.
        Disposable disposable = meApi.getCMVideoList("video?do=getByTheme", stringStringMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CMVideoList>() {
                    @Override
                    public void accept(CMVideoList list) throws Exception {
                        if (CMVideoPresenterImpl.this.isViewAttached()){
                            CMVideoPresenterImpl.this.getView().toCMVideoList(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CMVideoPresenterImpl.this.onError(throwable.getMessage());
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getCollectionVideoList(Map<String, String> stringStringMap) {
        // Uses a different path from getVideoList but returns the same CMVideoList type.
        Disposable disposable = meApi.getCMCollectionVideoList("video?do=getByAddVideo", stringStringMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CMVideoList>() {
                    @Override
                    public void accept(CMVideoList list) throws Exception {
                        if (CMVideoPresenterImpl.this.isViewAttached()){
                            // Shares toCMVideoList with getVideoList, so the callback alone does
                            // not tell the view which request produced the list. Overlapping calls
                            // are delivered in the order their responses arrive.
                            CMVideoPresenterImpl.this.getView().toCMVideoList(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CMVideoPresenterImpl.this.onError(throwable.getMessage());
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getRemoveCollectionVideo(Map<String, String> stringStringMap) {
        // Only success matters here. The ResponseBody content is never read, and its arrival alone
        // triggers toRemoveCollectionSucceed.
        Disposable disposable = meApi.getRemoveCollectionVideo("video?do=removeTo", stringStringMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody list) throws Exception {
                        if (CMVideoPresenterImpl.this.isViewAttached()){
                            CMVideoPresenterImpl.this.getView().toRemoveCollectionSucceed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed removal reaches the view only through onError;
                        // toRemoveCollectionSucceed is not called.
                        CMVideoPresenterImpl.this.onError(throwable.getMessage());
                    }
                });
        // Like the other three requests, it is added to mDisposable so it can be disposed with
        // them.
        mDisposable.add(disposable);
    }
}
