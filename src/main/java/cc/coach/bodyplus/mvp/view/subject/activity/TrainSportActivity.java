/*
 * Shows a finished training session's report: calories, duration, a heart-rate zone breakdown,
 * heart and breath charts, a difficulty text and a log list. initView reads the intent extras.
 * checkFile then uses the session's local .db file, unpacks a local zip, or asks the presenter to
 * download the zip, whose result comes back through showTrainReport or showErrorMsg. dealData
 * opens the database on an io thread and fills the zone counters, averages and difficulty text in
 * shared fields; showData then pushes them into the views on the main thread. The title's right
 * button captures the scroll view to an image and shares it.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.subject.entity.StudentData;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainRecordingBean;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainReportPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.mvp.view.subject.adapter.RecordAdapter;
import cc.coach.bodyplus.mvp.view.subject.view.TrainReportView;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.utils.ShareUtil;
import cc.coach.bodyplus.utils.ZipUtils;
import cc.coach.bodyplus.utils.database.Database;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.MyListView;
import cc.coach.bodyplus.widget.NumberTextView;
import cc.coach.bodyplus.widget.chart.HeartChartView;
import cc.coach.bodyplus.widget.chart.HorizontalBar;
import cc.coach.bodyplus.widget.dialog.ReportDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class TrainSportActivity extends SubjectBaseActivity implements TrainReportView {
    @BindView(R.id.text_kCal)
    NumberTextView textKCal;
    @BindView(R.id.text_dp)
    TextView textDp;
    @BindView(R.id.text_sport_time)
    TextView textSportTime;
    @BindView(R.id.text_difficulty)
    TextView textDifficulty;
    @BindView(R.id.text_doneNum)
    TextView textDoneNum;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.progressbar_1)
    HorizontalBar progressbar1;
    @BindView(R.id.tv_percent1)
    TextView tvPercent1;
    @BindView(R.id.progressbar_2)
    HorizontalBar progressbar2;
    @BindView(R.id.tv_heart_time2)
    TextView tvHeartTime2;
    @BindView(R.id.tv_percent2)
    TextView tvPercent2;
    @BindView(R.id.progressbar_3)
    HorizontalBar progressbar3;
    @BindView(R.id.tv_heart_time3)
    TextView tvHeartTime3;
    @BindView(R.id.tv_percent3)
    TextView tvPercent3;
    @BindView(R.id.progressbar_4)
    HorizontalBar progressbar4;
    @BindView(R.id.tv_heart_time4)
    TextView tvHeartTime4;
    @BindView(R.id.tv_percent4)
    TextView tvPercent4;
    @BindView(R.id.progressbar_5)
    HorizontalBar progressbar5;
    @BindView(R.id.tv_heart_time5)
    TextView tvHeartTime5;
    @BindView(R.id.tv_percent5)
    TextView tvPercent5;
    @BindView(R.id.view_heart)
    LinearLayout viewHeart;
    @BindView(R.id.text_txt_heart)
    TextView textTxtHeart;
    @BindView(R.id.text_txt_breath)
    TextView textTxtBreath;
    @BindView(R.id.heart_chart)
    HeartChartView heartChart;
    @BindView(R.id.text_heart_max)
    TextView textHeartMax;
    @BindView(R.id.text_heart_avg)
    TextView textHeartAvg;
    @BindView(R.id.text_breath_max)
    TextView textBreathMax;
    @BindView(R.id.text_breath_avg)
    TextView textBreathAvg;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.ll_logview)
    LinearLayout logView;
    /**
     * Built on the first help click and reused afterwards.
     */
    private ReportDialog reportDialog;
    private StudentData student;
    private String fileName;
    private String zipUrl;
    /**
     * These aggregates are written by getDbData on an io thread and read by showData only after
     * the pipeline hands over to the main thread.
     */
    private int max_hr = 0;
    private int Average_hr = 0;
    private int max_br = 0;
    private int Average_br = 0;
    /**
     * Raw per-sample values from the database; getDbData appends to these lists rather than
     * replacing them.
     */
    private ArrayList<Integer> heartList = new ArrayList<>();
    private ArrayList<Integer> breathList = new ArrayList<>();
    /**
     * Sample counts per heart-rate zone, kept as floats so that showData's division by the sample
     * count yields a fraction without integer truncation.
     */
    private float heart_0_60 = 0f;
    private float heart_60_70 = 0f;
    private float heart_70_80 = 0f;
    private float heart_80_90 = 0f;
    private float heart_90 = 0f;
    private float heart_0_100 = 1f;
    private String kCal;//卡路里
    private String heart_speak;//体验描述
    private String difficulty;//锻炼难度
    private String sportTime;//运动时长
    /**
     * Age-based maximum heart rate from the student's birth. It stays 0 when no student extra is
     * given, and then every positive sample falls into heart_90.
     */
    private int maxHeart;
    private List<TrainRecordingBean> recordList=new ArrayList<>();

    @Inject
    TrainReportPresenterImpl presenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_train_sport;
    }

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // Binding the view here lets the presenter's download result reach showTrainReport or
        // showErrorMsg.
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    protected void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this);
        initFonts();
        initExtraData();
    }

    private void initExtraData() {
        student = (StudentData) getIntent().getSerializableExtra("student");
        fileName = getIntent().getStringExtra("fileName");
        zipUrl = getIntent().getStringExtra("zipUrl");
        kCal = getIntent().getStringExtra("kCal");
        sportTime = getIntent().getStringExtra("sportTime");
        // A non-empty zipUrl overrides the fileName extra, so the local db and zip names are
        // derived from the URL.
        if (!TextUtils.isEmpty(zipUrl)) {
            fileName = TrainUtil.splitUrl(zipUrl);
        }
        if (student != null) {
            maxHeart = TrainUtil.getMaxHeart(student.birth);
        }
        // kCal arrives as a decimal string and is rounded up; for example, "12.3" is shown as 13.
        textKCal.setNumberString((int) Math.ceil(Double.valueOf(kCal)) + "");
        textSportTime.setText(TrainUtil.getSportTime(sportTime));
        // Dismissed by dealData's observer on completion or error; the download branch reaches
        // dealData later, through showTrainReport or showErrorMsg.
        progressDialog.show();
        checkFile(fileName);
    }

    private void initFonts() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.train_report_title));
        setTitleRightImgBtnRes(R.drawable.ic_img_train_information_share);
        // The font is loaded from assets once and shared by the numeric text views.
        Typeface TypeFaceYaHei = Typeface.createFromAsset(getAssets(), "fonts/2.TTF");
        textKCal.setTypeface(TypeFaceYaHei);
        textSportTime.setTypeface(TypeFaceYaHei);
        textDoneNum.setTypeface(TypeFaceYaHei);
        tvPercent1.setTypeface(TypeFaceYaHei);
        tvPercent2.setTypeface(TypeFaceYaHei);
        tvPercent3.setTypeface(TypeFaceYaHei);
        tvPercent4.setTypeface(TypeFaceYaHei);
        tvPercent5.setTypeface(TypeFaceYaHei);
        textHeartMax.setTypeface(TypeFaceYaHei);
        textHeartAvg.setTypeface(TypeFaceYaHei);
        textBreathMax.setTypeface(TypeFaceYaHei);
        textBreathAvg.setTypeface(TypeFaceYaHei);
    }

    private void dealData(String fileDbPath, String fileDbName) {
        // Observable.just builds the Database on the calling thread; only open, the queries and
        // close run on the io scheduler.
        DisposableObserver<Boolean> disposableObserver = Observable.just(new Database(App.getContext(), fileDbPath, fileDbName))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Database, Boolean>() {
                    @Override
                    public Boolean apply(Database database) throws Exception {
                        // The database is opened before any query; finally closes it even when a
                        // query throws, and the exception then reaches onError.
                        database.open();
                        try {
                            getDbData(database);
                            // Uses the same maxHeart that set the zone thresholds in getDbData.
                            dealSpeak(database, maxHeart);
                        } finally {
                            database.close();
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        showData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the views keep their initial content; the only effects are a
                        // toast and dismissing the dialog.
                        ToastUtil.showToast(getString(R.string.subject_exception_data));
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
        // Registered so it can be disposed together with the activity's other subscriptions.
        getMDisposables().add(disposableObserver);
    }

    private void getDbData(Database database) {
        heartList.addAll(database.getDataHrAllInteger());
        breathList.addAll(database.getDataBrAllInteger());
        recordList.addAll(database.getDataRecord());

        // Each positive sample goes into the highest zone whose threshold, a fraction of maxHeart,
        // it exceeds. With maxHeart 200 the thresholds are 180, 160, 140 and 120. A sample of 150
        // lands in heart_70_80, exactly 120 lands in heart_0_60, and 0 or a negative value lands
        // in none.
        for (int i = 0; i < heartList.size(); i++) {
            int heart_item = heartList.get(i);
            if (heart_item > maxHeart * 0.9f) {
                heart_90 = heart_90 + 1;
            } else if (heart_item > maxHeart * 0.8f) {
                heart_80_90 = heart_80_90 + 1;
            } else if (heart_item > maxHeart * 0.7f) {
                heart_70_80 = heart_70_80 + 1;
            } else if (heart_item > maxHeart * 0.6f) {
                heart_60_70 = heart_60_70 + 1;
            } else if (heart_item > 0) {
                heart_0_60 = heart_0_60 + 1;
            }
        }

        // These aggregates come from database queries rather than being computed from the lists.
        Average_br = database.getDataBrAVG();
        Average_hr = database.getDataHrAVG();
        max_hr = database.getDataHrMax();
        max_br = database.getDataBrMax();
    }

    private void showData() {
        textHeartMax.setText(max_hr + "");
        textHeartAvg.setText(Average_hr + "");
        textBreathMax.setText(max_br + "");
        textBreathAvg.setText(Average_br + "");
        textDifficulty.setText(difficulty);
        textDp.setText(heart_speak);
        // The guard avoids dividing by a zero size. Each bar is its zone count over all samples,
        // zeros included; for example, 30 of 120 gives 0.25, so the five bars can sum to less than
        // 1.
        if (heartList.size() > 0) {
            tvPercent1.setText(TrainUtil.getSportTime(heart_90));
            tvPercent2.setText(TrainUtil.getSportTime(heart_80_90));
            tvPercent3.setText(TrainUtil.getSportTime(heart_70_80));
            tvPercent4.setText(TrainUtil.getSportTime(heart_60_70));
            tvPercent5.setText(TrainUtil.getSportTime(heart_0_60));
            progressbar1.setProgress(heart_90 / heartList.size());
            progressbar2.setProgress(heart_80_90 / heartList.size());
            progressbar3.setProgress(heart_70_80 / heartList.size());
            progressbar4.setProgress(heart_60_70 / heartList.size());
            progressbar5.setProgress(heart_0_60 / heartList.size());
        }
        // A zero maximum empties both series, after the zone step has used the list size, so the
        // chart receives empty lists.
        if(max_hr==0){
            heartList.clear();
            breathList.clear();
        }
        heartChart.setData(heartList, max_hr, breathList, max_br, 1, true);
        // The log section keeps its layout visibility unless there are records.
        if(!recordList.isEmpty()){
            logView.setVisibility(View.VISIBLE);
            RecordAdapter recordAdapter=new RecordAdapter(recordList);
            listview.setAdapter(recordAdapter);
        }
    }

    /**
     * Picks the difficulty and description from the zone with the largest value in getHeartMax's
     * map. The strict comparison keeps the first key reached on a tie. An empty map, or one with
     * no positive values, leaves the default heart_0_60, and unrecognised keys also get the
     * level-1 strings.
     */
    private void dealSpeak(Database database, int maxHeart) {
        Map<String, Integer> data = database.getHeartMax(maxHeart);
        Set<String> set = data.keySet();
        int maxValue = 0;
        String mType = "heart_0_60";
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            int value = data.get(key);
            if (value > maxValue) {
                maxValue = value;
                mType = key;
            }
        }
        if (mType.equalsIgnoreCase("heart_0_60")) {
            difficulty = getString(R.string.train_report_diff1);
            heart_speak = getString(R.string.train_report_heart_speak_1);
        } else if (mType.equalsIgnoreCase("heart_60_70")) {
            difficulty = getString(R.string.train_report_diff2);
            heart_speak = getString(R.string.train_report_heart_speak_2);
        } else if (mType.equalsIgnoreCase("heart_70_80")) {
            difficulty = getString(R.string.train_report_diff3);
            heart_speak = getString(R.string.train_report_heart_speak_3);
        } else if (mType.equalsIgnoreCase("heart_80_90")) {
            difficulty = getString(R.string.train_report_diff4);
            heart_speak = getString(R.string.train_report_heart_speak_4);
        } else if (mType.equalsIgnoreCase("heart_90")) {
            difficulty = getString(R.string.train_report_diff5);
            heart_speak = getString(R.string.train_report_heart_speak_5);
        } else {
            difficulty = getString(R.string.train_report_diff1);
            heart_speak = getString(R.string.train_report_heart_speak_1);
        }
    }

    private void checkFile(String fileName) {
        // For fileName "abc": the db directory is TRAINNING_DATA/abc, the db file
        // TRAINNING_DATA/abc/abc.db and the zip TRAINNING_DATA_ZIP/abc.zip.
        String dbFileName = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + fileName + "/" + fileName + ".db";
        String dbFilePath = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + fileName;
        String zipFileName = SubjectConfig.Companion.getTRAINNING_DATA_ZIP() + "/" + fileName + ".zip";
        // Tries an existing db first, then a local zip, then the remote URL, and otherwise none.
        if (TrainUtil.checkDbFile(fileName)) {
            dealData(dbFilePath, dbFileName);
        } else if (TrainUtil.checkZipFile(fileName)) {
            try {
                File zipFile = new File(zipFileName);
                // Unpacks into the db directory; dealData then expects fileName.db inside it.
                ZipUtils.upZipFile(zipFile, dbFilePath);
                dealData(dbFilePath, dbFileName);
            } catch (IOException e) {
                ToastUtil.showToast(getString(R.string.subject_report_fail));
                // After the failure toast, dealData still runs, with an empty path and name.
                dealData("", "");
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(zipUrl)) {
            // Asynchronous; the result returns through showTrainReport or showErrorMsg, and both
            // lead back to dealData.
            presenter.dowloadZipFile(zipUrl);
        } else {
            dealData("", "");
        }
    }

    @Override
    protected void onRightImageClick() {
        shareImage();
    }

    @OnClick(R.id.iv_help)
    public void onViewClicked() {
        // The dialog needs the student's birth, so without a student extra nothing is shown.
        if (reportDialog == null && student != null) {
            reportDialog = new ReportDialog(this, student.birth);
        }
        if (reportDialog != null) {
            reportDialog.show();
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showToast(errorMsg);
        // A failed download still goes through dealData, with an empty path and name.
        dealData("", "");
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showTrainReport(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // Keeps the text before the first dot: "abc.zip" becomes "abc", and "a.b.zip" becomes
            // "a". checkFile then looks for that name's db or zip locally.
            String fileNames[] = fileName.split("\\.");//去掉拓展名
            checkFile(fileNames[0]);
        }
    }

    @Override
    public void showDataPersonal(PersonalNumberBean bean) {

    }

    private void shareImage() {
        progressDialog.show();
        // The output name is derived from the current fileName; for example, "abc" gives
        // "abc_share.png".
        DisposableObserver<String> shareObserver = Observable.just(fileName + "_share.png")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String fileName) throws Exception {
                        // Runs on the io thread via subscribeOn; the returned string is passed on
                        // as the path of the picture to share.
                        return TrainUtil.getBitmapByView(scrollview, fileName);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String filePath) {
                        // Runs on the main thread; the dialog is dismissed in onComplete, which
                        // follows this call.
                        ShareUtil.showSharePic(getString(R.string.app_name), "_" + getString(R.string.subject_name), filePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getString(R.string.subject_exception_data));
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
        getMDisposables().add(shareObserver);
    }

}
