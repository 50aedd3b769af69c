/*
 * Wraps two MeApi calls, course collect/uncollect and course assignment, and reports their results
 * through a RequestCallBack. Both go through one private subscribe. It runs the request on the io
 * scheduler, delivers on the main thread, and reads the server's JSON envelope before choosing
 * onSuccess or onError.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.DaggerMeComponent;
import cc.coach.bodyplus.di.component.MeComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.Observable;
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
 * Sends collect/uncollect and course-assignment requests for screens that have no presenter
 * (CollectionHelper). The service is injected in the constructor, like UpdateNumDataUtils.
 */
public class CollectionManger {

    @Inject
    MeApi trainService;

    /**
     * Each instance builds its own Dagger component from the application's base component and
     * injects trainService here, so the service is ready as soon as the constructor returns.
     */
    public CollectionManger() {
        MeComponent meComponent = DaggerMeComponent.builder().baseApiComponent(App.getBaseApiComponent())
                .meApiModule(new MeApiModule()).build();
        meComponent.inject(this);
    }

    /*收藏/取消收藏课程*/
    public Disposable CourseCollection(String url, Map<String, String> params, final RequestCallBack callBack) {
        return subscribe(trainService.toCourseCollection(url, params), callBack);
    }

    /*分配课程*/
    public Disposable sendCourse(String url, Map<String, String> params, final RequestCallBack callBack) {
        return subscribe(trainService.toStudentApplyData(url, params), callBack);
    }

    @SuppressWarnings("unchecked")
    private Disposable subscribe(Observable<ResponseBody> observable, final RequestCallBack callBack) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The body is the server's envelope: a status other than 200 is a refusal
                        // whose "msg" goes to onError, as a failed request's message does.
                        String body = responseBody.string();
                        // A body that is not a JSON object makes this throw. RxJava then disposes
                        // the stream and calls the error consumer, so onError gets the
                        // JSONException's message.
                        JSONObject envelope = new JSONObject(body);
                        // optInt yields 0 when status is missing or not a number, so such a reply
                        // counts as a refusal: {"status":200} goes to onSuccess, while
                        // {"status":"ok"} goes to onError.
                        if (envelope.optInt("status") == 200) {
                            // string() consumes the original body, so a new ResponseBody with the
                            // same text and content type is handed on for the callback to read.
                            callBack.onSuccess(ResponseBody.create(responseBody.contentType(), body));
                        } else {
                            // optString gives an empty string when msg is absent, so onError may
                            // get "" rather than null.
                            callBack.onError(envelope.optString("msg"));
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
                        callBack.onStart();
                    }
                });
    }
}
