/*
 * Loads the ClubByTplBean list for the caller's parameters from the template getClubByTpl endpoint
 * and passes it to a RequestCallBack. The request runs on the IO scheduler and is disposed there
 * too, and every callback is delivered on the Android main thread. The returned Disposable cancels
 * the call.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.course.entity.ClubByTplBean;
import cc.coach.bodyplus.mvp.module.me.interactor.CourseInteractor;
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

public class CourseInteractorImpl implements CourseInteractor {

    @Inject
    public CourseInteractorImpl() {
    }

    /*课程管理课程更新*/
    @Override
    public Disposable toCourse(Map<String, String> map, MeApi trainService, final RequestCallBack<ArrayList<ClubByTplBean>> callback) {
        // The map goes to the endpoint unchanged, and the list received is handed to onSuccess as
        // the same object, with no filtering.
        return trainService.toCourse("template?do=getClubByTpl", map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ClubByTplBean>>() {
                               @Override
                               public void accept(ArrayList<ClubByTplBean> userBean) throws Exception {
                                   callback.onSuccess(userBean);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On failure RxJava does not call onCompleted, so the caller
                                   // gets only onError, with a message that may be null.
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
                                   // Runs when the subscription is made, before any reply, so
                                   // onStart comes before every other callback.
                                   if (!disposable.isDisposed()) {
                                       callback.onStart();
                                   }
                               }
                           }
                );
    }
}
