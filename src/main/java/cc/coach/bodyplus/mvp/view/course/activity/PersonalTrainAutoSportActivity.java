/*
 * Builds the session in initView, either from the cached snapshot or from the launch extras, then
 * starts a one-second interval. Each tick reads the latest heart and breath values written by the
 * BLE callbacks and appends them to the sample lists. Text records, photos and video state change
 * through clicks and App action events. Each change goes into the lists that the periodic snapshot
 * and the final upload both read. Ending goes through the confirm dialog: the BLE proxy stops,
 * counting switches off and the presenter uploads, and its success or error callback clears the
 * cache and closes the page.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.LogFreeBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.course.entity.RecordVideoImageBean;
import cc.coach.bodyplus.mvp.module.course.entity.TxImageBean;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.module.subject.entity.ImageBean;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalHisCacheData;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainData;
import cc.coach.bodyplus.mvp.module.subject.entity.VideoRecordBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.SubmitFreeTrainPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.mvp.view.subject.view.TrainClassView;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.mvp.view.video.utils.TXVideoStartUtils;
import cc.coach.bodyplus.mvp.view.video.videorecord.TCPictureRecordActivity;
import cc.coach.bodyplus.mvp.view.video.videoupload.TXUGCPublishTypeDef;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.DateUtil;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;
import cc.coach.bodyplus.utils.subject.TrainCache;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.utils.train.proxy.BleDataProxyListener;
import cc.coach.bodyplus.utils.train.proxy.ProcessDataOperationProxy;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationRecordBean;
import cc.coach.bodyplus.utils.train.proxy.receiver.OnAppStatusHelper;
import cc.coach.bodyplus.widget.dialog.GlobalDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Free (unplanned) session with one student: live heart rate, breath, calories and time from the
 * core, free text records, one video and up to three photos. Every 30 seconds the session is cached
 * (sport type "2") so it can be resumed or uploaded later; finishing uploads it as an immediate
 * training and opens the report. Extras: "student" for a new session, or "connectData" 1 with
 * "hisCache" to resume an interrupted one.
 */
public class PersonalTrainAutoSportActivity extends SubjectBaseActivity implements TrainClassView, BleDataProxyListener {

    /**
     * Caps the photo list; it also sizes imageViews and bounds both the add button and the handler
     * for event 32.
     */
    private static final int MAX_IMAGE = 3;

    @Inject
    SubmitFreeTrainPersenterImpl presenter;

    private ImageView image_user;
    private TextView text_user_name, text_time, text_heart, text_heart_level, text_heart_percentage, text_breath, text_kCal;
    private EditText et_record;
    private LinearLayout ll_records;
    private ImageView image_video;
    private TextView text_video_state;
    /**
     * One slot per allowed photo; findViews fills exactly three, so changing MAX_IMAGE needs
     * matching ids here and in the layout.
     */
    private ImageView[] imageViews = new ImageView[MAX_IMAGE];

    /**
     * Null when neither the extra nor the cache supplied one; initView then falls back to default
     * body data and submitTrain leaves without uploading.
     */
    private BPStudentModelBean student;
    private String courseId = "";
    /**
     * Start time and day strings in joda patterns; fileName is also passed to the photo screen and
     * stored as the snapshot's current time.
     */
    private String startDate;
    private String trainDate;
    private String fileName;

    /**
     * One sample per counted second, 0 when there was no reading; the timer appends to them and
     * saveFileData copies them before caching.
     */
    private final ArrayList<Integer> HrList = new ArrayList<>();
    private final ArrayList<Integer> BrList = new ArrayList<>();
    private final ArrayList<LogFreeBean> logList = new ArrayList<>();
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * The title doubles as the upload state: "" means no video, "1" means recorded and uploading,
     * "2" means published (see mAction).
     */
    private VideoRecordBean videoBean = new VideoRecordBean("", "", "", "");
    /**
     * The BLE proxy receives this same list in initView, and a resume refills it from the cache.
     */
    private ArrayList<OperationRecordBean> operationRecordList = new ArrayList<>();

