/*
 * Fetches three counts for the account from MeApi, stores each in UserPrefHelperUtils and then
 * notifies through App.execCallBack. Each method sends an empty parameter map, subscribes at once
 * through RxjavaHelperUtil.schedulersTransformer() and keeps no Disposable, so a started request
 * cannot be cancelled from here. Every failure is shown as a toast of the throwable's message. The
 * meApi field must be injected by the constructor before any method is called.
 */
package cc.coach.bodyplus.utils;

import android.app.Activity;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.DaggerMeComponent;
import cc.coach.bodyplus.di.component.MeComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.mvp.module.me.entity.HisCourseNumBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageStudentBean;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UpdateNumDataUtils {
    @Inject
    MeApi meApi;
    /**
     * Holds the activity passed to the most recent of the three methods.
     */
    public Activity mContext = null;

    /**
     * Builds a MeComponent from the app's base component on every construction and injects meApi
     * into this instance.
     */
    public UpdateNumDataUtils() {
        MeComponent meComponent = DaggerMeComponent.builder().baseApiComponent(App.getBaseApiComponent())
                .meApiModule(new MeApiModule()).build();
        meComponent.inject(this);
    }

    /**
     * Requests the number of courses waiting to be assigned.
     */
    public void updateNum(Activity activity) {
        mContext = activity;
        Map<String, String> accountInfo = new HashMap<>();
        meApi.toGetCommentedNum("course?do=waitForAssignCourseNum", accountInfo)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(new Consumer<HisCourseNumBean>() {
                    @Override
                    public void accept(HisCourseNumBean data) throws Exception {
                        // getCourseNum() is a String: "3" is parsed to 3 for the preference, while
                        // callback 36 receives the unparsed string. A non-numeric value throws
                        // here, the error consumer then toasts the exception message, and callback
                        // 36 is not fired.
                        UserPrefHelperUtils.Companion.getInstance().setAssignMessage(Integer.parseInt(data.getCourseNum()));
                        App.getInstance().execCallBack(36,data.getCourseNum());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }

    public void getMessageStudent(Activity activity) {
        mContext = activity;
        Map<String, String> accountInfo = new HashMap<>();
        // Requests the list of new students; only its size is kept.
        meApi.getMessageStudent("student?do=newStudent", accountInfo)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(new Consumer<ArrayList<MessageStudentBean>>() {
                    @Override
                    public void accept(ArrayList<MessageStudentBean> data) throws Exception {
                        // The stored value is the list size, so an empty list records 0.
                        UserPrefHelperUtils.Companion.getInstance().setStudentAddNum(data.size());
                        // Code 37 carries an empty string, so the new count is found only in the
                        // preferences.
                        App.getInstance().execCallBack(37,"");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }

    public void getStudentNoComment(Activity activity) {
        mContext = activity;
        Map<String, String> accountInfo = new HashMap<>();
        // Requests the trainings waiting for review; the response's total is stored, not a list
        // size.
        meApi.getStudentNoComment("train?do=waitingForReviewTrainList", accountInfo)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(new Consumer<MessageCommentBean>() {
                    @Override
                    public void accept(MessageCommentBean data) throws Exception {
                        UserPrefHelperUtils.Companion.getInstance().setReviewTrainMessage(data.getTotal());
                        // Fires the same code 37 as getMessageStudent, with the same empty
                        // payload.
                        App.getInstance().execCallBack(37,"");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show(throwable.getMessage());
                    }
                });
    }
}
