/*
 * Uploads the result of a free (immediate) training as a multipart request to the immedTrain
 * action. Each field of PersonalSportFreeData becomes a text part, and the file at getFile is
 * attached as a file part. The constructor builds its own Dagger subject component to fill
 * subjectApiService. The request runs on the io scheduler and the reply is handled on the main
 * thread. The outcome is reported through UploadSportFreeCallBack with one of three state codes,
 * and the returned Disposable allows cancelling.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.DaggerSubjectComponent;
import cc.coach.bodyplus.di.component.SubjectFragComponent;
import cc.coach.bodyplus.di.module.SubjectApiModule;
import cc.coach.bodyplus.di.module.SubjectFragModule;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalSportFreeData;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.net.upload.UpLoadUtil;
import cc.coach.bodyplus.net.util.NetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UploadSportFreeDataHelper {

    @Inject
    SubjectApiService subjectApiService;
    public UploadSportFreeDataHelper(){
        // The component is built on the application's base API component, with SubjectFragModule
        // added as a subcomponent.
        SubjectFragComponent mComponent = DaggerSubjectComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .subjectApiModule(new SubjectApiModule())
                .build().plus(new SubjectFragModule());
        // Fills subjectApiService. Without this call the field remains null and uploadData cannot
        // reach the service.
        mComponent.inject(this);
    }

    public Disposable uploadData(PersonalSportFreeData sportData, UploadSportFreeCallBack callBack){
        // Map keys are the server's form field names. Unlike the assigned-training upload, this
        // one sends trainDate, records, image, video and courseId.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("trainDate", NetUtil.RequestBodyContent(sportData.getTrainDate()));
        params.put("sportTime", NetUtil.RequestBodyContent(sportData.getSportTime()));
        params.put("kCal", NetUtil.RequestBodyContent(sportData.getkCal()));
        params.put("heart", NetUtil.RequestBodyContent(sportData.getHeart()));
        params.put("trimp", NetUtil.RequestBodyContent(sportData.getTrimp()));
        params.put("iEmg", NetUtil.RequestBodyContent(sportData.getiEmg()));
        params.put("records", NetUtil.RequestBodyContent(sportData.getRecords()));
        params.put("doneDate", NetUtil.RequestBodyContent(sportData.getDoneDate()));
        params.put("studentId", NetUtil.RequestBodyContent(sportData.getStudentId()));
        params.put("strength", NetUtil.RequestBodyContent(sportData.getStrength()));
        params.put("upperHr", NetUtil.RequestBodyContent(sportData.getUpperHr()));
        params.put("image", NetUtil.RequestBodyContent(sportData.getImage()));
        params.put("video", NetUtil.RequestBodyContent(sportData.getVideo()));
        params.put("maxHr", NetUtil.RequestBodyContent(sportData.getMaxHr()));
        params.put("avgHr", NetUtil.RequestBodyContent(sportData.getAvgHr()));
        params.put("startDate", NetUtil.RequestBodyContent(sportData.getStartDate()));//运动的开始时间
        params.put("verification", NetUtil.RequestBodyContent(sportData.getVerification()));//校验码
        // A missing course id is sent as "0", so the courseId part is always present in the
        // request.
        if (sportData.getCourseId() ==null){
            params.put("courseId", NetUtil.RequestBodyContent("0"));
        }else {
            params.put("courseId", NetUtil.RequestBodyContent(sportData.getCourseId()));
        }
        // Posts to the immedTrain action. The File is built from getFile as given, without
        // checking that it exists.
        return subjectApiService.toTrainOrderClassData("train?do=immedTrain", params, UpLoadUtil.filePart(new File(sportData.getFile())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                try {
                    String body = responseBody.string();
                    JSONObject jsonObj = new JSONObject(body);
                    // optInt yields 0 when status is missing or non-numeric, which leads to
                    // ERROR_OTHER. For example, {"status":300} gives ERROR_300 with the fixed
                    // message.
                    int status = jsonObj.optInt("status");
                    if (status==200){
                        // A 200 reply lacking a data key produces no callback.
                        if (jsonObj.has("data")) {
                            // optString returns an empty string when trainId is absent.
                            // getJSONObject throws if data is not an object, and the catch below
                            // handles it.
                            String trainId  = jsonObj.getJSONObject("data").optString("trainId");
                            callBack.callBack(UploadSportFreeCallBack.SUCCEED,trainId);
                        }
                    } else if (status==300){
                        callBack.callBack(UploadSportFreeCallBack.ERROR_300,"该运动项已完成");
                    }else {
                        callBack.callBack(UploadSportFreeCallBack.ERROR_OTHER,"");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or stream failures become ERROR_OTHER, carrying the throwable's message,
                // which can be null.
                callBack.callBack(UploadSportFreeCallBack.ERROR_OTHER,throwable.getMessage());
            }
        });
    }





    /**
     * State codes given to callBack: 1 for success, 2 for status 300, 3 for other failures. Every
     * call in this class passes a String as data.
     */
    public interface UploadSportFreeCallBack<T>{
        int SUCCEED = 1;
        int ERROR_300 = 2;
        int ERROR_OTHER = 3;
        void callBack(int state, T data);
    }
}
