/*
 * Saves a student's free training session: it writes the data to local storage, zips it and
 * uploads it, and falls back to a local cache when a step fails. saveTrainData first resets the
 * per-session fields, then runs an RxJava chain. That chain opens the session's Database, writes
 * heart-rate, breath and operation data, and derives zone counts, training load and strength
 * through setHeartString. It then zips the session folder and posts the form fields together with
 * the zip as a file part. The reply is parsed on the main thread and handed to the view as a
 * TrainData. The stages pass values to each other, and to the cache handler, through instance
 * fields rather than through the stream.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.LogFreeBean;
import cc.coach.bodyplus.mvp.module.course.entity.RecordVideoImageBean;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalSportFreeData;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainData;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.SubmitFreeTrainPersenter;
import cc.coach.bodyplus.mvp.view.subject.view.TrainClassView;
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
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The base presenter's data type is Object here. The upload reports to the view through its own
 * observer, not through the onSuccess callback below.
 */
public class SubmitFreeTrainPersenterImpl extends BasePresenter<TrainClassView, Object> implements SubmitFreeTrainPersenter {

    private SubjectApiService subjectApiService;//订课相关api

    private String trainDate;
    private String startDate;

    /**
     * Training load from the heart-rate zone counts, as a string. It stays null if the chain fails
     * before setHeartString sets it.
     */
    private String trimp;
    /**
     * Defaults to "1" and goes back to it on every save. setHeartString replaces it only when
     * sportTime parses to a positive number.
     */
    private String strength = "1";
    /**
     * Path of the zip archive returned by TrainUtil.zipFile. It is set only once the zip step has
     * succeeded.
     */
    private String FilePath;
    private String kCal;
    private String sportTime;
    /**
     * JSON array of six sample counts, highest zone first, built by setHeartString.
     */
    private String heartString;
    /**
     * Set to the JSON of the record list when the upload step starts.
     */
    private String records;
    /**
     * Upload timestamp. The cache handler uses the current date when this is still null.
     */
    private String doneDate;
    private String maxHr;//最大心率
    private String avgHr;//平均心率


    @Inject
    public SubmitFreeTrainPersenterImpl() {
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();

    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtil.show(errorMsg);

    }



    /**
     * Only the first service is kept, and later calls are ignored. The upload step calls this
     * field, so it has to be set before saveTrainData reaches that step.
     */
    @Override
    public void createApiService(SubjectApiService apiService) {
        if (subjectApiService == null)
            subjectApiService = apiService;
    }


