/*
 * Handles the go-to-training flow against SubjectApiService: it loads one training's detail and
 * sends files to the assignTrain and updateImage endpoints together with form parts. The detail
 * reply arrives as PersonalPlanDataBean, and DataTypeConversion rebuilds it into a
 * PersonalNumberBean whose items form one flat list. That conversion, not the subscriber, decides
 * between onSuccess and onError. The two upload methods take a map of ready-made RequestBody parts
 * plus a file and pass the server's reply straight through. Every method uses the shared
 * schedulers transformer and maps subscription, error and completion onto onStart, onError and
 * onCompleted.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalPlanDataBean;
import cc.coach.bodyplus.mvp.module.me.interactor.GoToClassInteractor;
import cc.coach.bodyplus.mvp.module.subject.entity.ImageBean;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainItemBean;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainItemTypeBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.net.upload.UpLoadUtil;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class GoToClassInteractorImpl implements GoToClassInteractor {

    @Inject
    public GoToClassInteractorImpl() {

    }

    /*去训练*/
    @Override
    public Disposable toClassData(Map<String, String> map, SubjectApiService meApi, final RequestCallBack<PersonalNumberBean> callback) {
        // The reply type differs from the callback's type, so the success handler does not call
        // onSuccess directly; it hands the data to the conversion step.
        return meApi.toGoClassData("train?do=detail", map)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(
                        new Consumer<PersonalPlanDataBean>() {
                            @Override
                            public void accept(PersonalPlanDataBean data) throws Exception {
                                DataTypeConversion(data, callback);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                callback.onError(throwable.getMessage());
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                callback.onCompleted();
                            }
                        },
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (!disposable.isDisposed()) {
                                    callback.onStart();
                                }
                            }
                        });
    }

    /**
     * Copies every summary field one to one and flattens the staged item groups into a single
     * list. Any exception here is printed and its message is passed to the callback's onError.
     */
    private void DataTypeConversion(PersonalPlanDataBean data, RequestCallBack<PersonalNumberBean> callBack) {

        // onSuccess is called inside the try, so an exception thrown by the callback's own
        // onSuccess is also caught and ends in onError; the caller can then see both calls.
        try {
            PersonalNumberBean personalNumberBean = new PersonalNumberBean();

            // Fields are copied straight across with no defaults or checks; whatever each getter
            // returns is stored as is.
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
            personalNumberBean.setStrength(data.getStrength());
            personalNumberBean.setMaxHr(data.getMaxHr());
            personalNumberBean.setAvgHr(data.getAvgHr());
            personalNumberBean.setUpperHr(data.getUpperHr());

            // flatten the staged groups into one list, tagging each item with its stage
            ArrayList<TrainItemBean> actionList = new ArrayList<>();
            // Groups are walked in list order, and items keep their order within each group. For
            // groups [stage 1: a, b] and [stage 2: c], the result is [a, b, c] with stages 1, 1,
            // 2. An empty group list gives an empty result, while a null group or item list throws
            // here and leads to onError.
            for (TrainItemTypeBean type : data.getTrainItem()) {
                for (TrainItemBean item : type.getItems()) {
                    // The stage is written onto the same item objects the source bean holds, so
                    // the source data changes too; the items are not copied.
                    item.setStage(type.getStage());
                }
                // A group's items are appended only after tagging, so every added item already
                // carries its stage.
                actionList.addAll(type.getItems());
            }

            personalNumberBean.setTrainItem(actionList);

            callBack.onSuccess(personalNumberBean);

        } catch (Exception e) {
            e.printStackTrace();
            // The message may be null, for example for an exception created without detail text.
            callBack.onError(e.getMessage());
        }
    }


    /*去训练上传个人训练路线图*/
    @Override
    public Disposable toTrainOrderClassData(Map<String, RequestBody> map, File file, SubjectApiService meApi, final RequestCallBack<ResponseBody> callback) {
        // Map values must already be RequestBody parts, and the file is wrapped by
        // UpLoadUtil.filePart. The raw ResponseBody goes to onSuccess unparsed, so the callback
        // must read and close it.
        return meApi.toTrainOrderClassData("train?do=assignTrain", map, UpLoadUtil.filePart(file))
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody data) throws Exception {
                                callback.onSuccess(data);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                callback.onError(throwable.getMessage());
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                callback.onCompleted();
                            }
                        },
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (!disposable.isDisposed()) {
                                    callback.onStart();
                                }
                            }
                        });
    }

    /*去训练上传个人训练总结*/
    @Override
    public Disposable toUpdateTrainImage(Map<String, RequestBody> map, File file, SubjectApiService meApi, final RequestCallBack<ImageBean> callback) {
        // Same shape as the upload above, but against the updateImage endpoint, with the reply
        // parsed as ImageBean.
        return meApi.toUpdateTrainImage("train?do=updateImage", map, UpLoadUtil.filePart(file))
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(
                        new Consumer<ImageBean>() {
                            @Override
                            public void accept(ImageBean data) throws Exception {
                                callback.onSuccess(data);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only the message text reaches the caller; the throwable's type
                                // and stack trace are dropped.
                                callback.onError(throwable.getMessage());
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                callback.onCompleted();
                            }
                        },
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (!disposable.isDisposed()) {
                                    callback.onStart();
                                }
                            }
                        });
    }
}
