/*
 * Shows one person's training report: calories, sport time, load, a difficulty label and a
 * heart-rate section view filled from a training database file. onViewCreated binds the views and
 * the presenter, then initExtraData reads the fragment arguments, fills the text views and calls
 * checkFile. checkFile reads a local .db file, unzips a local .zip first, or asks the presenter to
 * download the zip. dealData opens the database on an IO thread, where getDbData copies heart and
 * breath samples and zone counts into fields, and showData then passes them to the view on the
 * main thread. Two seconds later any PersonalLogFragment in the activity is made visible.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainReportPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseFragment;
import cc.coach.bodyplus.mvp.view.subject.view.TrainReportView;
import cc.coach.bodyplus.utils.ZipUtils;
import cc.coach.bodyplus.utils.database.Database;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.HeartSectionView;
import cc.coach.bodyplus.widget.MyScrollView;
import cc.coach.bodyplus.widget.NumberTextView;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.zhy.android.percent.support.PercentLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 个人训练报告
 */

public class PersonalReportFragment extends SubjectBaseFragment implements View.OnClickListener, TrainReportView {

    @Inject
    TrainReportPresenterImpl presenter;

    @BindView(R.id.text_kCal)
    NumberTextView textKCal;
    @BindView(R.id.text_sport_time)
    TextView textSportTime;
    @BindView(R.id.text_difficulty)
    TextView textDifficulty;
    @BindView(R.id.text_load_max)
    TextView text_load_max;
    @BindView(R.id.heart_section_view)
    HeartSectionView heart_section_view;
    @BindView(R.id.scrollView_share)
    MyScrollView scrollView_share;
    @BindView(R.id.linear_layout_top)
    PercentLinearLayout linear_layout_top;

    /**
     * Maxima and average are written by getDbData; a max_hr of 0 after loading makes showData
     * empty the sample lists.
     */
    private int max_hr = 0;
    private int Average_hr = 0;
    private int max_br = 0;
    /**
     * Default upper heart rate, replaced in initExtraData before any sample is sorted into zones.
     */
    private int maxHeart = 191;
    private ArrayList<Integer> heartList = new ArrayList<>();
    private ArrayList<Integer> breathList = new ArrayList<>();

    /**
     * Per-sample zone counts rebuilt by getDbData; heart_0_60 always equals heart_0_50 plus
     * heart_50_60.
     */
    private float heart_0_50 = 0;
    private float heart_0_60 = 0;
    private float heart_60_70 = 0;
    private float heart_70_80 = 0;
    private float heart_80_90 = 0;
    private float heart_90 = 0;
    private float heart_0_100 = 1;
    private float heart_50_60 = 0;


    private String fileName;
    private String difficulty;
    /**
     * Raw argument strings; upperHr falls back to TrainUtil.getMaxHeart() when it is passed as
     * null, empty or "0".
     */
    private String kCal, trimp, sportTime, upperHr = "191", strength;
    private String zipUrl;
    private String trainId;
    private String studentId;
    /**
     * Parsed from sportTime; stays 1 when sportTime is empty.
     */
    private float dataTime = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_personal_report, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views must be bound before initView, because initExtraData writes into them and setFonts
        // sets their typefaces.
        ButterKnife.bind(this, view);
        presenter.onBindView(this);
        initView();
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    //初始化View
    @Override
    protected void initView(View view) {

    }

    //  初始化注入器
    @Override
    protected void initInject() {
        // presenter must be injected before onViewCreated, which calls it.
        mComponent.inject(this);
    }

    //  初始化Presenter
    @Override
    protected void createPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    private void initView() {
        initExtraData();
    }

