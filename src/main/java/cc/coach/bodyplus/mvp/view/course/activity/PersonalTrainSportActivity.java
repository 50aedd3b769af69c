package cc.coach.bodyplus.mvp.view.course.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.bodyplus.caseview.IShowcaseListener;
import cc.bodyplus.caseview.MaterialShowcaseView;
import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.course.entity.TxImageBean;
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.module.subject.entity.ImageBean;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalHisCacheData;
import cc.coach.bodyplus.mvp.module.subject.entity.RecordItemBean;
import cc.coach.bodyplus.mvp.module.subject.entity.RecordsListBean;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainData;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainItemBean;
import cc.coach.bodyplus.mvp.module.subject.entity.VideoRecordBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.GoToClassPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.mvp.view.course.adapter.TrainTypeAdapter;
import cc.coach.bodyplus.mvp.view.subject.adapter.SubjectNumAdapter;
import cc.coach.bodyplus.mvp.view.subject.view.TrainClassView;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.mvp.view.video.utils.TXVideoStartUtils;
import cc.coach.bodyplus.mvp.view.video.videoupload.TXUGCPublishTypeDef;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.DateUtil;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.animate.ViewAnimUtils;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;
import cc.coach.bodyplus.utils.subject.TrainCache;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.utils.train.proxy.BleDataProxyListener;
import cc.coach.bodyplus.utils.train.proxy.ProcessDataOperationProxy;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationRecordBean;
import cc.coach.bodyplus.utils.train.proxy.receiver.OnAppStatusHelper;
import cc.coach.bodyplus.widget.HeartWaveSurfaceView;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerAdapter;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerHolder;
import cc.coach.bodyplus.widget.adapter.DefaultAdapter;
import cc.coach.bodyplus.widget.dialog.GlobalDialog;
import cc.coach.bodyplus.widget.dialog.OptionsStepDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * 功能描述：私教运动页面
 */
public class PersonalTrainSportActivity extends SubjectBaseActivity implements TrainClassView, BleDataProxyListener {

