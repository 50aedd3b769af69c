/*
 * Turns each CoursePersonalInteractor call into one MeApi request. The path string it passes picks
 * the server action. The RxJava events are relayed to a RequestCallBack: onStart at subscription,
 * then onSuccess with the result and onCompleted, or onError with the exception message instead.
 * The list and details calls take their threading from RxjavaHelperUtil's shared transformer. The
 * two template actions set it by hand: io scheduler for the work, Android main thread for results.
 * addCourseToTemplate alone reads the body and checks its status before reporting success.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalDetailsBean;
import cc.coach.bodyplus.mvp.module.course.interactor.CoursePersonalInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Binds the interface's T to PersonalBean, so getPersonalListData hands its callback a
 * PersonalBean.
 */
public class CoursePersonalInteractorImpl implements CoursePersonalInteractor<PersonalBean> {
    @Inject
    public CoursePersonalInteractorImpl() {
    }

    @Override
    public Disposable getPersonalListData(Map<String, String> data, MeApi meApi,
                                          final RequestCallBack<PersonalBean> callBack) {

        // "template?do=getCustomTpl" selects the server action, and data is passed on unchanged as
        // its parameters. subscribe starts the chain and returns the Disposable that this method
        // gives back to the caller.
        Disposable disposable = meApi.toPersonalList("template?do=getCustomTpl", data)
                .compose(RxjavaHelperUtil.<PersonalBean>schedulersTransformer())
                .subscribe(new Consumer<PersonalBean>() {
                               @Override
                               public void accept(PersonalBean aboutInfo) throws Exception {
                                   callBack.onSuccess(aboutInfo);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // getMessage() can be null, so the callback must accept a null
                                   // message; once an error arrives, onCompleted is not called.
                                   callBack.onError(throwable.getMessage());
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   // Runs only when the stream ends without error, so a caller
                                   // sees onError or onCompleted, not both, from this consumer
                                   // pair.
                                   callBack.onCompleted();
                               }
                           }, new Consumer<Disposable>() {
                               @Override
                               public void accept(Disposable disposable) throws Exception {
                                   // Runs once when the subscription is made, before any result;
                                   // the isDisposed check skips onStart if the subscription is
                                   // already disposed.
                                   if (!disposable.isDisposed()) {
                                       callBack.onStart();
                                   }

                               }
                           }

                );

        // The caller owns this Disposable; disposing it stops any later callback for this request.
        return disposable;
    }

    @Override
    public Disposable getPersonalDetailsData(Map<String, String> data, MeApi meApi,
                                             final RequestCallBack<PersonalDetailsBean> callBack) {

        // Same callback wiring as getPersonalListData, but this asks "stuff?do=getCategoryByClub"
        // and delivers a PersonalDetailsBean.
        Disposable disposable = meApi.toPersonalDetails("stuff?do=getCategoryByClub", data)
                .compose(RxjavaHelperUtil.<PersonalDetailsBean>schedulersTransformer())
                .subscribe(new Consumer<PersonalDetailsBean>() {
                               @Override
                               public void accept(PersonalDetailsBean aboutInfo) throws Exception {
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
                           }

                );

        return disposable;
    }


    @Override
    public Disposable toDelCategorydz(Map<String, String> accountInfo, MeApi trainService,
                                      final RequestCallBack<ResponseBody> callBack) {
        // Threading is set inline instead of through the shared transformer. The request is
        // subscribed and disposed on the io scheduler, and results are observed on the Android
        // main thread. onStart runs on the calling thread inside subscribe, before this method
        // returns. The body is passed unread to onSuccess, and the callback owns it.
        Disposable disposable = trainService.toDelCategoryType("template?do=delCustomTpl", accountInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody userBean) throws Exception {
                        callBack.onSuccess(userBean);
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
        return disposable;
    }


    @Override
    public Disposable addCourseToTemplate(Map<String, String> accountInfo, MeApi trainService,
                                          final RequestCallBack<ResponseBody> callBack) {
        // Reuses toDelCategoryType with the "template?do=addTo" path; the path string, not the
        // MeApi method, picks the server action. Unlike toDelCategorydz, the reply is checked
        // before success is reported.
        Disposable disposable = trainService.toDelCategoryType("template?do=addTo", accountInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody userBean) throws Exception {

                        // string() reads the whole body and closes it, so onSuccess gets a new
                        // ResponseBody built from the text read here.
                        String body = userBean.string();
                        // If the body is not a JSON object, this throws. RxJava routes an
                        // exception thrown in this consumer to the error consumer below, so the
                        // callback gets onError with the parse message and no onCompleted.
                        JSONObject jsonObj = new JSONObject(body);
                        // optInt yields 0 when status is missing or not numeric, so only a status
                        // of 200 succeeds. For example, {"status":200} reaches onSuccess, while
                        // {"status":500,"msg":"x"} reaches onError("x").
                        if (jsonObj.optInt("status") == 200) {
                            callBack.onSuccess(ResponseBody.create(userBean.contentType(), body));
                        } else {
                            // Falls back to "错误" when msg is absent: {"status":500} gives
                            // onError("错误"). This error is reported from the success path, so if
                            // the stream then completes, onCompleted still follows it.
                            String msg = jsonObj.optString("msg", "错误");
                            callBack.onError(msg);
                        }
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
        return disposable;
    }


}