    private void initExtraData() {
        setFonts();
        // Expects arguments carrying sportTime and kCal, since both are parsed below without a
        // null check.
        fileName = getArguments().getString("fileName");
        zipUrl = getArguments().getString("zipUrl");
        kCal = getArguments().getString("kCal");
        trimp = getArguments().getString("trimp");
        sportTime = getArguments().getString("sportTime");
        upperHr = getArguments().getString("upperHr");
        strength = getArguments().getString("strength");
        // A zip URL overrides the fileName argument with the name TrainUtil.splitUrl takes from
        // it.
        if (!TextUtils.isEmpty(zipUrl)) {
            fileName = TrainUtil.splitUrl(zipUrl);
        }
        if (!sportTime.equalsIgnoreCase("")) {
            dataTime = Float.parseFloat(sportTime);
        }
        if (upperHr == null || upperHr.equalsIgnoreCase("") || upperHr.equalsIgnoreCase("0")) {
            upperHr = "" + TrainUtil.getMaxHeart();
        }
        // maxHeart is set here, before checkFile, because getDbData sorts samples into zones
        // against it.
        maxHeart = TrainUtil.getIntOfString(upperHr);
        heart_section_view.setMaxHeart(maxHeart);
        // Calories are rounded up, e.g. "123.2" gives 124.
        textKCal.setNumberString((int) Math.ceil(Double.valueOf(kCal)) + "");
        text_load_max.setText(TrainUtil.getPlaceholderString(trimp));
        textSportTime.setText(TrainUtil.getSportTime(sportTime));
        textDifficulty.setText(getDifficultyStr(strength));
        checkFile(fileName);
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void onClick(View v) {

    }

    private void showData() {
        if (heart_section_view != null) {
            // The view gets the samples, maxima and average that getDbData left in the fields.
            heart_section_view.setTrainData(TrainUtil.getIntNoNull(upperHr), max_hr, max_br, Average_hr, heartList, breathList);
            // When no maximum was recorded, the lists are emptied after being handed to the view.
            if (max_hr == 0) {
                heartList.clear();
                breathList.clear();
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 2000 ms after the data is shown.
                    LogRequest();
                }
            }, 2000);
        }
    }

    private void LogRequest() {
        // Returns if the fragment has lost its activity during the delay.
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) return;
        List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            // Every PersonalLogFragment currently in the activity's fragment manager is made
            // visible.
            if (f instanceof PersonalLogFragment) {
                if (f != null) {
                    ((PersonalLogFragment) f).setVisibleView(true);
                }
            }
        }
    }

    //开始检查数据库文件
    private void checkFile(String fileName) {
        // The database is expected at TRAINNING_DATA/name/name.db and the archive at
        // TRAINNING_DATA_ZIP/name.zip, which unzips into TRAINNING_DATA/name.
        String fileDbName = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + fileName + "/" + fileName + ".db";
        String fileDbPath = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + fileName;
        String zipFileName = SubjectConfig.Companion.getTRAINNING_DATA_ZIP() + "/" + fileName + ".zip";
        // Tries three sources in order: an existing .db, then a local .zip to unpack, then a
        // download by the presenter when zipUrl is set.
        if (TrainUtil.checkDbFile(fileName)) {
            dealData(fileDbPath, fileDbName);
            return;
        } else {
            if (TrainUtil.checkZipFile(fileName)) {
                try {
                    File toFile = new File(zipFileName);
                    ZipUtils.upZipFile(toFile, fileDbPath);
                    dealData(fileDbPath, fileDbName);
                } catch (IOException e) {
                    ToastUtil.showToast(getString(R.string.subject_report_fail));
                    // Even when unzipping fails, dealData still runs, with empty paths.
                    dealData("", "");
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(zipUrl)) {
                    // The download is left to the presenter; showTrainReport re-enters checkFile
                    // with a file name passed to this view.
                    presenter.dowloadZipFile(zipUrl);
                } else {
                    dealData("", "");
                }
            }
        }
    }

    private void dealData(String fileDbPath, String fileDbName) {
        // Observable.just builds the Database on the calling thread. Opening, reading and closing
        // run on an IO thread, and showData runs on the main thread after map returns.
        DisposableObserver<Boolean> disposableObserver = Observable.just(new Database(App.getContext(), fileDbPath, fileDbName))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Database, Boolean>() {
                    @Override
                    public Boolean apply(Database database) throws Exception {
                        // The finally block closes the database even when reading throws; the
                        // error then reaches onError, which shows a toast instead of calling
                        // showData.
                        database.open();
                        try {
                            getDbData(database);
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
                        showData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getString(R.string.subject_exception_data));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Adding the observer to the base class's disposables lets it be disposed together with
        // the others.
        getMDisposables().add(disposableObserver);
    }

    /**
     * Runs on the IO thread and writes the fields showData reads; the hand-off to the main thread
     * comes after this returns.
     */
    private void getDbData(Database database) {
        heartList.clear();
        breathList.clear();
        // Counters and lists are reset on each call, so a repeated load does not add to earlier
        // totals.
        heart_0_50 = heart_0_60 = heart_50_60 = heart_60_70 = heart_70_80 = heart_80_90 = heart_90 = 0;
        // The new-format getters are used whenever they hold any heart samples; otherwise the
        // older getters supply all five values.
        if (database.getNewDatabaseHrList().size() > 0) {
            heartList.addAll(database.getNewDatabaseHrList());
            breathList.addAll(database.getNewDatabaseBrList());
            Average_hr = database.getNewDatabaseHrAVG();
            max_hr = database.getNewDatabaseHrMax();
            max_br = database.getNewDatabaseBrMax();
        } else {
            heartList.addAll(database.getDataHrAllInteger());
            breathList.addAll(database.getDataBrAllInteger());
            Average_hr = database.getDataHrAVG();
            max_hr = database.getDataHrMax();
            max_br = database.getDataBrMax();
        }
        // Each sample falls in the highest zone whose bound it exceeds. With maxHeart 190, 175
        // exceeds 171 and counts in heart_90, 160 exceeds 152 and counts in heart_80_90, and 100
        // exceeds 95 and counts in both heart_50_60 and heart_0_60.
        for (int i = 0; i < heartList.size(); i++) {
            int heart_item = heartList.get(i);
            if (heart_item > maxHeart * 0.9f) {
                heart_90++;
            } else if (heart_item > maxHeart * 0.8f) {
                heart_80_90++;
            } else if (heart_item > maxHeart * 0.7f) {
                heart_70_80++;
            } else if (heart_item > maxHeart * 0.6f) {
                heart_60_70++;
            } else if (heart_item > 0) {
                if (heart_item > maxHeart * 0.5f)
                    heart_50_60++;
                else
                    heart_0_50++;
                heart_0_60++;
            }
        }
    }

    @Override
    protected void receiveMessage(Message message) {
        switch (message.what) {
        }
    }

    private String getDifficultyStr(String strength) {
        int mType;
        String difficulty = "";
        if (strength == null || strength.equalsIgnoreCase("") || strength.equalsIgnoreCase("0")) {
            // Without a strength argument, the level comes from load per time. trimp 90 and
            // sportTime 1800 give 90 / (1800 / 60) = 3, so level 3; trimp 100 gives 3.33, rounded
            // up to 4.
            if (dataTime > 0) {
                mType = (int) Math.ceil(Float.valueOf(Float.valueOf(trimp) / (dataTime / 60)));
            } else {
                mType = 0;
            }
        } else {
            mType = TrainUtil.getIntOfString(strength);
        }
        // Levels 1 to 5 each have their own string; 0, negatives and anything above 5 all show the
        // level 0 text.
        if (mType == 5) {
            difficulty = getString(R.string.train_report_diff5);
        } else if (mType == 4) {
            difficulty = getString(R.string.train_report_diff4);
        } else if (mType == 3) {
            difficulty = getString(R.string.train_report_diff3);
        } else if (mType == 2) {
            difficulty = getString(R.string.train_report_diff2);
        } else if (mType == 1) {
            difficulty = getString(R.string.train_report_diff1);
        } else if (mType == 0) {
            difficulty = getString(R.string.train_report_diff0);
        } else {
            difficulty = getString(R.string.train_report_diff0);
        }
        return difficulty;
    }

    private float getLoadData() {
        // Weights each zone count by its zone number and divides by 60, so 120 samples in
        // heart_80_90 add 4 * 120 / 60 = 8. Samples at or below half of maxHeart add nothing.
        float plus_nub1 = heart_50_60;
        float load1 = 1 * plus_nub1 / 60;
        float load2 = 2 * heart_60_70 / 60;
        float load3 = 3 * heart_70_80 / 60;
        float load4 = 4 * heart_80_90 / 60;
        float load5 = 5 * heart_90 / 60;
        float load = load1 + load2 + load3 + load4 + load5;
        System.out.println("load.........." + load / (dataTime / 60));
        return load;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showTrainReport(String fileName) {
        // An empty name is ignored; otherwise everything from the first dot is cut, so "abc.zip"
        // becomes "abc".
        if (!TextUtils.isEmpty(fileName)) {
            checkFile(fileName.split("\\.")[0]);
        }
    }

    @Override
    public void showDataPersonal(PersonalNumberBean trainDetailsBean) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 配置变化时重绘顶部布局
        if (null != linear_layout_top) {
            linear_layout_top.invalidate();
        }
        super.onConfigurationChanged(newConfig);
    }

    private void setFonts() {
        // Needs an attached activity, because the font is loaded from its assets.
        Typeface TypeFaceYaHei = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/2.TTF");
        textKCal.setTypeface(TypeFaceYaHei);
        textSportTime.setTypeface(TypeFaceYaHei);
        text_load_max.setTypeface(TypeFaceYaHei);
    }
}