    /**
     * Every field is reset first, so values from an earlier session cannot leak into this upload
     * or into its cached fallback.
     */
    @Override
    public void saveTrainData(final String startDate_, final String fileName, final String sportTime_, final String trainDate_, final String kCal, final String studentId, final String studentAboutId, final int maxHeart, final ArrayList<Integer> HrData, ArrayList<Integer> BrData, final List<LogFreeBean> recordList, RecordVideoImageBean recordVideoImageBean, ArrayList<OperationRecordBean> operationRecordList) {
        trainDate = trainDate_;
        startDate = startDate_;
        this.kCal = kCal;
        sportTime = sportTime_;
        strength = "1";
        FilePath = null;
        heartString = null;
        trimp = null;
        records = null;
        doneDate = null;
        maxHr = null;
        avgHr = null;

        // The session folder is the training data root plus fileName and a trailing slash, and the
        // database file sits inside it. For example, fileName "abc" gives root/abc/abc.db.
        final String filePath = SubjectConfig.Companion.getTRAINNING_DATA()+"/" + fileName + "/";
        final String fileDbName = fileName + ".db";
        final String fileDbPath = filePath + fileDbName;


        // The file is created here on the calling thread, before the Database object is built for
        // it.
        FileUtils.createFile(filePath, fileDbName);

        // It is declared before the chain so it can serve as the doOnError hook. The response
        // parser's catch block also calls it directly.
        final Consumer<Throwable> cacheSession = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                // Runs on any failure in the database, zip or upload steps, or when the upload's
                // answer cannot be read. It caches the same fields the upload would have sent.
                // The error then still reaches the view.
                PersonalSportFreeData personalSportFreeData = new PersonalSportFreeData();
                personalSportFreeData.setTrainDate(trainDate);
                personalSportFreeData.setDoneDate(doneDate != null ? doneDate : DateUtil.getStringDate());
                personalSportFreeData.setHeart(heartString);
                personalSportFreeData.setiEmg(getEmgStr());
                personalSportFreeData.setkCal(kCal);
                personalSportFreeData.setSportTime(sportTime_);
                personalSportFreeData.setStudentId(studentId);
                personalSportFreeData.setTrimp(trimp);
                personalSportFreeData.setFile(FilePath);
                personalSportFreeData.setRecords(JSON.toJSONString(recordList));
                personalSportFreeData.setStrength(strength);
                // upperHr is the maxHeart argument as given, not the 191 substitute that
                // setHeartString may use for its zone bounds.
                personalSportFreeData.setUpperHr(String.valueOf(maxHeart));
                personalSportFreeData.setVideo(JSON.toJSONString(recordVideoImageBean.getVideoBean()));
                personalSportFreeData.setImage(JSON.toJSONString(recordVideoImageBean.getImageList()));
                personalSportFreeData.setMaxHr(maxHr);
                personalSportFreeData.setAvgHr(avgHr);
                personalSportFreeData.setStartDate(startDate_);
                // The flag is "1" when OperationProxyUtils accepts the heart-rate list and "0"
                // otherwise, the same rule the upload uses.
                personalSportFreeData.setVerification(OperationProxyUtils.verificationData(HrData)?"1":"0");
                // Reads the cached list for the current user's uid, appends this session and
                // writes the whole list back under the same uid.
                ArrayList<PersonalSportFreeData> personalSportFreeDatas = TrainCache.getTrainFreeData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
                personalSportFreeDatas.add(personalSportFreeData);
                TrainCache.saveTrainFreeData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), personalSportFreeDatas);
            }
        };

        // just() takes a ready value, so the Database is constructed right away on the calling
        // thread. Only opening it, writing, zipping and uploading run on the io scheduler.
        DisposableObserver<ResponseBody> disposableObserver = Observable.just(new Database(UiUtils.getContext(), filePath, fileDbPath))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Database, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Database database) throws Exception {
                        // Order matters here. Samples are saved before setHeartString reads the
                        // max, average and list back from the same open database, and close runs
                        // before the folder holding the database file is zipped.
                        database.open();
                        database.saveNewDatabase(HrData, BrData);

                        setHeartString(database, maxHeart);
                        database.saveOperationRecord(operationRecordList);
                        database.close();
                        // Any exception thrown above ends the stream as an error and triggers
                        // cacheSession, with heartString, trimp and FilePath possibly still null.
                        return Observable.just(TrainUtil.zipFile(filePath, fileName));
                    }
                })
                .flatMap(new Function<String, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(String zipFilePath) throws Exception {

                        // These are kept in fields so the error handler can cache them. If the
                        // chain fails before this step, they hold null, and the error handler
                        // fills in records and doneDate itself.
                        doneDate = DateUtil.getStringDate();
                        FilePath = zipFilePath;
                        records = JSON.toJSONString(recordList);

                        // Each form field is wrapped as a text RequestBody, and the zip is sent
                        // separately as a file part.
                        Map<String, RequestBody> params = new HashMap<>();
                        params.put("trainDate", NetUtil.RequestBodyContent(trainDate));
                        params.put("sportTime", NetUtil.RequestBodyContent(sportTime_));
                        params.put("kCal", NetUtil.RequestBodyContent(kCal));
                        params.put("heart", NetUtil.RequestBodyContent(heartString));
                        params.put("trimp", NetUtil.RequestBodyContent(trimp));
                        // iEmg is always the fixed table that getEmgStr builds.
                        params.put("iEmg", NetUtil.RequestBodyContent(getEmgStr()));
                        params.put("records", NetUtil.RequestBodyContent(JSON.toJSONString(recordList)));
                        params.put("doneDate", NetUtil.RequestBodyContent(doneDate));
                        params.put("studentId", NetUtil.RequestBodyContent(studentId));
                        params.put("courseId", NetUtil.RequestBodyContent(studentAboutId));
                        params.put("strength", NetUtil.RequestBodyContent(strength));
                        params.put("upperHr", NetUtil.RequestBodyContent(String.valueOf(maxHeart)));
                        params.put("image", NetUtil.RequestBodyContent(JSON.toJSONString(recordVideoImageBean.getImageList())));
                        params.put("video", NetUtil.RequestBodyContent(JSON.toJSONString(recordVideoImageBean.getVideoBean())));
                        params.put("maxHr", NetUtil.RequestBodyContent(String.valueOf(maxHr)));
                        params.put("avgHr", NetUtil.RequestBodyContent(String.valueOf(avgHr)));
                        params.put("startDate", NetUtil.RequestBodyContent(startDate_));
                        params.put("verification",NetUtil.RequestBodyContent(OperationProxyUtils.verificationData(HrData)?"1":"0"));
                        // The action is carried as a query parameter in the path. The returned
                        // Observable supplies the ResponseBody that the observer below receives.
                        return subjectApiService.toTrainOrderClassData("train?do=immedTrain", params, UpLoadUtil.filePart(new File(zipFilePath)));
                    }
                })


                .doOnError(cacheSession)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    // Runs on the main thread. If the view has detached, the reply is dropped
                    // unread and no cache entry is written.
                    @Override
                    public void onNext(ResponseBody value) {
                        if (isViewAttached()) {
                            try {
                                String result = value.string();
                                org.json.JSONObject object = new org.json.JSONObject(result);
                                // optInt gives 0 when status is missing, so such a reply takes the
                                // error branch and shows msg.
                                int status = object.optInt("status");
                                String msg = object.optString("msg", "错误");

                                // A 200 reply without a data object leads to no view call and no
                                // cache entry.
                                if (status == 200) {
                                    if (object.has("data")) {
                                        org.json.JSONObject jsonObject = object.getJSONObject("data");
                                        String trainId = jsonObject.optString("trainId");
                                        String trainDB = jsonObject.optString("trainDB");
                                        String templateName = jsonObject.optString("templateName");


                                        // Combines the server's ids with values computed locally.
                                        // trimp and strength were set by setHeartString on the io
                                        // thread and are read here after observeOn.
                                        TrainData trainData = new TrainData();
                                        trainData.trainId = trainId;
                                        trainData.trainDB = trainDB;
                                        trainData.templateName = templateName;
                                        trainData.fileName = fileName;
                                        trainData.sportTime = sportTime_;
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
                                // Body read or JSON parse failures are printed, cached like a
                                // failed upload and reported to the view.
                                e.printStackTrace();
                                try {
                                    cacheSession.accept(e);
                                } catch (Exception cacheError) {
                                    cacheError.printStackTrace();
                                }
                                getView().showErrorMsg(e.getMessage());

                            }


                        }
                    }

                    // By the time this runs, cacheSession has already run through doOnError, so
                    // only the message is left to show.
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached())
                            getView().showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        // The observer is added to the base presenter's disposable set, so the upload can be
        // disposed together with the presenter.
        mDisposable.add(disposableObserver);

    }

    // One zero entry for each muscle index 1..27
    private String getEmgStr() {
        // If building the object throws, the empty string is returned instead.
        String emgStr = "";
        try {
            JSONObject emgObj = new JSONObject();
            // The keys are the strings "1" to "27", each mapped to 0.
            for (int i = 1; i <= 27; i++) {
                emgObj.put(i + "", 0);
            }
            emgStr = emgObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return emgStr;
        }
        return emgStr;
    }

    /**
     * Sorts the heart-rate samples into six zones relative to maxHeart and
     * derives heartString, trimp and strength from them.
     */
    public void setHeartString(Database database, int maxHeart) {
        // Also stores the database's max and average heart rate as strings for the upload and the
        // cache.
        maxHr = "" + database.getNewDatabaseHrMax();
        avgHr = "" + database.getNewDatabaseHrAVG();
        List<Integer> datas = database.getNewDatabaseHrList();
        List<Integer> contents1 = new ArrayList<>();
        List<Integer> contents2 = new ArrayList<>();
        List<Integer> contents3 = new ArrayList<>();
        List<Integer> contents4 = new ArrayList<>();
        List<Integer> contents5 = new ArrayList<>();
        List<Integer> contents6 = new ArrayList<>();

        // Values below 96 count as missing and are replaced with 191. That gives zone bounds of
        // 95.5, 114.6, 133.7, 152.8 and 171.9.
        if (maxHeart < 96) {
            maxHeart = 191;
        }
        // The bounds are fractions of maxHeart. For example, maxHeart 200 gives 100, 120, 140, 160
        // and 180.
        float yKd1 = maxHeart * 0.5f;
        float yKd2 = maxHeart * 0.6f;
        float yKd3 = maxHeart * 0.7f;
        float yKd4 = maxHeart * 0.8f;
        float yKd5 = maxHeart * 0.9f;
        // Each sample goes to the highest zone whose lower bound it exceeds. With maxHeart 200, a
        // sample of 180 lands in contents5 and 181 in contents6, and samples of zero or below are
        // not counted.
        for (int i = 0; i < datas.size(); i++) {
            int num = datas.get(i);
            if (num > yKd5) {
                contents6.add(num);
            } else if (num > yKd4) {
                contents5.add(num);
            } else if (num > yKd3) {
                contents4.add(num);
            } else if (num > yKd2) {
                contents3.add(num);
            } else if (num > yKd1) {
                contents2.add(num);
            } else if (num > 0) {
                contents1.add(num);
            }

        }

        // Counts go in from the highest zone down, for example [2,5,10,0,0,3].
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(contents6.size());
            jsonArray.put(contents5.size());
            jsonArray.put(contents4.size());
            jsonArray.put(contents3.size());
            jsonArray.put(contents2.size());
            jsonArray.put(contents1.size());
            // The load comes from UIutils.getLoadData over the six counts in the same order, and
            // is turned into a string so it can be parsed below.
            trimp = UIutils.getLoadData(contents6.size(), contents5.size(), contents4.size(), contents3.size(), contents2.size(), contents1.size()) + "";

            // sportTime is the string passed to saveTrainData. A non-numeric value throws here, so
            // trimp stays set, strength stays "1", and the catch still fills heartString.
            int IntTime = Integer.parseInt(sportTime);


            if (IntTime > 0) {
                // Integer division of trimp times 60 by sportTime. For example, trimp 30 with
                // sportTime 600 gives 1800 / 600 = 3.
                int result = Integer.parseInt(trimp) * 60 / IntTime;
                // Any result below 5 gets one added, so 0 becomes 1 and 3 becomes 4, while 5 and
                // above stay as they are.
                if (result < 5) {
                    result = result + 1;
                }
                strength = String.valueOf(result);
            } else {
                // A time of zero or below keeps the default strength.
                strength = "1";
            }

            heartString = jsonArray.toString();

        } catch (Exception e) {
            e.printStackTrace();
            // The counts were put into the array before anything could throw, so heartString is
            // still set after a failure.
            heartString = jsonArray.toString();
        }
    }


}
