/*
 * Shows the training report for one student's session: calories, sport time, heart-rate maximum
 * and average, a load figure, a difficulty label, time in five heart-rate zones, and a
 * heart/breath chart. initView reads ids from the intent and asks the presenter for the session
 * summary. showDataPersonal takes the returned bean, and initExtraData deletes any cached zip and
 * starts its download. showTrainReport takes a file name, and zipToFile unpacks the matching zip.
 * dealData then reads the database on an io thread, where getDbData and diffData fill shared
 * fields that showData puts on screen on the main thread.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainReportPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.mvp.view.subject.view.TrainReportView;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.utils.ZipUtils;
import cc.coach.bodyplus.utils.database.Database;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.HeartChartView;
import cc.coach.bodyplus.widget.HorizontalBar;
import cc.coach.bodyplus.widget.MyScrollView;
import cc.coach.bodyplus.widget.NumberTextView;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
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
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VideoReportActivity extends SubjectBaseActivity implements TrainReportView {

    @BindView(R.id.text_kCal)
    NumberTextView textKCal;
    @BindView(R.id.text_sport_time)
    TextView textSportTime;
    @BindView(R.id.text_difficulty)
    TextView textDifficulty;
    @BindView(R.id.text_heart_1)
    NumberTextView textHeart1;
    @BindView(R.id.text_heart_2)
    NumberTextView textHeart2;
    @BindView(R.id.text_heart_3)
    NumberTextView textHeart3;
    @BindView(R.id.text_heart_4)
    NumberTextView textHeart4;
    @BindView(R.id.text_heart_5)
    NumberTextView textHeart5;
    @BindView(R.id.progressbar_1)
    HorizontalBar progressbar1;
    @BindView(R.id.progressbar_2)
    HorizontalBar progressbar2;
    @BindView(R.id.progressbar_3)
    HorizontalBar progressbar3;
    @BindView(R.id.progressbar_4)
    HorizontalBar progressbar4;
    @BindView(R.id.progressbar_5)
    HorizontalBar progressbar5;
    @BindView(R.id.text_heart_max)
    TextView textHeartMax;
    @BindView(R.id.text_heart_avg)
    TextView textHeartAvg;
    @BindView(R.id.text_load_max)
    TextView text_load_max;
    @BindView(R.id.ic_img_report_problem)
    ImageView ic_img_report_problem;

    /**
     * Filled from the database by getDbData. showData prints max_hr and Average_hr and passes
     * max_hr and max_br to the chart.
     */
    private int max_hr = 0, Average_hr = 0, max_br = 0;
    private ArrayList<Integer> heartList = new ArrayList<>(), breathList = new ArrayList<>();
    /**
     * The zone fields hold sample counts, not times. getDbData increments them once per heart
     * sample and never resets them. dataTime starts at 1 so diffData has a non-zero divisor until
     * sportTime is parsed into it.
     */
    private float heart_0_50 = 0, heart_0_60 = 0, heart_60_70 = 0, heart_70_80 = 0, heart_80_90 = 0, heart_90 = 0, heart_0_100 = 1, heart_50_60 = 0, dataTime = 1;
    private String studentId, trainId, difficulty, zipUrl, fileName, kCal, sportTime, birthday;
    /**
     * Set from TrainUtil.getMaxHeart(birthday) in initExtraData. It must be set before the
     * database is read, because the zone thresholds in getDbData are fractions of it.
     */
    private int maxHeart;
    private ReportDialog reportDialog;
    private ProgressDialog progressDialog;

    @BindView(R.id.scrollView_share)
    MyScrollView scrollView_share;
    @BindView(R.id.heart_chart_view)
    HeartChartView heartChart;

    @Inject
    TrainReportPresenterImpl presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_video_report;
    }

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // presenter must already be injected at this point, so initInject has to have run first.
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    public void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        ScreenUtils.setAllowFullScreen(getTitleTextView(),this,true);

        setTitle("报告");

        progressDialog = new ProgressDialog(this);

        trainId = getIntent().getStringExtra("trainId");
        studentId = getIntent().getStringExtra("studentId");
        birthday = getIntent().getStringExtra("birthday");
        kCal = getIntent().getStringExtra("kCal");

        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("trainId", trainId);
        params.put("studentId", studentId);
        presenter.toClassData(params);

        initFonts();

        // Shows the intent's calorie value right away, rounded up; for example "12.3" becomes 13.
        // initExtraData later rewrites it from the server's value.
        if (kCal != null && !kCal.equalsIgnoreCase("")) {
            textKCal.setNumberString("" + (int) Math.ceil(Double.valueOf(kCal)));
        }
    }


    private void initExtraData() {
        // Runs only when the summary supplied a database url; otherwise the screen keeps just the
        // intent's calories.
        if (!TextUtils.isEmpty(zipUrl)) {
            fileName = TrainUtil.splitUrl(zipUrl);
            maxHeart = TrainUtil.getMaxHeart(birthday);
            if (!TextUtils.isEmpty(kCal)) {
                textKCal.setNumberString("" + (int) Math.ceil(Double.valueOf(kCal)));
            }
            textSportTime.setText(TrainUtil.getSportTime(sportTime));
            // sportTime replaces the default dataTime of 1 only when it is non-empty, because
            // diffData divides load by dataTime/60.
            if (!sportTime.equalsIgnoreCase("")) {
                dataTime = Float.parseFloat(sportTime);
            }
            // Shown again because showDataPersonal dismissed the dialog just before calling this
            // method.
            progressDialog.show();
            checkFile(fileName);
        }
    }


    private void initFonts() {
        Typeface TypeFaceYaHei = Typeface.createFromAsset(getActivity().getAssets(), "fonts/2.TTF");
        textKCal.setTypeface(TypeFaceYaHei);
        textSportTime.setTypeface(TypeFaceYaHei);
        textHeart1.setTypeface(TypeFaceYaHei);
        textHeart2.setTypeface(TypeFaceYaHei);
        textHeart3.setTypeface(TypeFaceYaHei);
        textHeart4.setTypeface(TypeFaceYaHei);
        textHeart5.setTypeface(TypeFaceYaHei);
        textHeartMax.setTypeface(TypeFaceYaHei);
        textHeartAvg.setTypeface(TypeFaceYaHei);
        text_load_max.setTypeface(TypeFaceYaHei);
    }

    private void showData() {
        textHeartMax.setText(max_hr + "");
        textHeartAvg.setText(Average_hr + "");
        textDifficulty.setText(difficulty);
        // Load is rounded up for display; for example 10.2 shows as 11.
        text_load_max.setText((int) Math.ceil(getLoadData()) + "");
        if (heartList.size() > 0) {
            textHeart1.setText(TrainUtil.getSportTime(heart_90));
            textHeart2.setText(TrainUtil.getSportTime(heart_80_90));
            textHeart3.setText(TrainUtil.getSportTime(heart_70_80));
            textHeart4.setText(TrainUtil.getSportTime(heart_60_70));
            textHeart5.setText(TrainUtil.getSportTime( heart_50_60));

            // Each bar gets the zone's share of all samples, zero readings included; for example
            // 30 of 300 samples gives 0.1. The float counter keeps this division from truncating.
            progressbar1.setProgress(heart_90 / heartList.size());
            progressbar2.setProgress(heart_80_90 / heartList.size());
            progressbar3.setProgress(heart_70_80 / heartList.size());
            progressbar4.setProgress(heart_60_70 / heartList.size());
            progressbar5.setProgress(heart_50_60 / heartList.size());
        }

        //心率如果是0覆盖下
        if (max_hr == 0) {
            heartList.clear();
            breathList.clear();
        }
        // Runs after the zone bars were computed, so clearing the lists above affects only the
        // chart.
        heartChart.setData(heartList, max_hr, breathList, max_br, 1, true);

    }

    private void checkFile(String fileName) {
        String zipFileName = SubjectConfig.Companion.getTRAINNING_DATA_ZIP() + "/" + fileName + ".zip";
        // Both branches download whenever zipUrl is set. A zip already on disk is deleted first,
        // so the report is always built from a fresh copy.
        if (ZipUtils.fileIsExists(zipFileName)) {
            ZipUtils.deleteFile(zipFileName);
            if (!TextUtils.isEmpty(zipUrl)) {
                presenter.dowloadZipFile(zipUrl);
            }
        } else {
            if (!TextUtils.isEmpty(zipUrl)) {
                presenter.dowloadZipFile(zipUrl);
            }
        }

    }

    private float getLoadData() {
        // Each zone's sample count is multiplied by a weight from 5 down to 1 and divided by 60.
        // For example, heart_90 = 120 and heart_80_90 = 60 give 10 + 4 = 14. Samples at or below
        // 50% add nothing.
        float load_5 = 5 * heart_90 / 60;
        float load_4 = 4 * heart_80_90 / 60;
        float load_3 = 3 * heart_70_80 / 60;
        float load_2 = 2 * heart_60_70 / 60;
        float load_1 = 1 * heart_50_60 / 60;
        return load_1 + load_2 + load_3 + load_4 + load_5;
    }

    /**
     * fileDbPath is the unpacked folder and fileDbName is the full .db path, in the order
     * zipToFile passes them.
     */
    private void dealData(String fileDbPath, String fileDbName) {

        // Observable.just builds the Database on the calling thread. Only opening, reading and
        // closing run on the io scheduler.
        DisposableObserver<Boolean> disposableObserver =
                Observable.just(new Database(App.getContext(), fileDbPath, fileDbName))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(new Function<Database, Boolean>() {
                            @Override
                            public Boolean apply(Database database) throws Exception {
                                database.open();
                                // finally closes the database even when reading or diffData
                                // throws; the error then reaches onError.
                                try {
                                    getDbData(database);
                                    diffData();
                                } finally {
                                    database.close();
                                }
                                return true;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean value) {
                                // Runs on the main thread after the io work has written every
                                // counter and list that showData reads.
                                showData();

                            }

                            @Override
                            public void onError(Throwable e) {
                                progressDialog.dismiss();
                                ToastUtil.showToast(getString(R.string.subject_exception_data));
                            }

                            @Override
                            public void onComplete() {
                                progressDialog.dismiss();
                            }
                        });
        getMDisposables().

                add(disposableObserver);
    }

    private void getDbData(Database mDbUtils) {

        // The lists are appended to and the counters are not reset, so a second call would add
        // onto the first.
        heartList.addAll(mDbUtils.getDataHrAllInteger());
        breathList.addAll(mDbUtils.getDataBrAllInteger());

        for (int i = 0; i < heartList.size(); i++) {
            int heart_item = heartList.get(i);
            // Thresholds are strict and checked from the top zone down, so each positive sample
            // lands in exactly one zone. For example, with maxHeart 200, 181 counts as heart_90,
            // 180 as heart_80_90 and 100 as heart_0_50.
            if (heart_item > maxHeart * 0.9f) {
                heart_90++;
            } else if (heart_item > maxHeart * 0.8f) {
                heart_80_90++;
            } else if (heart_item > maxHeart * 0.7f) {
                heart_70_80++;
            } else if (heart_item > maxHeart * 0.6f) {
                heart_60_70++;
            } else if (heart_item > 0) {
                if (heart_item > maxHeart * 0.5f) {
                    heart_50_60++;
                } else {
                    heart_0_50++;
                }
                heart_0_60++;
            }

        }
        Average_hr = mDbUtils.getDataHrAVG();
        max_hr = mDbUtils.getDataHrMax();
        max_br = mDbUtils.getDataBrMax();
    }

    @Override
    protected void receiveMessage(Message msg) {
        int what = msg.what;

    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String TAG) {
        progressDialog.dismiss();
        ToastUtil.show(TAG);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }


    @OnClick(R.id.ic_img_report_problem)
    @Override
    public void onClick(final View view) {
        // The dialog is created once, only when a birthday was passed, and is reused on later
        // clicks. Without a birthday a click does nothing.
        if (reportDialog == null && birthday != null) {
            reportDialog = new ReportDialog(getActivity(), birthday);
        }
        if (reportDialog != null) {
            reportDialog.show();
        }
    }


    private void diffData() {
        // Load divided by dataTime/60. For example, load 14 with dataTime 420 gives 14 / 7 = 2,
        // which is not above 2 and so maps to diff2.
        float mType = getLoadData() / (dataTime / 60);
        if (mType > 4) {
            difficulty = getString(R.string.train_report_diff5);
        } else if (mType > 3) {
            difficulty = getString(R.string.train_report_diff4);
        } else if (mType > 2) {
            difficulty = getString(R.string.train_report_diff3);
        } else if (mType > 1) {
            difficulty = getString(R.string.train_report_diff2);
        } else if (mType > 0) {
            difficulty = getString(R.string.train_report_diff1);
        } else if (mType == 0) {
            // Zero and every value that is neither positive nor zero both map to diff0.
            difficulty = getString(R.string.train_report_diff0);
        } else {
            difficulty = getString(R.string.train_report_diff0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showTrainReport(String fileName) {

        // Keeps only the part before the first dot, so "abc.zip" becomes "abc", which zipToFile
        // uses as both folder and file base name.
        if (!TextUtils.isEmpty(fileName)) {
            zipToFile(fileName.split("\\.")[0]);
        }
    }

    private void zipToFile(String fileName) {

        // For the name "abc", the database is expected at TRAINNING_DATA/abc/abc.db inside the
        // unpack folder TRAINNING_DATA/abc.
        String dbFileName = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + fileName + "/" + fileName + ".db";
        String dbFilePath = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + fileName;
        String zipFileName = SubjectConfig.Companion.getTRAINNING_DATA_ZIP() + "/" + fileName + ".zip";

        // When TrainUtil.checkZipFile rejects the name, nothing runs and the progress dialog stays
        // up.
        if (TrainUtil.checkZipFile(fileName)) {

            try {
                File zipFile = new File(zipFileName);
                ZipUtils.upZipFile(zipFile, SubjectConfig.Companion.getTRAINNING_DATA() + "/" + fileName);

                dealData(dbFilePath, dbFileName);
            } catch (IOException e) {
                ToastUtil.showToast(getString(R.string.subject_report_fail));
                // After a failed unzip, a failure toast shows and the progress dialog is
                // dismissed.
                progressDialog.dismiss();
                e.printStackTrace();
            }
        }
    }


    @Override
    public void showDataPersonal(PersonalNumberBean bean) {
        // Dismissed whether or not a bean arrived; initExtraData shows it again if a download
        // follows.
        progressDialog.dismiss();
        if (bean != null) {
            // Server values overwrite the intent's kCal and supply the url and sport time that
            // initExtraData needs.
            zipUrl = bean.getTrainDB();
            kCal = bean.getkCal();
            sportTime = bean.getSportTime();
            initExtraData();
        }

    }


}
