/*
 * Runs a coach's class screen: it loads class data and uploads training images through the
 * injected interactor, and saves and uploads a finished training session. The save path writes
 * heart-rate, breathing and operation records into a per-session database file, derives summary
 * values from it, zips the session folder and sends the zip with those values in one multipart
 * request. Summary values (zone counts, load, strength, average and maximum heart rate) live in
 * shared fields. The save pipeline writes them, and both the upload map and the failure cache read
 * them. createApiService must supply the SubjectApiService before any request, and every
 * subscription is added to mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.GoToClassInteractorImpl;
import cc.coach.bodyplus.mvp.module.subject.entity.ImageBean;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalSportData;
import cc.coach.bodyplus.mvp.module.subject.entity.RecordItemBean;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainData;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.GoToClassPersenter;
import cc.coach.bodyplus.mvp.view.subject.view.TrainClassView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.net.upload.UpLoadUtil;
import cc.coach.bodyplus.net.util.NetUtil;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.DateUtil;
import cc.coach.bodyplus.utils.FileUtils;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.database.Database;
import cc.coach.bodyplus.utils.subject.TrainCache;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationProxyUtils;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationRecordBean;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoToClassPersenterImpl extends BasePresenter<TrainClassView, PersonalNumberBean> implements GoToClassPersenter {


    /**
     * Runs the class-data and image requests. The presenter passes itself or a dedicated callback
     * to it.
     */
    private GoToClassInteractorImpl interactor;
    /**
     * Null until createApiService is called. Every request method passes it on or calls it
     * directly.
     */
    private SubjectApiService subjectApiService;
    /**
     * JSON array of heart-zone counts, highest zone first, written by setHeartString.
     */
    private String heartString;
    private String maxHr;
    private String avgHr;
    /**
     * Replaced by setHeartString only when sportTime parses; otherwise it keeps its current value.
     */
    private String strength = "1";//数字 强度
    /**
     * Zip path of the latest upload attempt, read by the failure cache. It is assigned only once
     * zipping succeeds.
     */
    private String FilePath;
    /**
     * trainItem and doneDate are set just before the request map is built, so a failure before
     * that step caches their previous values.
     */
    private String trainItem;
    private String doneDate;
    private String trimp = "0";//负荷数
    /**
     * trainId, kCal, sportTime and startDate are copied from saveTrainData's arguments so the
     * pipeline lambdas and setHeartString can read them.
     */
    private String trainId;
    private String kCal;
    private String sportTime;
    private String startDate;

    @Inject
    public GoToClassPersenterImpl(GoToClassInteractorImpl hinteractor) {
        this.interactor = hinteractor;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Receives results of toClassData, because the presenter itself is the callback passed to the
     * interactor.
     */
    @Override
    public void onSuccess(PersonalNumberBean data) {
        super.onSuccess(data);
        getView().toClassData(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    /**
     * Shows failures of toClassData as a toast. updateTrainImage reports its errors through its
     * own callback instead.
     */
    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void toClassData(Map<String, String> params) {
        // The progress view is shown before the request is started.
        getView().showProgress(false);
        Disposable disposable = interactor.toClassData(params, subjectApiService, this);
        mDisposable.add(disposable);
    }

    @Override
    public void updateTrainImage(Map<String, RequestBody> accountInfo, File file) {
        // Uses a separate callback because this presenter's own onSuccess is typed for
        // PersonalNumberBean. Image results therefore go to toUpdateTrainImage or showErrorMsg.
        RequestCallBack<ImageBean> callBack = new RequestCallBack<ImageBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ImageBean data) {
                getView().toUpdateTrainImage(data);
            }

            @Override
            public void onSuccess(ImageBean data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = interactor.toUpdateTrainImage(accountInfo, file, subjectApiService, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(SubjectApiService service) {
        // Only a call that finds the field null assigns it, so the first non-null service stays in
        // place.
        if (subjectApiService == null) {
            this.subjectApiService = service;
        }
    }

    //保存数据 本地
    @Override
    public void saveTrainData(String startDate, String sportTime, String trainid, String kCal, String studentId,
                              int maxHeart, ArrayList<Integer> HrData, ArrayList<Integer> BrData, List<RecordItemBean> recordList, ArrayList<OperationRecordBean> operationRecordList) {
        // These fields are stored before anything else because setHeartString, run inside the
        // pipeline, parses this.sportTime.
        this.trainId = trainid;
        this.kCal = kCal;
        this.sportTime = sportTime;
        this.startDate = startDate;
        // The name is the current day formatted as yyyyMMdd followed by trainId. It is used for
        // both the folder and the .db file inside it, under TRAINNING_DATA.
        String fileName = getDay() + trainId;
        String filePath = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + fileName + "/";
        String fileDbName = fileName + ".db";
        String fileDbPath = filePath + fileDbName;
        // Creates the folder and database file before the Database instance opens it.
        FileUtils.createFile(filePath, fileDbName);

        // The database work and the request run on the io thread, and results are observed on the
        // main thread. The first subscribeOn, nearest the source, decides the thread.
        DisposableObserver<ResponseBody> disposableObserver =
                Observable.just(new Database(UiUtils.getContext(), filePath, fileDbPath))
                        .subscribeOn(Schedulers.io())
                        .flatMap((Function<Database, ObservableSource<String>>) database -> {
                            // The order matters: setHeartString reads the rows just saved, so it
                            // must come after saveNewDatabase and before close. Zipping happens
                            // only after close.
                            database.open();
                            database.saveNewDatabase(HrData, BrData);//保存心率数据
                            setHeartString(database, maxHeart);//后台心率数据
                            database.saveOperationRecord(operationRecordList);//保存操作记录
                            database.close();
                            // The zip path becomes the item passed to the request stage.
                            String zipFilePath = TrainUtil.zipFile(filePath, fileName);//压缩包
                            return Observable.just(zipFilePath);
                        }).flatMap((Function<String, ObservableSource<ResponseBody>>) zipFilePath -> {
                    this.FilePath = zipFilePath;
                    trainItem = JSON.toJSONString(recordList);
                    doneDate = DateUtil.getStringDate();
                    Map<String, RequestBody> params = new HashMap<>();
                    // Every field is sent as a text RequestBody, next to the zip file part.
                    // heartString, trimp, strength, avgHr and maxHr were all just set by
                    // setHeartString.
                    params.put("trainId", NetUtil.RequestBodyContent(trainId));
                    params.put("sportTime", NetUtil.RequestBodyContent(sportTime));
                    params.put("kCal", NetUtil.RequestBodyContent(kCal));
                    params.put("heart", NetUtil.RequestBodyContent(heartString));
                    params.put("trimp", NetUtil.RequestBodyContent(trimp));
                    params.put("iEmg", NetUtil.RequestBodyContent(getEmgStr()));
                    params.put("trainItem", NetUtil.RequestBodyContent(trainItem));
                    params.put("doneDate", NetUtil.RequestBodyContent(doneDate));
                    params.put("studentId", NetUtil.RequestBodyContent(studentId));
                    params.put("strength", NetUtil.RequestBodyContent(strength));
                    params.put("upperHr", NetUtil.RequestBodyContent(String.valueOf(maxHeart)));
                    params.put("avgHr", NetUtil.RequestBodyContent(avgHr));
                    params.put("maxHr", NetUtil.RequestBodyContent(maxHr));
                    params.put("startDate", NetUtil.RequestBodyContent(startDate));
                    // Sends "1" or "0" from OperationProxyUtils.verificationData on the raw
                    // heart-rate list. The same flag is cached on failure.
                    params.put("verification", NetUtil.RequestBodyContent(OperationProxyUtils.verificationData(HrData) ?"1":"0"));
                    return subjectApiService.toTrainOrderClassData("train?do=assignTrain", params, UpLoadUtil.filePart(new File(zipFilePath)));
                })
                .doOnError(throwable -> {
                    //缓存到本地
                    PersonalSportData failData = new PersonalSportData();
                    // Runs on any upstream failure (database, zip or request), before the
                    // observer's onError. It snapshots the current field values as a
                    // PersonalSportData.
                    failData.setTrainId(trainId);
                    failData.setDoneDate(doneDate);
                    failData.setHeart(heartString);
                    failData.setiEmg(getEmgStr());
                    failData.setkCal(kCal);
                    failData.setSportTime(sportTime);
                    failData.setStudentId(studentId);
                    failData.setTrimp(trimp);
                    failData.setZipFilePath(FilePath);
                    failData.setTrainItem(trainItem);
                    failData.setStrength(strength);
                    failData.setMaxHr(maxHr);
                    failData.setAvgHr(avgHr);
                    failData.setUpperHr(String.valueOf(maxHeart));
                    failData.setStartDate(startDate);
                    failData.setVerification(OperationProxyUtils.verificationData(HrData) ?"1":"0");
                    // Does a read-modify-write of the per-user cached list: it loads the list for
                    // the current uid, appends this entry and saves it back.
                    ArrayList<PersonalSportData> failList =
                            TrainCache.getTrainPlanData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
                    failList.add(failData);
                    TrainCache.saveTrainPlanData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), failList);

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody value) {
                        // The response is ignored when no view is attached, so nothing is shown
                        // after the screen detaches.
                        if (isViewAttached()) {
                            try {
                                String body = value.string();
                                JSONObject jsonObj = new JSONObject(body);
                                // optInt yields 0 when status is absent, so a reply without status
                                // counts as an error.
                                int status = jsonObj.optInt("status");
                                String msg = jsonObj.optString("msg", "错误");
                                if (status == 200) {
                                    // A status of 200 with no data key produces no view call at
                                    // all.
                                    if (jsonObj.has("data")) {
                                        TrainData trainData = new TrainData();
                                        trainData.fileName = fileName;
                                        trainData.sportTime = sportTime;
                                        trainData.kCal = kCal;
                                        trainData.trimp = trimp;
                                        trainData.strength = strength;
                                        trainData.upperHr = String.valueOf(maxHeart);
                                        getView().toTrainOrderClass(trainData);
                                    }
                                } else {
                                    getView().showErrorMsg(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is already cached by doOnError. Here it is only reported,
                        // and only if a view is attached.
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mDisposable.add(disposableObserver);
    }

    /**
     * Builds a JSON object whose keys are "1" through "27", each mapped to 0. If building it
     * throws, the method returns an empty string.
     */
    private String getEmgStr() {
        String s = "";
        try {
            JSONObject jsonObject = new JSONObject();
            for (int i = 1; i <= 27; i++) {
                jsonObject.put(i + "", 0);
            }
            s = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    //后台心率数据
    public void setHeartString(Database database, int maxHeart) {
        // Averages and maxima come from the database's saved rows, not from the raw lists passed
        // in.
        avgHr = "" + database.getNewDatabaseHrAVG();
        maxHr = "" + database.getNewDatabaseHrMax();
        List<Integer> hrDataList = database.getNewDatabaseHrList();
        List<Integer> list1 = new ArrayList<>();
        List<Integer> list2 = new ArrayList<>();
        List<Integer> list3 = new ArrayList<>();
        List<Integer> list4 = new ArrayList<>();
        List<Integer> list5 = new ArrayList<>();
        List<Integer> list6 = new ArrayList<>();
        // The zone bounds are fractions of maxHeart. For example, maxHeart 200 gives bounds of
        // 100, 120, 140, 160 and 180.
        float yKd1 = maxHeart * 0.5f;
        float yKd2 = maxHeart * 0.6f;
        float yKd3 = maxHeart * 0.7f;
        float yKd4 = maxHeart * 0.8f;
        float yKd5 = maxHeart * 0.9f;
        // Each sample goes into the highest zone whose bound it exceeds. With maxHeart 200, a
        // sample of 185 goes to list6 and 150 goes to list4.
        for (int i = 0; i < hrDataList.size(); i++) {
            int num = hrDataList.get(i);
            if (num > yKd5) {
                list6.add(num);
            } else if (num > yKd4) {
                list5.add(num);
            } else if (num > yKd3) {
                list4.add(num);
            } else if (num > yKd2) {
                list3.add(num);
            } else if (num > yKd1) {
                list2.add(num);
            } else if (num > 0) {
                list1.add(num);
            }
        }
        JSONArray heartArray = new JSONArray();
        try {
            // The counts are stored from the highest zone down to the lowest, the same order in
            // which they are passed to getLoadData.
            heartArray.put(list6.size());
            heartArray.put(list5.size());
            heartArray.put(list4.size());
            heartArray.put(list3.size());
            heartArray.put(list2.size());
            heartArray.put(list1.size());
            trimp = UIutils.getLoadData(list6.size(), list5.size(), list4.size(), list3.size(), list2.size(), list1.size()) + "";
            // Strength is trimp*60/sportTime in integer division, with 1 added when the result is
            // below 5. For example, trimp 30 and sportTime 600 give 3, which becomes 4. trimp 100
            // and sportTime 600 give 10, which stays 10.
            int IntTime = Integer.parseInt(sportTime); //强度
            if (IntTime > 0) {
                int result = Integer.parseInt(trimp) * 60 / IntTime;
                if (result < 5) result = result + 1;
                strength = String.valueOf(result);
            } else {
                strength = "1";
            }
            heartString = heartArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            heartString = heartArray.toString();
        }
    }

    /**
     * The date is formatted in the default locale and time zone, so sessions saved on the same day
     * share the prefix.
     */
    private String getDay() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(now);
    }
}
