/*
 * Fetches a course template's details and adds a training entry, each as one network call whose
 * outcome goes to a RequestCallBack. Both methods build the same chain by hand. The request runs
 * on the IO scheduler, disposal happens there too, and results arrive on the Android main thread,
 * so callback code may touch views. The returned Disposable lets the caller cancel. onStart fires
 * from the subscription handler, onSuccess gets the parsed body, onError gets the throwable's
 * message, and onCompleted runs when the stream ends.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsBean;
import cc.coach.bodyplus.mvp.module.me.entity.TrainBean;
import cc.coach.bodyplus.mvp.module.me.interactor.CourseDetailsInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class CourseDetailsInteractorImpl implements CourseDetailsInteractor {

    @Inject
    public CourseDetailsInteractorImpl() {
    }

    /*详情*/
    @Override
    public Disposable toCourseDetails(Map<String, String> map, MeApi trainService, final RequestCallBack<CourseDetailsBean> callback) {
        // The caller's map goes unchanged to the template detail endpoint; no parameters are added
        // or checked here.
        return trainService.toCourseDetails("template?do=detail", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CourseDetailsBean>() {
                    @Override
                    public void accept(CourseDetailsBean userBean) throws Exception {
                        callback.onSuccess(userBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription handler runs before any result arrives, so onStart
                        // comes before onSuccess or onError. The check skips it when the
                        // subscription is already disposed.
                        if (!disposable.isDisposed()) {
                            callback.onStart();
                        }
                    }
                });
    }

    @Override
    public Disposable addTrain(Map<String, String> map, MeApi trainService, final RequestCallBack<ArrayList<TrainBean>> callback) {
        // Same chain against the add-training endpoint; the reply is parsed as a list of TrainBean
        // and that same list object is passed to onSuccess.
        return trainService.addTrain("train?do=addTrain", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<TrainBean>>() {
                    @Override
                    public void accept(ArrayList<TrainBean> userBean) throws Exception {
                        callback.onSuccess(userBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() can be null, so the callback must accept a null error text.
                        callback.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!disposable.isDisposed()) {
                            callback.onStart();
                        }
                    }
                });
    }
}
