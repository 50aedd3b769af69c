/*
 * Loads a training session's detail and cancels a course through SubjectApiService, reporting
 * progress to a RequestCallBack. Detail loading is not a plain relay. The server returns a
 * PersonalPlanDataBean, and DataTypeConversion copies its top-level fields into a
 * PersonalNumberBean and flattens its staged item groups into one list before calling onSuccess.
 * Cancellation hands back the raw ResponseBody. Both requests pass a fixed path and the caller's
 * map and apply RxjavaHelperUtil's schedulers transformer. Both report onStart on subscription,
 * onError with the throwable's message, and onCompleted on normal termination.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalPlanDataBean;
import cc.coach.bodyplus.mvp.module.me.interactor.StartAttendClassInteractor;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainItemBean;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainItemTypeBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * @Description 开始上课界面逻辑实体
 */

public class StartAttendClassInteractorImpl implements StartAttendClassInteractor {
    @Inject
    public StartAttendClassInteractorImpl() {

    }

    /**
     * The stream carries PersonalPlanDataBean while the callback expects PersonalNumberBean, and
     * DataTypeConversion bridges the two inside the onNext handler.
     */
    @Override
    public Disposable toPersonalTrainDetailsData(Map<String, String> map, SubjectApiService subjectApiService, final RequestCallBack<PersonalNumberBean> callBack) {
        return subjectApiService.toGoClassData("train?do=detail", map)
                .compose(RxjavaHelperUtil.<PersonalPlanDataBean>schedulersTransformer())
                .subscribe(new Consumer<PersonalPlanDataBean>() {
                    @Override
                    public void accept(PersonalPlanDataBean data) throws Exception {
                        // Conversion failures are caught inside DataTypeConversion and sent to
                        // callBack.onError there. They never reach the Rx error handler below, so
                        // if the source completes, onCompleted still follows.
                        DataTypeConversion(data, callBack);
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
                        // onStart is sent only while the subscription is still live.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    @Override
    public Disposable cancelCourse(Map<String, String> map, SubjectApiService subjectApiService, final RequestCallBack<ResponseBody> callBack) {
        // Posts to course?do=cancelCourse and delivers the ResponseBody unread, leaving reading
        // and closing it to the callback.
        return subjectApiService.cancelCourse("course?do=cancelCourse", map)
                .compose(RxjavaHelperUtil.<ResponseBody>schedulersTransformer())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        callBack.onSuccess(data);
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
     * Builds the PersonalNumberBean the callback expects and delivers it or an error. For example,
     * groups [stage s1: a1, a2] and [stage s2: b1] become trainItem [a1, a2, b1], with a1 and a2
     * tagged s1 and b1 tagged s2. Group order and then item order are kept.
     */
    private void DataTypeConversion(PersonalPlanDataBean data, RequestCallBack<PersonalNumberBean> callBack) {
        try {
            PersonalNumberBean personalNumberBean = new PersonalNumberBean();
            //主信息类
            {
                // Each top-level value is passed straight from getter to setter without checks or
                // defaults, so whatever the response held, including nulls, carries over.
                personalNumberBean.setTrainId(data.getTrainId());
                personalNumberBean.setTrainDate(data.getTrainDate());
                personalNumberBean.setTemplateId(data.getTemplateId());
                personalNumberBean.setTemplateName(data.getTemplateName());
                personalNumberBean.setTrainType(data.getTrainType());
                personalNumberBean.setImage(data.getImage());
                personalNumberBean.setTotalNum(data.getTotalNum());
                personalNumberBean.setDoneNum(data.getDoneNum());
                personalNumberBean.setkCal(data.getkCal());
                personalNumberBean.setTrimp(data.getTrimp());
                personalNumberBean.setStatus(data.getStatus());
                personalNumberBean.setSportTime(data.getSportTime());
                personalNumberBean.setCoachName(data.getCoachName());
                personalNumberBean.setIsComment(data.getIsComment());
                personalNumberBean.setComment(data.getComment());
                personalNumberBean.setTrainDB(data.getTrainDB());
            }
            //动作信息list
            ArrayList<TrainItemBean> actionList = new ArrayList<>();
            {
                // A for-each over a null trainItem list or a null items list throws
                // NullPointerException, which the catch below turns into onError. An empty
                // trainItem list yields an empty actionList that is still delivered.
                for (TrainItemTypeBean trainItemTypeBean : data.getTrainItem()) {
                    for (TrainItemBean trainItemBean : trainItemTypeBean.getItems()) {
                        // The stage is held on the group, so it is set on each item before the
                        // groups are merged; the flat list has no other record of an item's stage.
                        trainItemBean.setStage(trainItemTypeBean.getStage());
                    }
                    actionList.addAll(trainItemTypeBean.getItems());
                }
            }
            // The flattened list replaces the grouped structure; PersonalNumberBean gets no group
            // objects, only items carrying their stage.
            personalNumberBean.setTrainItem(actionList);
            // This call sits inside the try, so an exception thrown by onSuccess itself is also
            // caught and reported through onError.
            callBack.onSuccess(personalNumberBean);
        } catch (Exception e) {
            // The stack trace is printed and only the message, which may be null, is forwarded.
            e.printStackTrace();
            callBack.onError(e.getMessage());
        }
    }
}