    private int age;
    private Double weight;
    private int gender;
    /**
     * Fallback upper heart rate used when getMaxHeart does not return; it feeds the zone borders,
     * the percentage and the uploaded upper limit.
     */
    private int maxHeart = 191;
    /**
     * Latest values from the core; the timer samples them once a second. 0 means no reading.
     */
    private int dataHeart = 0;
    private int dataBreath = 0;
    private double kCal = 0;
    private int second = 0;
    /**
     * While false the timer neither counts nor records.
     */
    private boolean isTrain = false;

    private DisposableObserver<Long> timeDisposable;
    /**
     * Null after removeBleDataProxy; the timer copies it to a local before use, so a removal
     * between the check and the call cannot break a tick.
     */
    private ProcessDataOperationProxy dataOperationProxy;

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_train_auto_sport;
    }

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // The screen stays on for the whole session.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    protected void initView() {
        setTitle("自由训练");
        findViews();

        // Only connectData 1 resumes; any other value, or none, starts a fresh session from the
        // student extra.
        if (getIntent().getIntExtra("connectData", 0) == 1) {
            initResumeData();
        } else {
            initNewData();
        }
        // Any line may throw on a null student or unparsable text; the catch then sets 30 years,
        // 65 kg and gender 1 even if some had parsed, and maxHeart keeps 191.
        try {
            age = TrainUtil.getIntOfString(student.getAge());
            weight = Double.valueOf(student.getWeight());
            gender = TrainUtil.getIntOfString(student.getGender());
            maxHeart = TrainUtil.getMaxHeart(student.getAge());
        } catch (Exception e) {
            e.printStackTrace();
            age = 30;
            weight = 65.0;
            gender = 1;
        }
        if (student != null) {
            Glide.with(this).load(student.getAvatarUrl()).asBitmap().placeholder(R.drawable.ic_default_small_user_head)
                    .centerCrop().into(image_user);
            text_user_name.setText(TextUtils.isEmpty(student.getRemarkName()) ? student.getNickname() : student.getRemarkName());
        }
        // The dialog cannot be cancelled during the upload; only the presenter callbacks dismiss
        // it.
        progressDialog.setMessage(getString(R.string.subject_saving));
        progressDialog.setCancelable(false);
        // Records and media are drawn before the timer starts, so a resume shows what it restored.
        showRecords();
        showMedia();

        // The proxy gets the operation record list and this activity as its listener, so readings
        // come back through the BleDataProxyListener methods below.
        dataOperationProxy = new ProcessDataOperationProxy(true, getActivity(), operationRecordList, this);
        DeviceInfo selectDeviceInfo = CacheRef.getInstance().getSelectDeviceInfo();
        // With no selected device the proxy is told it is unbound and receives null.
        dataOperationProxy.setBindDevice(selectDeviceInfo != null, selectDeviceInfo);

        // isTrain is set before startTimer so the very first tick already counts.
        isTrain = true;
        startTimer();
        // Marks a session in progress; finishing clears it.
        UserPrefHelperUtils.Companion.getInstance().setTrainFile(true);
        // Shoot and upload results (App events 31 to 34).
        App.getInstance().regeditAction(mAction);
    }

    private void findViews() {
        image_user = (ImageView) findViewById(R.id.image_user);
        text_user_name = (TextView) findViewById(R.id.text_user_name);
        text_time = (TextView) findViewById(R.id.text_time);
        text_heart = (TextView) findViewById(R.id.text_heart);
        text_heart_level = (TextView) findViewById(R.id.text_heart_level);
        text_heart_percentage = (TextView) findViewById(R.id.text_heart_percentage);
        text_breath = (TextView) findViewById(R.id.text_breath);
        text_kCal = (TextView) findViewById(R.id.text_kCal);
        et_record = (EditText) findViewById(R.id.et_record);
        ll_records = (LinearLayout) findViewById(R.id.ll_records);
        image_video = (ImageView) findViewById(R.id.image_video);
        text_video_state = (TextView) findViewById(R.id.text_video_state);
        imageViews[0] = (ImageView) findViewById(R.id.image_1);
        imageViews[1] = (ImageView) findViewById(R.id.image_2);
        imageViews[2] = (ImageView) findViewById(R.id.image_3);
        findViewById(R.id.text_add_record).setOnClickListener(this);
        findViewById(R.id.text_add_video).setOnClickListener(this);
        findViewById(R.id.text_add_image).setOnClickListener(this);
        findViewById(R.id.text_over).setOnClickListener(this);
        image_video.setOnClickListener(this);
        // Every photo slot is clickable; showImage ignores slots past the list size.
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(this);
        }
    }

    private void initNewData() {
        // Without the student extra, courseId stays "" and student stays null.
        student = (BPStudentModelBean) getIntent().getSerializableExtra("student");
        if (student != null && student.getTodayClasses() != null && student.getTodayClasses().getCourseId() != null) {
            courseId = student.getTodayClasses().getCourseId();
        }
        startDate = new DateTime().toString("yyyy-MM-dd HH:mm:ss");
        trainDate = new DateTime().toString("yyyy-MM-dd");
        // The name comes from the day and time helpers, so each fresh start gets a new one.
        fileName = TrainUtil.getDay() + TrainUtil.getCurrentTime();
    }

    /**
     * Restores student, samples, calories, time, records, media and operation records from the
     * cache the Totem tab offered to resume.
     */
    private void initResumeData() {
        try {
            // A missing hisCache makes the next line throw; the catch then leaves fileName null,
            // which triggers the fresh setup below.
            PersonalHisCacheData hisCacheData = (PersonalHisCacheData) getIntent().getSerializableExtra("hisCache");
            student = hisCacheData.getStudentModel();
            courseId = hisCacheData.getCourseId() == null ? "" : hisCacheData.getCourseId();
            startDate = hisCacheData.getStartDate();
            if (TextUtils.isEmpty(startDate)) {
                startDate = new DateTime().toString("yyyy-MM-dd HH:mm:ss");
            }
            trainDate = hisCacheData.getTrainDate();
            if (TextUtils.isEmpty(trainDate)) {
                trainDate = new DateTime().toString("yyyy-MM-dd");
            }
            fileName = hisCacheData.getCurrentTime();
            if (TextUtils.isEmpty(fileName)) {
                fileName = TrainUtil.getDay() + TrainUtil.getCurrentTime();
            }
            // addAll throws on a null list, which skips the rest of the restore but keeps what was
            // already set.
            HrList.addAll(hisCacheData.getHrList());
            BrList.addAll(hisCacheData.getBrList());
            // The cache stores kCal as a rounded-up whole number string, so calories resume from
            // that integer.
            kCal = Double.valueOf(hisCacheData.getkCal());
            // Restoring second also keeps the 30-second snapshot rhythm: a session resumed at 45
            // takes its next snapshot at 60.
            second = TrainUtil.getIntOfString(hisCacheData.getSportTime());
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(hisCacheData.getRecords())) {
                // Records were written as JSON by fastjson in saveFileData and are read back here
                // with Gson.
                List<LogFreeBean> records = gson.fromJson(hisCacheData.getRecords(), new TypeToken<List<LogFreeBean>>() {
                }.getType());
                logList.addAll(records);
            }
            if (!TextUtils.isEmpty(hisCacheData.getTrainItem())) {
                RecordVideoImageBean media = gson.fromJson(hisCacheData.getTrainItem(), RecordVideoImageBean.class);
                if (media != null && media.getImageList() != null) {
                    imageList.addAll(media.getImageList());
                }
                if (media != null && media.getVideoBean() != null) {
                    videoBean = media.getVideoBean();
                }
            }
            if (hisCacheData.getOperationRecordList() != null) {
                operationRecordList.addAll(hisCacheData.getOperationRecordList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // fileName is still null only when a step before its assignment threw; initNewData then
        // rebuilds student, dates and name from the launch extras.
        if (fileName == null) {
            initNewData();
        }
    }

    /**
     * One tick a second on the io scheduler: counts time, adds calories while a heart rate is
     * present, records the heart and breath samples (0 when absent), lets the BLE proxy run its
     * checks, caches the session every 30 seconds and asks the main thread to refresh.
     */
    private void startTimer() {
        // Guards against a second interval if startTimer runs again while one is active.
        if (timeDisposable == null || timeDisposable.isDisposed()) {
            timeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long value) {
                            // With isTrain false, ticks keep arriving but change nothing, so
                            // ending or destroying freezes time and samples.
                            if (isTrain) {
                                second++;
                                // Calories grow only on seconds with a heart reading; UiUtils
                                // works out the amount added from gender, heart, weight and age.
                                if (dataHeart != 0) {
                                    kCal += UiUtils.getkCalData(gender, dataHeart, weight, age);
                                }
                                // Zeros are kept so that in this run each list gains one entry per
                                // counted second.
                                HrList.add(dataHeart);
                                BrList.add(dataBreath);
                                ProcessDataOperationProxy proxy = dataOperationProxy;
                                if (proxy != null) {
                                    proxy.onTimerInterval();
                                }
                                // Snapshots happen at 30, 60, 90 seconds and so on.
                                if (second % 30 == 0) {
                                    saveFileData();
                                }
                                // Message 1 is the only one receiveMessage handles, and it redraws
                                // the numbers.
                                if (getMHandler() != null) {
                                    getMHandler().sendEmptyMessage(1);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // Also added to the base class's disposable set.
            getMDisposables().add(timeDisposable);
        }
    }

    /**
     * Snapshot the Totem tab can resume or upload (sport type "2").
     */
    private synchronized void saveFileData() {
        try {
            PersonalHisCacheData hisCacheData = new PersonalHisCacheData();
            hisCacheData.setDoneDate(DateUtil.getStringDate());
            hisCacheData.setTrainDate(trainDate);
            hisCacheData.setCurrentTime(fileName);
            // Copies are stored so the snapshot does not share the lists the timer keeps appending
            // to.
            hisCacheData.setBrList(new ArrayList<>(BrList));
            hisCacheData.setHrList(new ArrayList<>(HrList));
            // A null student throws here, and the catch skips the whole snapshot.
            hisCacheData.setStudentId(student.getStudentId());
            hisCacheData.setCourseId(courseId);
            // Calories are rounded up, e.g. 12.3 is stored as "13".
            hisCacheData.setkCal("" + (int) Math.ceil(kCal));
            hisCacheData.setSportTime("" + second);
            hisCacheData.setSportType("2");
            hisCacheData.setRecords(JSON.toJSONString(logList));
            hisCacheData.setTrainItem(JSON.toJSONString(getVideoImageBean()));
            hisCacheData.setTrainId("");
            hisCacheData.setHeart("");
            hisCacheData.setTrimp("");
            hisCacheData.setiEmg("");
            hisCacheData.setZipFilePath("");
            hisCacheData.setStudentModel(student);
            hisCacheData.setPersonalData(null);
            hisCacheData.setUpperHr(String.valueOf(maxHeart));
            hisCacheData.setStartDate(startDate);
            hisCacheData.setOperationRecordList(new ArrayList<>(operationRecordList));
            // Stored under the current user's uid.
            TrainCache.saveTrainHisData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), hisCacheData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps photos and video into the one shape used by both the snapshot JSON and the upload.
     */
    private RecordVideoImageBean getVideoImageBean() {
        RecordVideoImageBean bean = new RecordVideoImageBean();
        bean.setImageList(imageList);
        bean.setVideoBean(videoBean);
        return bean;
    }

    @Override
    protected void receiveMessage(Message msg) {
        if (msg.what == 1) {
            showTrainText();
        }
    }

    private void showTrainText() {
        text_time.setText(TrainUtil.getTimeString(second));
        // Rounded up like the cache; zero or less shows a placeholder.
        text_kCal.setText(kCal <= 0 ? "- -" : "" + (int) Math.ceil(kCal));
        text_heart.setText(dataHeart == 0 ? "--" : "" + dataHeart);
        // Integer division: 150 against 191 gives 15000 / 191 = 78, so "78%"; no reading gives
        // "0%".
        text_heart_percentage.setText(dataHeart * 100 / maxHeart + "%");
        text_heart_level.setText(getHeartStr(dataHeart));
        text_breath.setText(TrainUtil.getStringNum(dataBreath));
    }

    /**
     * Zone label by the share of the maximum heart rate (60/70/80/90 % borders).
     */
    private String getHeartStr(int heart) {
        if (heart <= 0) {
            return getString(R.string.train_sport_free_0);
        } else if (heart <= maxHeart * 0.6) {
            return getString(R.string.train_sport_free_1);
        } else if (heart <= maxHeart * 0.7) {
            return getString(R.string.train_sport_free_2);
        } else if (heart <= maxHeart * 0.8) {
            return getString(R.string.train_sport_free_3);
        } else if (heart <= maxHeart * 0.9) {
            return getString(R.string.train_sport_free_4);
        }
        return getString(R.string.train_sport_free_5);
    }

    @Override
    protected void onClickView(View v) {
        // Fast repeated taps are dropped before any action runs.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.text_add_record:
                addRecord();
                break;
            case R.id.text_add_video:
                // Title "1" means a recorded video is still uploading, so no new shoot starts;
                // once published ("2"), shooting again is allowed.
                if (!"1".equals(videoBean.getTitle())) {
                    TXVideoStartUtils.startVideoShoot(getActivity(), UserPrefHelperUtils.Companion.getInstance().getUserUid(), "free", true);
                }
                break;
            case R.id.text_add_image:
                // Checked again for event 32 in mAction, since a result can arrive after this
                // check.
                if (imageList.size() < MAX_IMAGE) {
                    // The photo stays on this device; its path goes into the session's image list.
                    TCPictureRecordActivity.startTCPictureRecordActivity(getActivity(), fileName, 1);
                } else {
                    ToastUtil.show("最多添加" + MAX_IMAGE + "张照片");
                }
                break;
            case R.id.image_video:
                // Only a published video has a playable address; a cover alone does not open the
                // player.
                if (!TextUtils.isEmpty(videoBean.getVideo())) {
                    Intent intent = new Intent(this, SuperPlayerActivity.class);
                    intent.putExtra("video", videoBean.getVideo());
                    intent.putExtra("title", "自由训练");
                    startActivity(intent);
                }
                break;
            case R.id.image_1:
                showImage(0);
                break;
            case R.id.image_2:
                showImage(1);
                break;
            case R.id.image_3:
                showImage(2);
                break;
            case R.id.text_over:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    private void addRecord() {
        String content = et_record.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入训练记录");
            return;
        }
        LogFreeBean bean = new LogFreeBean();
        // Group numbers follow the list size, so they run 1, 2, 3 and continue after a resume.
        bean.setGroupId("" + (logList.size() + 1));
        bean.setRecord(content);
        logList.add(bean);
        et_record.setText("");
        showRecords();
    }

    private void showRecords() {
        // Rebuilds the whole list each time, which also draws restored records.
        ll_records.removeAllViews();
        for (LogFreeBean bean : logList) {
            TextView textView = new TextView(this);
            // 6 dp converted to pixels, e.g. 12 px at density 2.
            int padding = (int) (6 * getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            textView.setText("第" + bean.getGroupId() + "组  " + bean.getRecord());
            ll_records.addView(textView);
        }
    }

    private void showMedia() {
        // The preview appears as soon as event 33 supplies a cover, before the upload finishes.
        if (TextUtils.isEmpty(videoBean.getCover())) {
            image_video.setVisibility(View.GONE);
        } else {
            image_video.setVisibility(View.VISIBLE);
            Glide.with(this).load(videoBean.getCover()).asBitmap().centerCrop().into(image_video);
        }
        if ("1".equals(videoBean.getTitle())) {
            text_video_state.setText("视频上传中…");
        } else if (!TextUtils.isEmpty(videoBean.getVideo())) {
            text_video_state.setText("视频已上传");
        } else {
            text_video_state.setText("");
        }
        // Each slot maps to a list index and slots past the list are hidden, so with two photos
        // the third slot is gone.
        for (int i = 0; i < MAX_IMAGE; i++) {
            if (i < imageList.size()) {
                imageViews[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(imageList.get(i)).asBitmap().centerCrop().into(imageViews[i]);
            } else {
                imageViews[i].setVisibility(View.GONE);
            }
        }
    }

    private void showImage(int position) {
        // The viewer gets the whole list and opens at this index.
        if (position < imageList.size()) {
            Intent intent = new Intent(this, PlayImageActivity.class);
            intent.putExtra("image", imageList);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * Back asks to end the session instead of leaving it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        // Other keys return false without passing through the superclass.
        return false;
    }

    private void showExitDialog() {
        GlobalDialog.showSelectDialog(this, getString(R.string.subject_finish_train), true, new GlobalDialog.DialogClickListener() {
            @Override
            public void confirm() {
                // The proxy is stopped before the final numbers are read for the upload.
                removeBleDataProxy();
                submitTrain();
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Counting stops first so the uploaded time and samples are final. The presenter answers with
     * toTrainOrderClass or showErrorMsg (it queues the session for a later upload on failure).
     */
    private void submitTrain() {
        // The in-progress flag is cleared even when the student is missing and nothing is
        // uploaded.
        isTrain = false;
        UserPrefHelperUtils.Companion.getInstance().setTrainFile(false);
        if (student == null) {
            ToastUtil.showToast(getString(R.string.subject_train_exception));
            finish();
            return;
        }
        progressDialog.show();
        // Calories are truncated here, e.g. 12.3 goes up as "12" while the cache held "13"; the
        // lists are passed in as they are.
        presenter.saveTrainData(startDate, fileName, "" + second, trainDate, "" + (int) kCal,
                student.getStudentId(), courseId, maxHeart, HrList, BrList, logList,
                getVideoImageBean(), operationRecordList);
    }

    private void removeBleDataProxy() {
        // Safe to repeat: onDestroy calls it again after confirm has already stopped the proxy.
        if (dataOperationProxy != null) {
            dataOperationProxy.stop();
            dataOperationProxy = null;
        }
    }

    /**
     * Uploaded: the cached session is dropped, listeners are told (25) and the report opens.
     */
    @Override
    public void toTrainOrderClass(TrainData data) {
        progressDialog.dismiss();
        // Drops the cached snapshot and fires App event 25 for registered listeners.
        TrainCache.deleHisDataCache();
        App.getInstance().execCallBack(25, "");
        Intent intent = new Intent();
        intent.setClass(getActivity(), PersonalReportActivity.class);
        intent.putExtra("trainId", data.trainId);
        // Falls back to the free training title when none comes back; trainType "7" and isComment
        // "0" are fixed for this screen.
        intent.putExtra("templateName", TextUtils.isEmpty(data.templateName) ? "自由训练" : data.templateName);
        intent.putExtra("fileName", data.fileName);
        intent.putExtra("kCal", data.kCal);
        intent.putExtra("trimp", data.trimp);
        intent.putExtra("sportTime", data.sportTime);
        intent.putExtra("upperHr", data.upperHr);
        intent.putExtra("strength", data.strength);
        intent.putExtra("isComment", "0");
        intent.putExtra("trainType", "7");
        startActivity(intent);
        // Finishing after the report starts keeps back from returning to the session.
        finish();
    }

    /**
     * Upload failed: the presenter has queued the session, so the cache is dropped and the page
     * closes.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        progressDialog.dismiss();
        // Same cleanup as on success, but no report opens.
        TrainCache.deleHisDataCache();
        App.getInstance().execCallBack(25, "");
        ToastUtil.showToast("数据提交失败，请等待后台自动上传！" + errorMsg);
        finish();
    }

    /**
     * Left empty; this screen uses none of these view callbacks.
     */
    @Override
    public void toClassData(PersonalNumberBean extraData) {

    }

    @Override
    public void toUpdateTrainImage(ImageBean data) {

    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * 31 video published, 32 photo taken, 33 video recorded (cover), 34 video upload failed.
     */
    private Action mAction = new Action() {
        @Override
        public boolean callBack(int code, Object object) {
            // Codes other than 31 to 34 fall through and return false.
            switch (code) {
                case 31:
                    // A null payload returns true at once and changes nothing.
                    if (object == null) {
                        return true;
                    }
                    // A publish result counts only while an upload is pending; the remote address
                    // and cover then replace the local cover and the title becomes "2".
                    if ("1".equals(videoBean.getTitle())) {
                        TXUGCPublishTypeDef.TXPublishResult result = (TXUGCPublishTypeDef.TXPublishResult) object;
                        videoBean.setVideo(result.videoURL);
                        videoBean.setCover(result.coverURL);
                        videoBean.setVideoId(result.videoId);
                        videoBean.setTitle("2");
                        showMedia();
                    }
                    break;
                case 32:
                    if (object == null) {
                        return true;
                    }
                    TxImageBean bean = (TxImageBean) object;
                    if (imageList.size() < MAX_IMAGE) {
                        // Prefers the uploaded address and falls back to the local path when there
                        // is none.
                        imageList.add(TextUtils.isEmpty(bean.getImage()) ? bean.getLocalPath() : bean.getImage());
                        showMedia();
                    }
                    break;
                case 33:
                    // Marks the upload as pending and shows the local cover; a null payload gives
                    // an empty cover instead of calling toString.
                    videoBean.setTitle("1");
                    videoBean.setCover(object == null ? "" : object.toString());
                    showMedia();
                    break;
                case 34:
                    // Back to no video, which enables the shoot button again.
                    videoBean.setTitle("");
                    videoBean.setCover("");
                    showMedia();
                    ToastUtil.show("视频上传失败，请检查网络！");
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    @Override
    public void bleHeartBreath(int code, int dm) {
        // Code 3 carries heart rate and 4 carries breath; other codes are ignored, and the values
        // are shown only when the timer or a reset redraws.
        switch (code) {
            case 3:
                dataHeart = dm;
                break;
            case 4:
                dataBreath = dm;
                break;
            default:
                break;
        }
    }

    /**
     * Readings stop counting until the core is back; reconnects to the saved core.
     */
    @Override
    public void bleDisconnect() {
        // Zeroed so the timer records zeros and adds no calories until readings return.
        dataHeart = 0;
        dataBreath = 0;
        showTrainText();
        // Reconnects to the serial stored in preferences.
        BleConnectionManger.getInstance().autoConnectBle(PreferenceUtils.getInstance().getConnectDeviceSn());
    }

    @Override
    public void reBleStateOn() {
        // Same reconnect to the stored serial as after a disconnect.
        BleConnectionManger.getInstance().autoConnectBle(PreferenceUtils.getInstance().getConnectDeviceSn());
    }

    @Override
    public void bleModuleChange() {
        // Resets the values like a disconnect but starts no reconnect.
        dataHeart = 0;
        dataBreath = 0;
        showTrainText();
    }

    @Override
    public int getCurrentSportTime() {
        // Lets the proxy read the elapsed seconds, including time restored on resume.
        return second;
    }

    @Override
    public void setOnAppStatusHelper(OnAppStatusHelper helper) {
        // Forwards the proxy's helper to App as its foreground and background listener.
        App.getInstance().setAppForeBackgroundStatusListener(helper);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so late shoot or upload events no longer touch this screen; isTrain
        // false then makes any remaining tick do nothing.
        App.getInstance().removeAction(mAction);
        removeBleDataProxy();
        isTrain = false;
        super.onDestroy();
    }
}