    @BindView(R.id.text_user_name)
    TextView text_user_name;
    @BindView(R.id.text_progress)
    TextView text_progress;
    /**
     * Also wired to onClickView by the generated binder. It is the final target of the guided
     * tour.
     */
    @BindView(R.id.text_over)
    TextView text_over;
    @BindView(R.id.image_user)
    CircleImageView image_user;
    TextView textDate;
    @BindView(R.id.view_pager_data)
    ViewPager viewPagerData;
    @BindView(R.id.iv_indicator_1)
    ImageView ivIndicator1;
    @BindView(R.id.iv_indicator_2)
    ImageView ivIndicator2;
    /**
     * Like tvHeartLevel and heart_wave_view, this view is found in the pager pages by
     * initViewPager. initTitle sets its typeface, so initViewPager must run first.
     */
    TextView tvHeartValue;
    TextView tvHeartLevel;
    /**
     * Found on the second pager page. initTitle sets its zone limits, and each refresh pushes the
     * current heart value into it.
     */
    HeartWaveSurfaceView heart_wave_view;
    @BindView(R.id.text_breath)
    TextView textBreath;
    @BindView(R.id.text_heart_percentage)
    TextView text_heart_percentage;
    @BindView(R.id.text_kCal)
    TextView textKCal;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_no_heart)
    RoundedImageView image_no_heart;
    @BindView(R.id.layout_no_core_view)
    FrameLayout layout_no_core_view;
    @BindView(R.id.text_time)
    TextView text_time;
    @BindView(R.id.linear_heart_view)
    LinearLayout linear_heart_view;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.linear_collapse)
    LinearLayout linear_collapse;
    @BindView(R.id.linear_expand)
    LinearLayout linear_expand;
    @BindView(R.id.text_collapse_kcal)
    TextView text_collapse_kcal;
    @BindView(R.id.text_collapse_time)
    TextView text_collapse_time;
    @BindView(R.id.text_collapse_breath)
    TextView text_collapse_breath;
    @BindView(R.id.text_collapse_heart)
    TextView text_collapse_heart;
    @BindView(R.id.text_collapse_heart_percentage)
    TextView text_collapse_heart_percentage;
    /**
     * Injected by initInject and attached to this view in createPresenter. Its saveTrainData call
     * reports back through toTrainOrderClass or showErrorMsg.
     */
    @Inject
    GoToClassPersenterImpl presenter;

    /**
     * Taken from the first pager page. getHeartStr swaps its drawable to match the current heart
     * zone.
     */
    ImageView image_class_bg;
    /**
     * Backed by recordList itself, so mAction and the delete dialogs only need notifyItemChanged
     * for the affected row.
     */
    private MyRecyclerAdapter myAdapter;

    /**
     * Each timer tick appends one breath sample here and one heart sample to HrList, writing 0
     * when no reading is present. A restored session starts with the cached lists.
     */
    private final ArrayList<Integer> BrList = new ArrayList<>();
    private final ArrayList<Integer> HrList = new ArrayList<>();
    /**
     * One entry per exercise in plan order. It backs the RecyclerView, is saved as JSON in
     * snapshots and is submitted at the end.
     */
    private final ArrayList<RecordItemBean> recordList = new ArrayList<>();
    /**
     * Together with weight and gender, parsed from the student in initView. These values are
     * passed to UiUtils.getkCalData on each tick that has a nonzero heart value.
     */
    private int age;
    private Double weight;
    /**
     * The plan being trained. When it is null, ExitDialog shows an error and closes without
     * submitting.
     */
    private PersonalNumberBean dataBean;
    private int gender;

    /**
     * Upper heart rate, kept at 191 when the student's age cannot be turned into one. It scales
     * the heart zones, the wave areas and the percentage text.
     */
    private int maxHeart = 191;

    /**
     * Latest value stored by bleHeartBreath, or 0 when none has arrived or after a disconnect. The
     * timer thread reads it each tick, and so does dataBreath's consumer.
     */
    private int dataHeart = 0;
    private int dataBreath = 0;
    /**
     * Running calorie total, grown under the activity lock. Snapshots and the screen show it
     * rounded up.
     */
    private double kCal = 0;

    /**
     * Picker value lists filled by TrainUtil.initOptionsPopup. showDialogOption uses two or three
     * of them, chosen by the exercise's unit id.
     */
    private ArrayList<String> optionsItems1 = new ArrayList<>();
    private ArrayList<String> optionsItems2 = new ArrayList<>();
    private ArrayList<String> optionsItems3 = new ArrayList<>();
    private ArrayList<String> optionsItems4 = new ArrayList<>();
    private ArrayList<String> optionsItems5 = new ArrayList<>();
    private ArrayList<String> optionsItems6 = new ArrayList<>();
    private ArrayList<String> optionsItems7 = new ArrayList<>();
    private ArrayList<String> optionsItems8 = new ArrayList<>();


    /**
     * Elapsed session seconds, incremented by the timer under the activity lock. A restored
     * session starts from the cached sport time.
     */
    private int second = 0;
    private String starttime;
    private BPStudentModelBean student;
    /**
     * True from initView until the exit dialog is confirmed. While it is false, timer ticks do
     * nothing and no snapshot is saved.
     */
    private boolean isTrain = false;

    /**
     * A resumed session reuses the cached start time, or the current time when the cache has none.
     */
    private String startDate;
    /**
     * 因为APP崩溃导致的课程继续
     */
    private int sportTimeConnect = 0;


    List<View> viewList = new ArrayList<>();
    /**
     * The same list is handed to ProcessDataOperationProxy at construction. Restored records are
     * added to it in initViewData1, which runs before the proxy is created, and the list is
     * submitted with the session.
     */
    private ArrayList<OperationRecordBean> operationRecordList = new ArrayList<>();
    /*蓝牙协议数据代理*/
    private ProcessDataOperationProxy dataOperationProxy;

    /**
     * Row index of the exercise whose photo shoot was started last; positionVideo does the same
     * for video. mAction places each result by these indexes, and -1 means no shoot has been
     * started.
     */
    private int positionImage = -1;
    private int positionVideo = -1;
    /**
     * Set when a recorded video starts uploading and cleared by its upload result. No new video
     * shoot starts while it is set.
     */
    private boolean isVideoUploading = false;

    /**
     * Plan items copied from dataBean. A fresh session turns each one into a RecordItemBean.
     */
    private ArrayList<TrainItemBean> numData = new ArrayList<>();

    /**
     * Filled from the first bound row by the adapter and used as targets for steps 2 to 4 of the
     * guided tour.
     */
    private View showCaseView2 = null;
    private View showCaseView3 = null;
    private View showCaseView4 = null;


    @Override
    protected int getContentView() {
        // The adjust-pan mode is set before the layout id is returned, so it is already in effect
        // when the content view is set.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_personal_train_sport;
    }

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // Keeps the screen on for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    /**
     * Order matters here. Data loading fills student and recordList before they are parsed and
     * before initTitle and initDataAdapter read them. initViewPager must also run before
     * initTitle, because it creates the views initTitle styles.
     */
    @Override
    protected void initView() {
        // A value of 1 resumes a session from the "hisCache" extra. Any other value, including a
        // missing extra, starts fresh.
        int connectData = getIntent().getIntExtra("connectData", 0);
        if (connectData == 1) {
            initViewData1();
        } else {
            initViewData0();
        }

        // If the student is null or a field cannot be parsed, the catch applies fixed defaults.
        // maxHeart changes only if every earlier step and getMaxHeart itself succeed, because it
        // is assigned last; otherwise it keeps 191.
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


        starttime = TrainUtil.getCurrentTime();
        isTrain = true;
        // The timer starts before the views are built. Its first message is posted only after one
        // second, and showTrainText catches any exception it meets.
        startTimer();

        initViewPager();
        initTitle();
        initDataAdapter();
        initOptionsPopup();

        // The proxy receives the operation record list and this activity as listener. Sensor
        // values come back through bleHeartBreath and the disconnect callbacks.
        dataOperationProxy = new ProcessDataOperationProxy(true, getActivity(), operationRecordList, this);

        // With a selected device, the live heart panel is shown. Without one, the no-device image,
        // the plain time text and the no-core panel are shown instead.
        DeviceInfo selectDeviceInfo = CacheRef.getInstance().getSelectDeviceInfo();
        if (selectDeviceInfo != null) {
            dataOperationProxy.setBindDevice(true, selectDeviceInfo);

            image_no_heart.setVisibility(View.GONE);
            text_time.setVisibility(View.GONE);
            linear_heart_view.setVisibility(View.VISIBLE);
            layout_no_core_view.setVisibility(View.GONE);
        } else {
            dataOperationProxy.setBindDevice(false, null);

            image_no_heart.setVisibility(View.VISIBLE);
            text_time.setVisibility(View.VISIBLE);
            linear_heart_view.setVisibility(View.GONE);
            layout_no_core_view.setVisibility(View.VISIBLE);
        }

        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing. The
                // compact row replaces the full one once more than half the range is scrolled:
                // with a range of 400, an offset of -200 keeps the expanded row and -201 shows the
                // collapsed one.
                int absVerticalOffset = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (absVerticalOffset <= totalScrollRange / 2) {
                    linear_expand.setVisibility(View.VISIBLE);
                    linear_collapse.setVisibility(View.GONE);
                } else {
                    linear_expand.setVisibility(View.GONE);
                    linear_collapse.setVisibility(View.VISIBLE);
                }
            }
        });

        // Raised for the duration of the session and cleared again in ExitDialog.
        UserPrefHelperUtils.Companion.getInstance().setTrainFile(true);

        // Registered so photo and video events reach mAction. It is removed again in onDestroy.
        App.getInstance().regeditAction(mAction);


        // The guided tour runs only on the first visit, because the flag is set right after the
        // tour starts.
        if (!PreferenceUtils.getInstance().getPersonaltrainsportActivity()) {
            presentShowcaseView1(appbarlayout);
            PreferenceUtils.getInstance().setPersonaltrainsportActivity(true);
        }
    }


    /**
     * Needs student and recordList filled and the pager views created. The progress dialog
     * prepared here is the one ExitDialog shows during submission.
     */
    private void initTitle() {
        progressDialog.setMessage(getString(R.string.subject_saving));
        progressDialog.setCancelable(false);

        Typeface TypeFaceDinMedium = Typeface.createFromAsset(getAssets(), "fonts/DINProMedium.otf");
        textDate.setTypeface(TypeFaceDinMedium);

        textBreath.setTypeface(TypeFaceDinMedium);
        textKCal.setTypeface(TypeFaceDinMedium);

        text_heart_percentage.setTypeface(TypeFaceDinMedium);

        text_collapse_kcal.setTypeface(TypeFaceDinMedium);
        text_collapse_time.setTypeface(TypeFaceDinMedium);
        text_collapse_breath.setTypeface(TypeFaceDinMedium);
        text_collapse_heart.setTypeface(TypeFaceDinMedium);
        text_collapse_heart_percentage.setTypeface(TypeFaceDinMedium);


        Typeface TypeFaceDinBold = Typeface.createFromAsset(getAssets(), "fonts/DINProBold.otf");
        tvHeartValue.setTypeface(TypeFaceDinBold);

        // The row title uses the remark name when it is set and non-empty, and falls back to the
        // nickname otherwise.
        Glide.with(getActivity()).load(student.getAvatarUrl()).asBitmap().placeholder(R.drawable.ic_default_small_user_head).
                centerCrop().into(image_user);
        if (student.getRemarkName() == null || student.getRemarkName().equalsIgnoreCase("")) {
            text_user_name.setText(student.getNickname());
        } else {
            text_user_name.setText(student.getRemarkName());
        }
        text_progress.setText("共" + recordList.size() + "个动作");

        // The wave view's zone limits are maxHeart and 90 down to 50 percent of it, each rounded
        // up. With the default 191 they are 191, 172, 153, 134, 115 and 96.
        int maxDataHeart = maxHeart;
        heart_wave_view.setHeartArea(new int[]{maxDataHeart, (int) Math.ceil(maxDataHeart * 0.9)
                , (int) Math.ceil(maxDataHeart * 0.8), (int) Math.ceil(maxDataHeart * 0.7)
                , (int) Math.ceil(maxDataHeart * 0.6), (int) Math.ceil(maxDataHeart * 0.5),});
    }

    /**
     * Fresh start: the plan and student come from the extras, and the start time is now. Each plan
     * item becomes a record with an empty video, empty image and record lists, a 1-based number
     * and groups built from its units. An exception stops the loop and leaves recordList with only
     * the rows built so far.
     */
    private void initViewData0() {
        try {
            dataBean = (PersonalNumberBean) getIntent().getSerializableExtra("data");
            student = (BPStudentModelBean) getIntent().getSerializableExtra("student");

            startDate = new DateTime().toString("yyyy-MM-dd HH:mm:ss");

            if (dataBean != null)
                numData.addAll(dataBean.getTrainItem());

            for (int i = 0; i < numData.size(); i++) {
                RecordItemBean recordItemBean = new RecordItemBean();
                recordItemBean.setStage(numData.get(i).getStage());
                recordItemBean.setVideo(new VideoRecordBean("", "", "", ""));
                recordItemBean.setTags(numData.get(i).getTags());
                recordItemBean.setImage(new ArrayList<String>());
                recordItemBean.setStuffName(numData.get(i).getStuffName());
                recordItemBean.setStuffId(numData.get(i).getStuffId());
                recordItemBean.setPlanId(numData.get(i).getPlanId());
                recordItemBean.setUnitId(numData.get(i).getUnitId());
                // The done count is the quantity of the item's "2" unit, or "1" when it has none.
                recordItemBean.setDoneNum(getGroupNum(numData.get(i).getFieldUnit()));
                recordItemBean.setRecord(new ArrayList<String>());
                recordItemBean.setGroups(setGroupsInitData(numData.get(i).getFieldUnit()));
                recordItemBean.setRunTypeId(numData.get(i).getRunTypeId());
                recordItemBean.setRunType(numData.get(i).getRunType());
                recordItemBean.setStuffVideo(numData.get(i).getVideo());
                recordItemBean.setNum(i + 1);
                recordList.add(recordItemBean);
            }


            if (student != null && dataBean != null) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one group per count of the "2" unit's quantity. For example, units
     * [{"2","3"},{"1","10"}] give groups "1", "2" and "3", each holding [{"2","1"},{"1","10"}].
     * With no "2" entry the list is empty.
     */
    private ArrayList<RecordsListBean> setGroupsInitData(ArrayList<StuffUnitBean> listStuff) {
        ArrayList<RecordsListBean> listBeans = new ArrayList<>();
        for (int i = 0; i < listStuff.size(); i++) {
            if (listStuff.get(i).getUnitId().equalsIgnoreCase("2")) {
                int qty = TrainUtil.getIntOfString(listStuff.get(i).getQty());
                for (int n = 0; n < qty; n++) {
                    RecordsListBean bean = new RecordsListBean();
                    bean.setGroupId((n + 1) + "");
                    // Each group gets its own freshly built unit list, so editing one group in
                    // showDialogOption leaves the others unchanged.
                    bean.setFieldUnit(getFieldUnit(listStuff));
                    listBeans.add(bean);
                }
            }
        }
        return listBeans;
    }

    /**
     * Copies every unit into a new bean, forcing the "2" entry to quantity "1" and keeping every
     * other unit's id and quantity.
     */
    private ArrayList<StuffUnitBean> getFieldUnit(ArrayList<StuffUnitBean> bean) {
        ArrayList<StuffUnitBean> arrayList = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            StuffUnitBean stuffUnitBean = new StuffUnitBean();
            if (bean.get(i).getUnitId().equalsIgnoreCase("2")) {
                stuffUnitBean.setUnitId("2");
                stuffUnitBean.setQty("1");
            } else {
                stuffUnitBean.setUnitId(bean.get(i).getUnitId());
                stuffUnitBean.setQty(bean.get(i).getQty());
            }
            arrayList.add(stuffUnitBean);
        }
        return arrayList;
    }


    /**
     * Returns the quantity of the first unit with id "2", or "1" when there is none. The
     * comparison is made on the literal, so a null unit id does not throw here.
     */
    private String getGroupNum(ArrayList<StuffUnitBean> bean) {
        for (int n = 0; n < bean.size(); n++) {
            if ("2".equalsIgnoreCase(bean.get(n).getUnitId())) {
                return bean.get(n).getQty();
            }
        }
        return "1";
    }

    /**
     * Resume path: restores plan, student, start date, sample lists, exercise records, calories,
     * elapsed seconds and operation records from the cached snapshot. Nothing beyond the plan
     * items is restored unless both student and plan are present. An exception leaves whatever was
     * restored before it.
     */
    private void initViewData1() {
        try {
            PersonalHisCacheData hisCacheData = (PersonalHisCacheData) getIntent().getSerializableExtra("hisCache");

            dataBean = hisCacheData.getPersonalData();
            student = hisCacheData.getStudentModel();

            if (dataBean != null)
                numData.addAll(dataBean.getTrainItem());

            if (student != null && dataBean != null) {

                startDate = hisCacheData.getStartDate();

                if (startDate == null || "".equalsIgnoreCase(startDate)) {
                    startDate = new DateTime().toString("yyyy-MM-dd HH:mm:ss");
                }

                BrList.addAll(hisCacheData.getBrList());
                HrList.addAll(hisCacheData.getHrList());

                com.google.gson.Gson gson = new com.google.gson.Gson();
                if (hisCacheData.getTrainItem() != null && !hisCacheData.getTrainItem().equalsIgnoreCase("")) {
                    // The trainItem JSON written by saveFileData with fastjson is read back here
                    // with Gson into a list of RecordItemBean.
                    List<RecordItemBean> persons = gson.fromJson(hisCacheData.getTrainItem(), new TypeToken<List<RecordItemBean>>() {
                    }.getType());

                    recordList.addAll(persons);
                }

                kCal = Double.valueOf(hisCacheData.getkCal());
                sportTimeConnect = TrainUtil.getIntOfString(hisCacheData.getSportTime());
                // Added rather than assigned, so the timer continues from the saved time. For
                // example, a cache with sportTime "125" makes the next tick show 126 seconds, and
                // the first snapshot comes at 150.
                second += sportTimeConnect;

                if (hisCacheData.getOperationRecordList() != null && !hisCacheData.getOperationRecordList().isEmpty()) {
                    operationRecordList.addAll(hisCacheData.getOperationRecordList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Held so startTimer can avoid creating a second interval while one is live.
     */
    private DisposableObserver<Long> timeDisposable;

    private void startTimer() {

        // A new interval is made only when none exists yet or the previous one has been disposed.
        if (timeDisposable == null || timeDisposable.isDisposed()) {

            // Ticks are handled on an io thread, so no view is touched here. Screen work is posted
            // to the handler as messages 1 and 2.
            timeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(Long value) {
                            if (isTrain) {
                                // The lock is the activity itself, the same monitor saveFileData
                                // holds, so a snapshot never sees the counters or lists
                                // half-updated.
                                synchronized (PersonalTrainSportActivity.this) {
                                    second++;
                                    // Calories grow only on ticks with a heart value, and each
                                    // tick appends exactly one heart sample and one breath sample.
                                    if (dataHeart != 0) {
                                        kCal += UiUtils.getkCalData(gender, dataHeart, weight, age);
                                        HrList.add(dataHeart);
                                    } else {
                                        HrList.add(0);
                                        dataHeart = 0;
                                    }

                                    if (dataBreath != 0) {
                                        BrList.add(dataBreath);
                                    } else {
                                        BrList.add(0);
                                    }
                                }
                                if (dataOperationProxy != null) {
                                    dataOperationProxy.onTimerInterval();
                                }

                                // Counted on second, so a resumed session keeps the same 30-second
                                // grid as the original one.
                                if (second % 30 == 0) {
                                    getMHandler().sendEmptyMessage(2);
                                }

                                // Sent on every active tick, so the screen refreshes once per
                                // second.
                                getMHandler().sendEmptyMessage(1);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            getMDisposables().add(timeDisposable);
        }

    }

    /**
     * Writes a restorable snapshot of the session under the current user. It runs on the main
     * thread and is synchronized with the timer's sample appends. Failures are only logged, and
     * the next attempt comes 30 seconds later.
     */
    private synchronized void saveFileData() {
        try {
            // Stored as text. initViewData1 parses it back and adds it to second.
            String sportTime = "" + second;

            PersonalHisCacheData hisCacheData = new PersonalHisCacheData();
            hisCacheData.setDoneDate(DateUtil.getStringDate());
            hisCacheData.setTrainId(dataBean.getTrainId());
            hisCacheData.setCurrentTime(TrainUtil.getDay() + dataBean.getTrainId());

            hisCacheData.setBrList(BrList);
            hisCacheData.setHrList(HrList);

            hisCacheData.setStudentId(student.getStudentId());
            // Stored rounded up to a whole number, so 12.1 is saved as "13". A restore therefore
            // starts from the rounded value.
            hisCacheData.setkCal("" + (int) Math.ceil(kCal));
            hisCacheData.setSportTime(sportTime);
            hisCacheData.setSportType("1");
            // Serialised with fastjson and read back with Gson in initViewData1, so RecordItemBean
            // must stay readable by both.
            hisCacheData.setTrainItem(JSON.toJSONString(recordList));
            hisCacheData.setRecords("");
            hisCacheData.setTrainDate("");
            hisCacheData.setHeart("");
            hisCacheData.setTrimp("");
            hisCacheData.setiEmg("");
            hisCacheData.setZipFilePath("");
            hisCacheData.setPersonalData(dataBean);
            hisCacheData.setStudentModel(student);
            hisCacheData.setUpperHr(String.valueOf(maxHeart));
            hisCacheData.setStartDate(startDate);

            // Keyed by the current user's uid. toTrainOrderClass and showErrorMsg delete the cache
            // once submission succeeds or fails.
            TrainCache.saveTrainHisData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), hisCacheData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both pages are inflated by hand and kept in viewList. Their time, heart and zone views are
     * looked up here because they sit outside the bound layout.
     */
    private void initViewPager() {
        View firstPageView = View.inflate(this, R.layout.frag_train_top1, null);
        View secondPageView = View.inflate(this, R.layout.frag_train_top2, null);
        image_class_bg = firstPageView.findViewById(R.id.image_class_bg);
        textDate = firstPageView.findViewById(R.id.text_date);
        tvHeartLevel = firstPageView.findViewById(R.id.tv_heart_level);
        tvHeartValue = firstPageView.findViewById(R.id.tv_heart_value);

        ImageView ic_img_xl = firstPageView.findViewById(R.id.ic_img_xl);
        ViewAnimUtils.startBreathAnimation(ic_img_xl);

        heart_wave_view = secondPageView.findViewById(R.id.heart_wave_view);


        // onPageScrolled reports the page at the left edge. The indicators therefore switch once
        // the second page is fully reached, and switch back as soon as a drag away from it begins.
        viewPagerData.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    ivIndicator1.setImageResource(R.drawable.data_indicator_select_white);
                    ivIndicator2.setImageResource(R.drawable.data_indicator_select_transparent);
                } else {
                    ivIndicator1.setImageResource(R.drawable.data_indicator_select_transparent);
                    ivIndicator2.setImageResource(R.drawable.data_indicator_select_white);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewList.add(firstPageView);
        viewList.add(secondPageView);
        // The pages themselves serve as the adapter's keys: instantiateItem adds and returns the
        // view, and isViewFromObject matches by identity.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the stored page instead of using the object argument. Both are the same
                // view here.
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }
        };
        viewPagerData.setAdapter(pagerAdapter);
    }

    /**
     * The adapter is given recordList itself, so changes made elsewhere show after
     * notifyItemChanged.
     */
    private void initDataAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyRecyclerAdapter(this, R.layout.frag_item_train_sport, recordList);
        mRecyclerView.setAdapter(myAdapter);

    }

    /**
     * Fills the eight picker lists once. showDialogOption reads them later.
     */
    private void initOptionsPopup() {
        TrainUtil.initOptionsPopup(optionsItems1, optionsItems2, optionsItems3, optionsItems4, optionsItems5, optionsItems6, optionsItems7, optionsItems8);
    }

    /**
     * Binds one exercise row: its title, a nested group list whose items open the edit dialog,
     * tags, the demo-video button, the photo and video capture buttons, and the captured media.
     */
    class MyRecyclerAdapter extends BaseRecyclerAdapter<RecordItemBean> {
        public MyRecyclerAdapter(Context context, int itemLayoutId, ArrayList<RecordItemBean> listData) {
            super(context, itemLayoutId, listData);
        }

        @Override
        public void convert(final BaseRecyclerHolder holder, final RecordItemBean item, final int position) {
            LinearLayout linear_log = holder.getView(R.id.linear_log);
            LinearLayout linear_show_case_view = holder.getView(R.id.linear_show_case_view);

            final ImageView image_video_bg_play = holder.getView(R.id.image_video_bg_play);
            final ImageView image_play = holder.getView(R.id.image_play);

            final ImageView image_1 = holder.getView(R.id.image_1);
            final ImageView image_2 = holder.getView(R.id.image_2);
            final ImageView image_3 = holder.getView(R.id.image_3);

            holder.setText(R.id.text_template_name, item.getNum() + "." + item.getStuffName());

            final RecyclerView list_text_num = holder.getView(R.id.list_text_num);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            list_text_num.setLayoutManager(layoutManager);
            // A new nested adapter is built on every bind over the row's own group list, so dialog
            // edits write straight into recordList.
            final SubjectNumAdapter numAdapter = new SubjectNumAdapter(getActivity(), R.layout.item_log_subject_num, item.getGroups());
            list_text_num.setAdapter(numAdapter);
            numAdapter.setOnItemClickListener(new DefaultAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                    showDialogOption(numAdapter, item, position);
                }
            });

            // Each of these is set only while still null, so only the first row bound supplies the
            // tour targets.
            if (showCaseView2 == null) {
                showCaseView2 = list_text_num;
            }

            if (showCaseView3 == null) {
                showCaseView3 = linear_show_case_view;
            }
            if (showCaseView4 == null) {
                showCaseView4 = image_play;
            }

            // The media log area shows when the row has at least one photo or a non-empty video
            // URL.
            if (recordList.get(position).getImage() != null && recordList.get(position).getImage().size() > 0) {
                linear_log.setVisibility(View.VISIBLE);
            } else if (recordList.get(position).getVideo().getVideo() != null && !recordList.get(position).getVideo().getVideo().equalsIgnoreCase("")) {
                linear_log.setVisibility(View.VISIBLE);
            } else {
                linear_log.setVisibility(View.GONE);
            }

            // The demo button is hidden only when the exercise video is exactly empty. A null
            // value leaves it visible.
            if ("".equalsIgnoreCase(item.getStuffVideo())) {
                holder.getView(R.id.image_play).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.image_play).setVisibility(View.VISIBLE);
            }

            holder.getView(R.id.image_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideoActivity(holder.getView(R.id.image_play), item.getStuffVideo(), "");
                }
            });

            holder.getView(R.id.image_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shooting is refused while the row already holds a video URL or any upload is
                    // running. Otherwise the row is stored in positionVideo so the upload events
                    // can find it.
                    if (!"".equalsIgnoreCase(item.getVideo().getVideo())) {
                        ToastUtil.show("请删除后重新拍摄");
                    } else if (isVideoUploading) {
                        ToastUtil.show("视频正在上传，请稍后再拍摄");
                    } else {
                        positionVideo = position;
                        TXVideoStartUtils.startVideoShoot(getActivity(), UserPrefHelperUtils.Companion.getInstance().getUserUid(), item.getStuffName(), true);
                    }
                }
            });

            holder.getView(R.id.image_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row allows at most three photos. The row index is stored before the
                    // camera starts so code 32 in mAction can append the result.
                    if (item.getImage().size() >= 3) {
                        ToastUtil.show("最多只能拍摄三张照片，请删除后重新拍摄");
                    } else {
                        positionImage = position;
                        TXVideoStartUtils.startPicShoot(getActivity(), dataBean.getTrainId());
                    }
                }
            });

            TagFlowLayout tag_flow_layout = holder.getView(R.id.tag_flow_layout);
            TrainTypeAdapter typeAdapter = new TrainTypeAdapter(getActivity(), recordList.get(position).getTags());
            tag_flow_layout.setAdapter(typeAdapter);

            final ImageView image_video_bg = holder.getView(R.id.image_video_bg);
            final ProgressBar progress_bar = holder.getView(R.id.progress_bar);

            // The video title doubles as upload state: "1" (uploading) shows the cover with a
            // progress bar, "2" (uploaded) shows the cover with a play button, and any other value
            // hides all three views.
            if (item.getVideo().getTitle().equalsIgnoreCase("1")) {
                Glide.with(getActivity()).load(item.getVideo().getCover()).asBitmap().
                        centerCrop().into(image_video_bg);

                image_video_bg.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.VISIBLE);
            } else if (item.getVideo().getTitle().equalsIgnoreCase("2")) {
                Glide.with(getActivity()).load(item.getVideo().getCover()).asBitmap().
                        centerCrop().into(image_video_bg);
                image_video_bg.setVisibility(View.VISIBLE);
                image_video_bg_play.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            } else {
                image_video_bg.setVisibility(View.GONE);
                image_video_bg_play.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
            }
            // The photo slots and every media click and long-click handler are set up in
            // setImageLogic.
            setImageLogic(position, item, image_video_bg, image_video_bg_play, image_1, image_2, image_3);
        }
    }

    /**
     * Opens a two- or three-column picker for one group. unitId selects the value lists and
     * labels, the group's current units preselect the columns, and confirming writes the picked
     * values back as a new unit list and redraws that group. Unit ids outside "1" to "5" open
     * nothing, and groupNum is the group's position in the nested list, used to index
     * data.getGroups().
     */
    private void showDialogOption(final SubjectNumAdapter adapter, final RecordItemBean data, final int groupNum) {
        String unitId = data.getUnitId();
        OptionsStepDialog numWindow = new OptionsStepDialog(getActivity());
        switch (unitId) {
            case "1": //负重x次数
                numWindow.setPickers(optionsItems7, optionsItems1, false);
                // getOptionsItemValue receives a value-list code and the group's units, and its
                // result preselects the matching column.
                numWindow.setSelectOptions(TrainUtil.getOptionsItemValue("7", data.getGroups().get(groupNum).getFieldUnit(), optionsItems7),
                        TrainUtil.getOptionsItemValue("1", data.getGroups().get(groupNum).getFieldUnit(), optionsItems1), 0);
                numWindow.setLabels("公斤", "次");
                numWindow.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                        // The first argument is this exercise's unit id. The picked strings are
                        // read from the same lists the pickers showed, at the chosen indexes.
                        data.getGroups().get(groupNum).setFieldUnit(TrainUtil.getQtyUnitSubmit("1", optionsItems7.get(options1), optionsItems1.get(option2), ""));
                        adapter.notifyItemChanged(groupNum);
                    }
                });
                numWindow.show();
                break;
            case "2": //负重x秒
                numWindow.setPickers(optionsItems7, optionsItems6, false);
                numWindow.setSelectOptions(TrainUtil.getOptionsItemValue("7", data.getGroups().get(groupNum).getFieldUnit(), optionsItems7),
                        TrainUtil.getOptionsItemValue("6", data.getGroups().get(groupNum).getFieldUnit(), optionsItems6), 0);
                numWindow.setLabels("公斤", "秒");
                numWindow.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                        data.getGroups().get(groupNum).setFieldUnit(TrainUtil.getQtyUnitSubmit("2", optionsItems7.get(options1), optionsItems6.get(option2), ""));
                        adapter.notifyItemChanged(groupNum);
                    }
                });
                numWindow.show();
                break;
            case "3"://公里/时x公斤x分钟
                numWindow.setPickers(optionsItems3, optionsItems7, optionsItems5, false);
                numWindow.setSelectOptions(TrainUtil.getOptionsItemValue("3", data.getGroups().get(groupNum).getFieldUnit(), optionsItems3),
                        TrainUtil.getOptionsItemValue("7", data.getGroups().get(groupNum).getFieldUnit(), optionsItems7),
                        TrainUtil.getOptionsItemValue("5", data.getGroups().get(groupNum).getFieldUnit(), optionsItems5));

                numWindow.setLabels("公里/时", "公斤", "分");
                numWindow.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                        data.getGroups().get(groupNum).setFieldUnit(TrainUtil.getQtyUnitSubmit("3", optionsItems3.get(options1), optionsItems7.get(option2), optionsItems5.get(options3)));
                        adapter.notifyItemChanged(groupNum);
                    }
                });
                numWindow.show();
                break;
            case "4"://公里/时x阻力x分钟
                numWindow.setPickers(optionsItems3, optionsItems8, optionsItems5, false);
                numWindow.setSelectOptions(TrainUtil.getOptionsItemValue("3", data.getGroups().get(groupNum).getFieldUnit(), optionsItems3),
                        TrainUtil.getOptionsItemValue("8", data.getGroups().get(groupNum).getFieldUnit(), optionsItems8),
                        TrainUtil.getOptionsItemValue("5", data.getGroups().get(groupNum).getFieldUnit(), optionsItems5));

                numWindow.setLabels("公里/时", "阻力", "分");
                numWindow.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                        data.getGroups().get(groupNum).setFieldUnit(TrainUtil.getQtyUnitSubmit("4", optionsItems3.get(options1), optionsItems8.get(option2), optionsItems5.get(options3)));
                        adapter.notifyItemChanged(groupNum);
                    }
                });

                numWindow.show();
                break;
            case "5"://公里/时x坡度x分钟
                numWindow.setPickers(optionsItems3, optionsItems4, optionsItems5, false);
                numWindow.setSelectOptions(TrainUtil.getOptionsItemValue("3", data.getGroups().get(groupNum).getFieldUnit(), optionsItems3),
                        TrainUtil.getOptionsItemValue("4", data.getGroups().get(groupNum).getFieldUnit(), optionsItems4),
                        TrainUtil.getOptionsItemValue("5", data.getGroups().get(groupNum).getFieldUnit(), optionsItems5));

                numWindow.setLabels("公里/时", "坡度", "分");
                numWindow.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                        data.getGroups().get(groupNum).setFieldUnit(TrainUtil.getQtyUnitSubmit("5", optionsItems3.get(options1), optionsItems4.get(option2), optionsItems5.get(options3)));
                        adapter.notifyItemChanged(groupNum);
                    }
                });

                numWindow.show();
                break;
        }
    }

    @Override
    protected void receiveMessage(@NonNull Message msg) {
        // Message 1 arrives on every timer tick and message 2 every 30 seconds. Saving stops once
        // the exit clears isTrain.
        switch (msg.what) {
            case 1:
                showTrainText();
                break;
            case 2:
                if (isTrain) {
                    saveFileData();
                }
                break;
        }
    }

    /**
     * Redraws both the expanded and the collapsed rows from dataHeart, dataBreath, kCal and
     * second. Exceptions are caught, so a failure in one refresh does not stop later ticks.
     */
    private void showTrainText() {
        try {
            heart_wave_view.setCurrentHeartData(dataHeart);

            // Shows "- -" until any calories have accumulated, then the total rounded up.
            if (kCal <= 0) {
                textKCal.setText("- -");
                text_collapse_kcal.setText("- -");
            } else {
                textKCal.setText("" + (int) Math.ceil(kCal));
                text_collapse_kcal.setText("" + (int) Math.ceil(kCal));
            }

            // Integer division: 140 beats with maxHeart 191 gives 14000 / 191 = 73, shown as
            // "(73%)" here and "73%" below.
            text_collapse_heart_percentage.setText("(" + dataHeart * 100 / maxHeart + "%)");
            text_heart_percentage.setText(dataHeart * 100 / maxHeart + "%");

            textDate.setText(TrainUtil.getTimeString(second));
            text_collapse_time.setText(TrainUtil.getTimeString(second));

            text_time.setText(TrainUtil.getTimeString(second));

            // A zero heart value means no reading and is shown as "--".
            tvHeartValue.setText(dataHeart == 0 ? "--" : ("" + dataHeart));
            tvHeartLevel.setText(getHeartStr(dataHeart));
            text_collapse_heart.setText(dataHeart == 0 ? "--" : ("" + dataHeart));

            setCollapseColor(dataHeart);

            textBreath.setText(TrainUtil.getStringNum(dataBreath));
            text_collapse_breath.setText(TrainUtil.getStringNum(dataBreath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back is consumed and only opens the exit confirmation, so the session cannot be left with
     * Back alone. Other keys return false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
            showExitDialog();
        }
        return result;
    }

    /**
     * isTrain is cleared first, so no further samples or snapshots are taken while the upload
     * runs. Without a plan there is nothing to submit, so the screen shows an error toast and
     * closes.
     */
    private void ExitDialog() {
        isTrain = false;
        UserPrefHelperUtils.Companion.getInstance().setTrainFile(false);
        if (dataBean != null) {
            progressDialog.show();
            String sportTime = "" + second;
            // Calories are sent as their integer part. Both outcome callbacks dismiss the progress
            // dialog shown here.
            presenter.saveTrainData(startDate, sportTime, dataBean.getTrainId(), "" + (int) kCal, student.getStudentId(), maxHeart, HrList, BrList, recordList, operationRecordList);
        } else {
            ToastUtil.showToast(getString(R.string.subject_train_exception));
            finish();
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
    }


    /**
     * On submission failure, the local snapshot is deleted, callback 25 is sent through App, a
     * toast is shown, and the screen closes.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        progressDialog.dismiss();
        TrainCache.deleHisDataCache();
        App.getInstance().execCallBack(25, "");
        ToastUtil.showToast("数据提交失败，请等待后台自动上传！" + errorMsg);
        finish();
    }


    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        return false;
    }

    /**
     * Returns the zone text for a heart value and, as a side effect, recolours the value and level
     * views and swaps the zone background. The zones are 0, up to 60, 70, 80 and 90 percent of
     * maxHeart, and above that; with 191 the limits are 114.6, 133.7, 152.8 and 171.9, so 140
     * falls in the third zone. Negative values reach the last branch and only get text.
     */
    private String getHeartStr(int heart) {

        String heartText = "";
        if (heart == 0) {
            image_class_bg.setImageResource(R.drawable.ic_img_subject_circle_1);
            tvHeartValue.setTextColor(getResources().getColor(R.color.heart_color1));
            tvHeartLevel.setTextColor(getResources().getColor(R.color.heart_color1));
            heartText = getString(R.string.train_sport_free_0);
        } else if (heart > 0 && heart <= maxHeart * 0.6) {
            image_class_bg.setImageResource(R.drawable.ic_img_subject_circle_1);
            tvHeartValue.setTextColor(getResources().getColor(R.color.heart_color1));
            tvHeartLevel.setTextColor(getResources().getColor(R.color.heart_color1));
            heartText = getString(R.string.train_sport_free_1);
        } else if (heart > maxHeart * 0.6 && heart <= maxHeart * 0.7) {
            image_class_bg.setImageResource(R.drawable.ic_img_subject_circle_2);
            tvHeartValue.setTextColor(getResources().getColor(R.color.heart_color2));
            tvHeartLevel.setTextColor(getResources().getColor(R.color.heart_color2));
            heartText = getString(R.string.train_sport_free_2);
        } else if (heart > maxHeart * 0.7 && heart <= maxHeart * 0.8) {
            image_class_bg.setImageResource(R.drawable.ic_img_subject_circle_3);
            tvHeartValue.setTextColor(getResources().getColor(R.color.heart_color3));
            tvHeartLevel.setTextColor(getResources().getColor(R.color.heart_color3));
            heartText = getString(R.string.train_sport_free_3);
        } else if (heart > maxHeart * 0.8 && heart <= maxHeart * 0.9) {
            image_class_bg.setImageResource(R.drawable.ic_img_subject_circle_4);
            tvHeartValue.setTextColor(getResources().getColor(R.color.heart_color4));
            tvHeartLevel.setTextColor(getResources().getColor(R.color.heart_color4));
            heartText = getString(R.string.train_sport_free_4);
        } else if (heart > maxHeart * 0.9) {
            image_class_bg.setImageResource(R.drawable.ic_img_subject_circle_5);
            tvHeartValue.setTextColor(getResources().getColor(R.color.heart_color5));
            tvHeartLevel.setTextColor(getResources().getColor(R.color.heart_color5));
            heartText = getString(R.string.train_sport_free_5);
        } else {
            heartText = getString(R.string.train_sport_free_0);
        }
        return heartText;
    }

    /**
     * Applies the same zone colours as getHeartStr to the collapsed heart texts. Negative values
     * change nothing.
     */
    private void setCollapseColor(int heart) {
        if (heart == 0) {
            text_collapse_heart.setTextColor(getResources().getColor(R.color.heart_color1));
            text_collapse_heart_percentage.setTextColor(getResources().getColor(R.color.heart_color1));
        } else if (heart > 0 && heart <= maxHeart * 0.6) {
            text_collapse_heart.setTextColor(getResources().getColor(R.color.heart_color1));
            text_collapse_heart_percentage.setTextColor(getResources().getColor(R.color.heart_color1));
        } else if (heart > maxHeart * 0.6 && heart <= maxHeart * 0.7) {
            text_collapse_heart.setTextColor(getResources().getColor(R.color.heart_color2));
            text_collapse_heart_percentage.setTextColor(getResources().getColor(R.color.heart_color2));
        } else if (heart > maxHeart * 0.7 && heart <= maxHeart * 0.8) {
            text_collapse_heart.setTextColor(getResources().getColor(R.color.heart_color3));
            text_collapse_heart_percentage.setTextColor(getResources().getColor(R.color.heart_color3));
        } else if (heart > maxHeart * 0.8 && heart <= maxHeart * 0.9) {
            text_collapse_heart.setTextColor(getResources().getColor(R.color.heart_color4));
            text_collapse_heart_percentage.setTextColor(getResources().getColor(R.color.heart_color4));
        } else if (heart > maxHeart * 0.9) {
            text_collapse_heart.setTextColor(getResources().getColor(R.color.heart_color5));
            text_collapse_heart_percentage.setTextColor(getResources().getColor(R.color.heart_color5));
        }
    }

    @Override
    protected void onDestroy() {
        // The Action is removed first so no later capture event reaches this closing screen. Then
        // switchEcgChannel(false) is sent and the session data cleared before the superclass
        // teardown.
        App.getInstance().removeAction(mAction);
        BleConnectionManger.getInstance().switchEcgChannel(false);
        clearData();
        super.onDestroy();
    }

    /**
     * Resets the counters and empties the sample lists and recordList, which the adapter shares.
     */
    private void clearData() {
        second = 0;
        kCal = 0.0;
        HrList.clear();
        BrList.clear();
        recordList.clear();
    }

    @Override
    public void toClassData(PersonalNumberBean extraData) {

    }

    /**
     * On success, the snapshot is deleted, callback 25 is sent, and the report screen opens with
     * the plan's id and name plus the values returned in data. Any exception still closes this
     * screen.
     */
    @Override
    public void toTrainOrderClass(TrainData data) {
        try {
            progressDialog.dismiss();
            TrainCache.deleHisDataCache();
            App.getInstance().execCallBack(25, "");
            Intent intent = new Intent();
            intent.setClass(getActivity(), PersonalReportActivity.class);
            intent.putExtra("trainId", dataBean.getTrainId());
            intent.putExtra("templateName", dataBean.getTemplateName());
            intent.putExtra("fileName", data.fileName);
            intent.putExtra("kCal", data.kCal);
            intent.putExtra("trimp", data.trimp);
            intent.putExtra("sportTime", data.sportTime);
            intent.putExtra("upperHr", data.upperHr);
            intent.putExtra("strength", data.strength);
            intent.putExtra("isComment", "0");
            intent.putExtra("trainType", "10");
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void toUpdateTrainImage(ImageBean data) {

    }


    /**
     * Confirming stops the sensor proxy before ExitDialog submits. Cancelling leaves the session
     * running.
     */
    private void showExitDialog() {
        GlobalDialog.showSelectDialog(this, getString(R.string.subject_finish_train), true, new GlobalDialog.DialogClickListener() {
            @Override
            public void confirm() {
                removeBleDataProxy();
                ExitDialog();
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Reached through the generated binder's debounced listener on text_over.
     */
    @Override
    @OnClick(value = {R.id.text_over})
    protected void onClickView(View v) {
        switch (v.getId()) {

            case R.id.text_over:
                showExitDialog();
                break;
        }
    }

    /**
     * typeNum 1 to 3 opens the viewer on the full list at index typeNum - 1, and only when that
     * many photos exist.
     */
    private void showImageView(int typeNum, ArrayList<String> imageList) {
        switch (typeNum) {
            case 1:
                if (imageList.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PlayImageActivity.class);
                    intent.putExtra("image", imageList);
                    intent.putExtra("position", 0);
                    getActivity().startActivity(intent);
                }
                break;
            case 2:
                if (imageList.size() > 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PlayImageActivity.class);
                    intent.putExtra("image", imageList);
                    intent.putExtra("position", 1);
                    getActivity().startActivity(intent);
                }
                break;
            case 3:
                if (imageList.size() > 2) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PlayImageActivity.class);
                    intent.putExtra("image", imageList);
                    intent.putExtra("position", 2);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    private void playVideoActivity(View view, String video, String title) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SuperPlayerActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("title", title);
        // On API 21 and later, the tapped view becomes a shared element named "IMAGE1" for the
        // transition. Older versions start the player without it.
        if (Build.VERSION.SDK_INT >= 21) {
            Pair pair = new Pair(view, "IMAGE1");
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(), pair);
            ActivityCompat.startActivity(getActivity(), intent, activityOptions.toBundle());
        } else {
            getActivity().startActivity(intent);
        }
    }

    /**
     * One click listener and one long-click listener are shared by the row's media views, which
     * they tell apart by identity. A long press asks first, then removes the photo in that slot or
     * clears every video field. The size checks inside confirm guard against a list that shrank
     * after the press.
     */
    private void setImageLogic(final int position, final RecordItemBean item, final ImageView image_video_bg, final ImageView image_video_bg_play,
                               final ImageView image_1, final ImageView image_2, final ImageView image_3) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == image_1) {
                    showImageView(1, item.getImage());
                }
                if (v == image_2) {
                    showImageView(2, item.getImage());
                }
                if (v == image_3) {
                    showImageView(3, item.getImage());
                }
                if (v == image_video_bg_play) {
                    playVideoActivity(v, item.getVideo().getVideo(), item.getVideo().getTitle());
                }
            }
        };

        image_video_bg_play.setOnClickListener(onClickListener);
        image_1.setOnClickListener(onClickListener);
        image_2.setOnClickListener(onClickListener);
        image_3.setOnClickListener(onClickListener);

        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (v == image_video_bg || v == image_video_bg_play) {
                    // An empty video URL has nothing to delete, so the press is consumed without a
                    // dialog.
                    if (item.getVideo().getVideo().equalsIgnoreCase("")) {
                        return true;
                    }
                    GlobalDialog.showSelectDialog(getActivity(), "是否删除该视频?", true, new GlobalDialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            // Clearing the title also resets the row's upload state, so the next
                            // bind keeps the cover hidden.
                            item.getVideo().setTitle("");
                            item.getVideo().setCover("");
                            item.getVideo().setVideo("");
                            item.getVideo().setVideoId("");
                            image_video_bg.setImageDrawable(null);
                            image_video_bg.setVisibility(View.GONE);
                            image_video_bg_play.setVisibility(View.GONE);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }

                if (v == image_1) {
                    GlobalDialog.showSelectDialog(getActivity(), "是否删除该图片?", true, new GlobalDialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            if (item.getImage().size() > 0) {
                                item.getImage().remove(0);
                                myAdapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
                if (v == image_2) {
                    GlobalDialog.showSelectDialog(getActivity(), "是否删除该图片?", true, new GlobalDialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            if (item.getImage().size() > 1) {
                                item.getImage().remove(1);
                                myAdapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
                if (v == image_3) {
                    GlobalDialog.showSelectDialog(getActivity(), "是否删除该图片?", true, new GlobalDialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            if (item.getImage().size() > 2) {
                                item.getImage().remove(2);
                                myAdapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
                // Every long press is consumed, so no click follows it.
                return true;
            }
        };
        image_video_bg_play.setOnLongClickListener(onLongClickListener);
        image_1.setOnLongClickListener(onLongClickListener);
        image_2.setOnLongClickListener(onLongClickListener);
        image_3.setOnLongClickListener(onLongClickListener);

        // In cases 1 and 2 the hidden slots also lose their drawable, so a recycled holder shows
        // no earlier photo.
        switch (item.getImage().size()) {
            case 0:
                image_1.setVisibility(View.GONE);
                image_2.setVisibility(View.GONE);
                image_3.setVisibility(View.GONE);
                break;
            case 1:
                Glide.with(getActivity()).load(item.getImage().get(0)).asBitmap().
                        centerCrop().into(image_1);

                image_1.setVisibility(View.VISIBLE);
                image_2.setVisibility(View.GONE);
                image_2.setImageDrawable(null);
                image_3.setVisibility(View.GONE);
                image_3.setImageDrawable(null);
                break;
            case 2:
                Glide.with(getActivity()).load(item.getImage().get(0)).asBitmap().
                        centerCrop().into(image_1);
                Glide.with(getActivity()).load(item.getImage().get(1)).asBitmap().
                        centerCrop().into(image_2);
                image_3.setImageDrawable(null);

                image_1.setVisibility(View.VISIBLE);
                image_2.setVisibility(View.VISIBLE);
                image_3.setVisibility(View.GONE);
                break;
            case 3:
                Glide.with(getActivity()).load(item.getImage().get(0)).asBitmap().
                        centerCrop().into(image_1);
                Glide.with(getActivity()).load(item.getImage().get(1)).asBitmap().
                        centerCrop().into(image_2);
                Glide.with(getActivity()).load(item.getImage().get(2)).asBitmap().
                        centerCrop().into(image_3);

                image_1.setVisibility(View.VISIBLE);
                image_2.setVisibility(View.VISIBLE);
                image_3.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Receives capture and upload events from App by code: 33 when an upload starts, 31 for its
     * result, 34 for its failure, and 32 for a new photo. Video codes act on the row in
     * positionVideo and photo codes on positionImage, both set when the shoot began.
     */
    private Action mAction = new Action() {
        @Override
        public boolean callBack(int code, Object object) {
            switch (code) {
                case 31:
                    // Every result clears the flag, even a null one, so new shoots are allowed
                    // again.
                    isVideoUploading = false;
                    if (object == null) {
                        return true;
                    }
                    // A row index at or past the end of the list, for example after clearData,
                    // drops the result.
                    if (recordList.size() <= positionVideo) {
                        break;
                    }
                    // The result is applied only while the row is still marked "1". The row then
                    // moves to "2" with the uploaded URL, cover and id.
                    if ("1".equalsIgnoreCase(recordList.get(positionVideo).getVideo().getTitle())) {
                        TXUGCPublishTypeDef.TXPublishResult bean = (TXUGCPublishTypeDef.TXPublishResult) object;
                        recordList.get(positionVideo).getVideo().setVideo(bean.videoURL);
                        recordList.get(positionVideo).getVideo().setCover(bean.coverURL);
                        recordList.get(positionVideo).getVideo().setVideoId(bean.videoId);
                        recordList.get(positionVideo).getVideo().setTitle("2");
                        myAdapter.notifyItemChanged(positionVideo);
                    }
                    break;
                case 32:
                    if (object == null) {
                        return true;
                    }
                    TxImageBean bean = (TxImageBean) object;
                    recordList.get(positionImage).getImage().add(bean.getImage());
                    myAdapter.notifyItemChanged(positionImage);
                    break;
                case 33:
                    // Marks the row as uploading, with object.toString() as the cover that convert
                    // shows above a progress bar.
                    isVideoUploading = true;
                    recordList.get(positionVideo).getVideo().setTitle("1");
                    recordList.get(positionVideo).getVideo().setCover(object.toString());
                    myAdapter.notifyItemChanged(positionVideo);
                    break;
                case 34:
                    isVideoUploading = false;
                    // Resets the row to having no video, so it can be shot again.
                    recordList.get(positionVideo).getVideo().setTitle("");
                    recordList.get(positionVideo).getVideo().setCover("");
                    myAdapter.notifyItemChanged(positionVideo);
                    ToastUtil.show("视频上传失败，请检查网络！");
                    break;

            }
            return false;
        }
    };

    /**
     * Called by the data proxy. Values are only stored here; the next timer tick samples and
     * displays them.
     */
    @Override
    public void bleHeartBreath(int code, int dm) {
        switch (code) {
            case 3: //脉率
                dataHeart = dm;
                break;
            case 4://呼吸率
                dataBreath = dm;
                break;
        }
    }

    @Override
    public void bleDisconnect() {
        // Readings are cleared so later ticks record 0, and placeholders show immediately. The
        // connection manager is then asked to reconnect to the saved device serial.
        dataHeart = 0;
        dataBreath = 0;
        tvHeartValue.setText("--");
        tvHeartLevel.setText(getHeartStr(0));
        textBreath.setText("--");
        BleConnectionManger.getInstance().autoConnectBle(PreferenceUtils.getInstance().getConnectDeviceSn());
    }

    @Override
    public void reBleStateOn() {
        // Reconnects to the saved device serial, the same request bleDisconnect makes.
        BleConnectionManger.getInstance().autoConnectBle(PreferenceUtils.getInstance().getConnectDeviceSn());
    }

    @Override
    public void bleModuleChange() {
        // Same reset as bleDisconnect, but without asking for a reconnect.
        dataHeart = 0;
        dataBreath = 0;
        tvHeartValue.setText("--");
        tvHeartLevel.setText(getHeartStr(0));
        textBreath.setText("--");
    }

    @Override
    public int getCurrentSportTime() {
        // Elapsed seconds, including any time restored from a cache.
        return second;
    }

    @Override
    public void setOnAppStatusHelper(OnAppStatusHelper helper) {
        App.getInstance().setAppForeBackgroundStatusListener(helper);
    }

    /**
     * Stops and drops the proxy so later timer ticks skip onTimerInterval. A second call does
     * nothing.
     */
    private void removeBleDataProxy() {
        if (dataOperationProxy != null) {
            dataOperationProxy.stop();
            dataOperationProxy = null;
        }
    }

    /**
     * First step of the one-time tour, each dismissal opening the next step. Step 2 covers the
     * first row's group list, step 3 its media area, step 4 its demo button, and step 5 the finish
     * button. The tour ends here when no row has been bound yet.
     */
    private void presentShowcaseView1(View view) {
        final MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity()).setTarget(view)
                .setTitleText("实时记录多项数据，包括心率、呼吸率、卡路里等").setSkipText("我知道了");
        builder.withRectangleShape();
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                if (showCaseView2 != null) {
                    presentShowcaseView2(showCaseView2);
                }
            }
        });
    }

    private void presentShowcaseView2(View view) {
        final MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity()).setTarget(view)
                .appendTitleText("想要修改动作组数，次数以及负重，点击这里。 ")
                .appendTitleHtmlText("<font color='#FE6F61'>(点击可以更改)</font>")
                .setSkipText("我知道了");
        builder.withRectangleShape();
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                // showCaseView3 and showCaseView4 are set in the same bind as showCaseView2, so
                // they are present whenever this step was reached.
                presentShowcaseView3(showCaseView3);
            }
        });
    }

    private void presentShowcaseView3(View view) {
        final MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity()).setTarget(view)
                .setTitleText("为学员拍摄照片视频做记录").setSkipText("我知道了");
        builder.withRectangleShape();
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                presentShowcaseView4(showCaseView4);
            }
        });
    }

    private void presentShowcaseView4(View view) {
        final MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity()).setTarget(view)
                .setTitleText("点击查看标注示范").setSkipText("我知道了");
        builder.withCircleShape();
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                presentShowcaseView5(text_over);
            }
        });
    }

    private void presentShowcaseView5(View view) {
        final MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity()).setTarget(view)
                .setTitleText("完成私教课，点击“结束”下课").setSkipText("我知道了");
        builder.withRectangleShape();
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
            }
        });
    }
}
