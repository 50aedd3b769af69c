/*
 * Home screen fragment that opens feature screens on tap and recovers an interrupted training
 * session shortly after its view is set up. The recovered session is cached per user and is either
 * turned straight into a queued upload record by saveHisCache, or offered for resumption in a
 * dialog that MyHandler shows. saveHisCache writes the session's heart and breath data into a
 * per-session database, derives heart-zone statistics, zips the folder and appends a
 * PersonalSportData (sport type "1") or PersonalSportFreeData (type "2") record to that user's
 * queue. Two upload chains, one per queue, each send the head record, drop it on success and call
 * themselves again until the queue is empty. A Disposable field per chain keeps a second chain
 * from starting while one is running.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.RecordVideoImageBean;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalHisCacheData;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalSportData;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalSportFreeData;
import cc.coach.bodyplus.mvp.module.subject.entity.VideoRecordBean;
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife;
import cc.coach.bodyplus.mvp.presenter.subject.impl.UploadSportDataHelper;
import cc.coach.bodyplus.mvp.presenter.subject.impl.UploadSportFreeDataHelper;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessBodyFunctionActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSDescActivity;
import cc.coach.bodyplus.mvp.view.base.BaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionListActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainAutoSportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.TeamTrainActivity;
import cc.coach.bodyplus.mvp.view.me.activity.MovementDetailsActivity;
import cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.FileUtils;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.courseFile.CourseFileDirFragmentControl;
import cc.coach.bodyplus.utils.database.Database;
import cc.coach.bodyplus.utils.subject.TrainCache;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationProxyUtils;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.dialog.DataReconnectDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

public class TotemFragment extends BaseFragment<PresenterLife> {
    @BindView(R.id.linear_course)
    LinearLayout linear_course;
    @BindView(R.id.linear_train_action)
    LinearLayout linear_train_action;
    @BindView(R.id.linear_groupclass)
    LinearLayout linear_groupclass;
    @BindView(R.id.ll_upload_his)
    LinearLayout ll_upload_his;
    /**
     * Created in initView before the delayed recovery task is scheduled, because showHisCache may
     * post messages 1 or 2 to it.
     */
    private MyHandler myHandler;
    /**
     * Set only when the user discards a session in the reconnect dialog; after that, each
     * successful upload in either chain also fires app callback 25.
     */
    private boolean showDataOver = false;

    @Override
    protected int getContentView() {
        return R.layout.fragment_totem;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The four LinearLayout fields are filled here, so they are null until onViewCreated has
        // run.
        ButterKnife.bind(this, view);
    }

    /**
     * One handler serves all seven IDs; FastClickUtil drops rapid repeat taps on top of the
     * binder's own debouncing.
     */
    @OnClick({R.id.linear_train_action,R.id.linear_course,R.id.linear_groupclass,R.id.ll_upload_his,R.id.ll_fms_test,R.id.linear_body_assess,R.id.tv_user_guid})
    public void onViewClicked(View view) {
        if(FastClickUtil.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.linear_course:
                startActivity(new Intent(getActivity(), CourseManagerActivity.class));
                break;
            case R.id.linear_groupclass:
                startActivity(new Intent(getActivityContext(), TeamTrainActivity.class));
                break;
            case R.id.linear_train_action:
                Intent intent = new Intent();
                // requireNonNull makes a detached fragment fail here with a NullPointerException
                // instead of passing a null context on.
                intent.setClass(Objects.requireNonNull(getActivity()), PersonalActionListActivity.class);
                intent.putExtra("select", 1);
                intent.putExtra("type", 2);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_fms_test:
                startActivity(new Intent(getActivityContext(),AssessFMSDescActivity.class));
                break;
            case R.id.ll_upload_his:
                startActivity(new Intent(getActivityContext(),PersonalHistoryActivity.class));
                // The upload-history entry is hidden once opened and is shown again by the next
                // successful upload in either chain.
                ll_upload_his.setVisibility(View.GONE);
                break;
            case R.id.linear_body_assess:
                startActivity(new Intent(getActivityContext(),AssessBodyFunctionActivity.class));
                break;
            case R.id.tv_user_guid:
                Intent in = new Intent(getActivity(), MovementDetailsActivity.class);
                in.putExtra("webUrl", "http://api.fitcoach.example/APP-HelpGuide/index.html");
                in.putExtra("title", getString(R.string.totem_use_guid));
                startActivity(in);
                break;
        }
    }

    @Override //初始化控件信息
    protected void initView(@NotNull View view) {
        myHandler = new MyHandler(this);
        CourseFileDirFragmentControl.getInstance().gettotal(UserPrefHelperUtils.Companion.getInstance().getClubId());
        // The recovery task runs after 400 ms. showHisCache runs first so that a session it
        // commits synchronously to a queue is already stored when the two upload chains read their
        // queues.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showHisCache();
                uploadSportCacheData();
                uploadSportFreeCacheData();
            }
        }, 400);
    }

    /**
     * With the train-file flag off, any cached session that has both sportTime and sportType is
     * committed to the upload queue. With it on, a session whose doneDate is more than 10 minutes
     * old is committed. A newer one is committed only when it has neither student model nor
     * personal data. A type "2" session with only a student model goes to dialog message 1, and a
     * type "1" session with both goes to message 2. Any other combination leaves the cache
     * untouched.
     */
    private void showHisCache() {
        if(!UserPrefHelperUtils.Companion.getInstance().isTrainFile()){
            PersonalHisCacheData hisCacheData = TrainCache.getTrainHisDataCache(UserPrefHelperUtils.Companion.getInstance().getUserUid());
            if(hisCacheData != null && hisCacheData.getSportTime() != null && hisCacheData.getSportType() != null){
                saveHisCache(hisCacheData);
            }
        }else{
            final PersonalHisCacheData hisCacheData = TrainCache.getTrainHisDataCache(UserPrefHelperUtils.Companion.getInstance().getUserUid());
            if(hisCacheData != null && hisCacheData.getSportTime() != null && hisCacheData.getSportType() != null){
                DateTime dt1 = new DateTime();
                // The doneDate must match this pattern; Joda's parseDateTime throws on any other
                // format, and nothing in this method catches it.
                DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                DateTime dt2 = fmt.parseDateTime(hisCacheData.getDoneDate());
                // minutesBetween counts whole minutes from doneDate up to now. For example, 10
                // minutes 59 seconds gives 10, which is not above 10, so that session goes on to
                // the checks below.
                int min = Minutes.minutesBetween(dt2, dt1).getMinutes();
                if(min > 10){
                    saveHisCache(hisCacheData);
                    // Returning here keeps an old session from also reaching the dialog branches
                    // below.
                    return;
                }
            }
            // The same completeness check is repeated because the age check above only returns
            // when the session is old.
            if(hisCacheData != null && hisCacheData.getSportTime() != null && hisCacheData.getSportType() != null){
                if(hisCacheData.getStudentModel() == null && hisCacheData.getPersonalData() == null) {
                    saveHisCache(hisCacheData);
                }else if(hisCacheData.getStudentModel() != null && hisCacheData.getPersonalData() == null && hisCacheData.getSportType().equalsIgnoreCase("2")){
                    // The cache object travels as the message payload; MyHandler turns message 1
                    // into the dialog for resuming an auto (type "2") session.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = hisCacheData;
                    myHandler.sendMessage(message);
                }else if(hisCacheData.getStudentModel() != null && hisCacheData.getPersonalData() != null && hisCacheData.getSportType().equalsIgnoreCase("1")){
                    Message message = new Message();
                    message.what = 2;
                    message.obj = hisCacheData;
                    myHandler.sendMessage(message);
                }
            }

        }
    }

    /**
     * Converts a cached session into a queued upload record for its sport type. Any exception is
     * printed and swallowed. Because the cache is deleted only as the last step, a failure
     * anywhere earlier leaves the cached session in place for the next recovery attempt.
     */
    private void saveHisCache(PersonalHisCacheData hisCacheData){
        try {
            if (hisCacheData != null && hisCacheData.getSportTime() != null) {
                if (hisCacheData.getSportType().equalsIgnoreCase("1")) {
                    final PersonalSportData sportData = new PersonalSportData();
                    sportData.setTrainId(hisCacheData.getTrainId());
                    sportData.setSportTime(hisCacheData.getSportTime());
                    sportData.setTrainItem(hisCacheData.getTrainItem());
                    sportData.setStudentId(hisCacheData.getStudentId());
                    sportData.setkCal(hisCacheData.getkCal());
                    sportData.setDoneDate(hisCacheData.getDoneDate());
                    sportData.setUpperHr(hisCacheData.getUpperHr());
                    sportData.setStartDate(hisCacheData.getStartDate());
                    // The verification flag is "1" when OperationProxyUtils accepts the heart-rate
                    // list and "0" otherwise.
                    sportData.setVerification(OperationProxyUtils.verificationData(hisCacheData.getHrList()) ? "1" : "0");

                    String fileName = hisCacheData.getCurrentTime();
                    // Each session gets its own folder and database named after its currentTime
                    // value; for a value X the database is TRAINNING_DATA/X/X.db.
                    String filePath = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + fileName + "/";
                    String fileDbName = fileName + ".db";
                    String fileDbPath = filePath + fileDbName;
                    FileUtils.createFile(filePath, fileDbName);
                    Database database = new Database(UiUtils.getContext(), filePath, fileDbPath);
                    database.open();
                    try {
                        // Existing rows are cleared first, so rebuilding the same session's
                        // database does not duplicate samples.
                        database.DelDataAll();
                        database.saveNewDatabase(hisCacheData.getHrList(), hisCacheData.getBrList());
                        // This must follow saveNewDatabase, because setHeartString reads the heart
                        // list back from the database just written.
                        setHeartString(database, sportData);
                        database.saveOperationRecord(hisCacheData.getOperationRecordList());
                    } finally {
                        // The database is closed even on failure, and before zipping, so the
                        // archive holds a finished file.
                        database.close();
                    }
                    String zipFilePath = TrainUtil.zipFile(filePath, fileName);
                    sportData.setZipFilePath(zipFilePath);
                    sportData.setiEmg(getEmgStr());

                    // The queue is read, appended at the end and written back, so uploads go in
                    // the order the sessions were saved.
                    List<PersonalSportData> list = TrainCache.getTrainPlanData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
                    list.add(sportData);
                    TrainCache.saveTrainPlanData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), list);
                    TrainCache.deleHisDataCache();
                } else if (hisCacheData.getSportType().equalsIgnoreCase("2")) {
                    // Free sessions carry trainDate, records and courseId instead of trainId, and
                    // store the zip path through setFile.
                    PersonalSportFreeData sportData = new PersonalSportFreeData();
                    sportData.setTrainDate(hisCacheData.getTrainDate());
                    sportData.setSportTime(hisCacheData.getSportTime());
                    sportData.setRecords(hisCacheData.getRecords());
                    sportData.setStudentId(hisCacheData.getStudentId());
                    sportData.setkCal(hisCacheData.getkCal());
                    sportData.setDoneDate(hisCacheData.getDoneDate());
                    sportData.setCourseId(hisCacheData.getCourseId());
                    sportData.setUpperHr(hisCacheData.getUpperHr());
                    sportData.setStartDate(hisCacheData.getStartDate());
                    sportData.setVerification(OperationProxyUtils.verificationData(hisCacheData.getHrList()) ? "1" : "0");

                    String fileName = hisCacheData.getCurrentTime();
                    String filePath = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + fileName + "/";
                    String fileDbName = fileName + ".db";
                    String fileDbPath = filePath + fileDbName;
                    FileUtils.createFile(filePath, fileDbName);
                    Database database = new Database(UiUtils.getContext(), filePath, fileDbPath);
                    database.open();
                    try {
                        database.DelDataAll();
                        database.saveNewDatabase(hisCacheData.getHrList(), hisCacheData.getBrList());
                        setHeartString(database, sportData);
                        database.saveOperationRecord(hisCacheData.getOperationRecordList());
                    } finally {
                        database.close();
                    }
                    String zipFilePath = TrainUtil.zipFile(filePath, fileName);
                    sportData.setFile(zipFilePath);
                    sportData.setiEmg(getEmgStr());
                    Gson gson = new Gson();
                    // trainItem is expected to hold JSON for a RecordVideoImageBean. If it parses
                    // to null or lacks the video or image list, an empty placeholder is used so
                    // both fields are still filled. If trainItem is null or empty, video and image
                    // are left unset. A JSON syntax error falls to the outer catch and the record
                    // is not saved.
                    if (hisCacheData.getTrainItem() != null && !hisCacheData.getTrainItem().equalsIgnoreCase("")) {
                        RecordVideoImageBean persons = gson.fromJson(hisCacheData.getTrainItem(), new TypeToken<RecordVideoImageBean>() {}.getType());
                        if (persons == null || persons.getVideoBean() == null || persons.getImageList() == null) {
                            persons = getVideoImageBean();
                        }
                        sportData.setVideo(com.alibaba.fastjson.JSON.toJSONString(persons.getVideoBean()));
                        sportData.setImage(com.alibaba.fastjson.JSON.toJSONString(persons.getImageList()));
                    }

                    List<PersonalSportFreeData> list = TrainCache.getTrainFreeData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
                    list.add(sportData);
                    TrainCache.saveTrainFreeData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), list);
                    TrainCache.deleHisDataCache();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static with a weak reference, so a pending message does not keep the fragment alive; once
     * the fragment has been collected, messages are ignored. Message 1 handles type "2" sessions
     * resumed in PersonalTrainAutoSportActivity, and message 2 handles type "1" sessions resumed
     * in PersonalTrainSportActivity.
     */
    public static class MyHandler extends Handler {
        private WeakReference<TotemFragment> reference;

        public MyHandler(TotemFragment activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final TotemFragment activity = reference.get();
            if (activity != null) {
                switch(msg.what){
                    case 1:
                        final PersonalHisCacheData hisAutoData = (PersonalHisCacheData) msg.obj;
                        final DataReconnectDialog dialog = new DataReconnectDialog(activity.getActivity());
                        // The dialog cannot be dismissed without a choice, so each message ends
                        // either in a commit and upload or in a resume.
                        dialog.setCancelable(false);
                        dialog.setDialogClickListener(new DataReconnectDialog.OnUpdateDialogClickListener() {
                            // Discarding the session commits it to the free queue, starts that
                            // queue's upload chain, fires app callback 30 and makes later
                            // successful uploads fire callback 25.
                            @Override
                            public void onCancelBtnClick() {
                                activity.showDataOver = true;
                                activity.saveHisCache(hisAutoData);
                                activity.uploadSportFreeCacheData();
                                App.getInstance().execCallBack(30,"");
                            }

                            @Override
                            public void onContinueBtnClick() {
                                // Age is measured again at tap time because the dialog may stay
                                // open. For example, a session finished 25 minutes ago resumes,
                                // while one finished 31 minutes ago is committed and uploaded with
                                // a toast. That commit path does not set showDataOver.
                                DateTime dt1 = new DateTime();
                                DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                                DateTime dt2 = fmt.parseDateTime(hisAutoData.getDoneDate());
                                int min = Minutes.minutesBetween(dt2, dt1).getMinutes();
                                if(min > 30){
                                    activity.saveHisCache(hisAutoData);
                                    activity.uploadSportFreeCacheData();
                                    App.getInstance().execCallBack(30,"");
                                    ToastUtil.show("已断开时间过长,请等待自动提交！");
                                }else {
                                    Intent intent = new Intent();
                                    intent.setClass(activity.getActivity(), PersonalTrainAutoSportActivity.class);
                                    intent.putExtra("connectData", 1);
                                    // The cached session goes to the resume screen as an extra
                                    // with connectData 1; the cache itself is not deleted here.
                                    intent.putExtra("hisCache", hisAutoData);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                        dialog.show();
                        break;
                    case 2:
                        final PersonalHisCacheData hisData = (PersonalHisCacheData) msg.obj;
                        final DataReconnectDialog dialog1 = new DataReconnectDialog(activity.getActivity());
                        dialog1.setCancelable(false);
                        dialog1.setDialogClickListener(new DataReconnectDialog.OnUpdateDialogClickListener() {
                            @Override
                            public void onCancelBtnClick() {
                                // Same as message 1's cancel path, but the session is committed to
                                // the plan queue and the plan upload chain is started.
                                activity.showDataOver = true;
                                activity.saveHisCache(hisData);
                                activity.uploadSportCacheData();
                                App.getInstance().execCallBack(30,"");
                            }

                            @Override
                            public void onContinueBtnClick() {
                                DateTime dt1 = new DateTime();
                                DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                                DateTime dt2 = fmt.parseDateTime(hisData.getDoneDate());
                                int min = Minutes.minutesBetween(dt2, dt1).getMinutes();
                                if(min > 30){
                                    activity.saveHisCache(hisData);
                                    activity.uploadSportCacheData();
                                    App.getInstance().execCallBack(30,"");
                                    ToastUtil.show("已断开时间过长,请等待自动提交！");
                                }else {
                                    Intent intent = new Intent();
                                    intent.setClass(activity.getActivity(), PersonalTrainSportActivity.class);
                                    intent.putExtra("connectData", 1);
                                    intent.putExtra("hisCache", hisData);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                        dialog1.show();
                        break;
                }
            }
        }
    }

    /**
     * Fills avgHr, maxHr, heart, trimp and strength for a free session from the database's heart
     * list. Zone limits are 50/60/70/80/90 percent of upperHr, and 191 is used when upperHr is
     * below 96. For upperHr 180 the limits are 90, 108, 126, 144 and 162, so a sample of 150 falls
     * in the 80–90 percent zone and exactly 162 stays there too. Samples of 0 or less are not
     * counted. upperHr must parse as a float, or the exception reaches saveHisCache's catch.
     */
    public void setHeartString(Database database, PersonalSportFreeData data) {
        List<Integer> hrDataList = database.getNewDatabaseHrList();
        data.setAvgHr(database.getNewDatabaseHrAVG() + "");
        data.setMaxHr(database.getNewDatabaseHrMax() + "");
        float maxHeart = Float.valueOf(data.getUpperHr());
        List<Integer> list1 = new ArrayList<>();
        List<Integer> list2 = new ArrayList<>();
        List<Integer> list3 = new ArrayList<>();
        List<Integer> list4 = new ArrayList<>();
        List<Integer> list5 = new ArrayList<>();
        List<Integer> list6 = new ArrayList<>();
        if (maxHeart < 96) {
            maxHeart = 191;
        }
        float yKd1 = maxHeart * 0.5F;
        float yKd2 = maxHeart * 0.6F;
        float yKd3 = maxHeart * 0.7F;
        float yKd4 = maxHeart * 0.8F;
        float yKd5 = maxHeart * 0.9F;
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
        org.json.JSONArray heartArray = new org.json.JSONArray();
        try {
            // The counts go into the array from the highest zone down to the lowest, and
            // getLoadData takes them in the same order.
            heartArray.put(list6.size());
            heartArray.put(list5.size());
            heartArray.put(list4.size());
            heartArray.put(list3.size());
            heartArray.put(list2.size());
            heartArray.put(list1.size());
            int trimp = UIutils.getLoadData(list6.size(), list5.size(), list4.size(), list3.size(), list2.size(), list1.size());
            data.setTrimp(String.valueOf(trimp));
            data.setHeart(heartArray.toString());
            int IntTime = Integer.parseInt(data.getSportTime());
            if(IntTime > 0){
                // Integer division of trimp per minute of sport time, with one added below 5. For
                // example, trimp 40 over 600 gives 4, stored as 5; trimp 100 over 600 gives 10. A
                // sportTime of 0 or less gives "1".
                int result = trimp * 60/IntTime;
                if(result < 5) result = result + 1;
                data.setStrength(String.valueOf(result));
            }else {
                data.setStrength("1");
            }

        } catch (Exception e) {
            // A failure such as a non-numeric sportTime still stores the zone counts, sets trimp
            // to "0" and leaves strength unset.
            e.printStackTrace();
            data.setHeart(heartArray.toString());
            data.setTrimp("0");
        }
    }

    /**
     * Placeholder with empty strings and an empty image list, used when the cached trainItem lacks
     * usable video or image data.
     */
    private RecordVideoImageBean getVideoImageBean() {
        RecordVideoImageBean recordVideoImageBean = new RecordVideoImageBean();
        VideoRecordBean videoBean = new VideoRecordBean("","","","");
        videoBean.setCover("");
        videoBean.setTitle("");
        videoBean.setVideo("");
        videoBean.setVideoId("");
        ArrayList<String> imageList = new ArrayList<>();
        recordVideoImageBean.setImageList(imageList);
        recordVideoImageBean.setVideoBean(videoBean);
        return recordVideoImageBean;
    }

    /**
     * Same zone, trimp and strength computation for plan sessions; here the heart array is stored
     * only after strength, though the catch still stores it.
     */
    public void setHeartString(Database database, PersonalSportData data) {
        List<Integer> hrDataList = database.getNewDatabaseHrList();
        data.setAvgHr(database.getNewDatabaseHrAVG() + "");
        data.setMaxHr(database.getNewDatabaseHrMax() + "");
        float maxHeart = Float.valueOf(data.getUpperHr());
        List<Integer> list1 = new ArrayList<>();
        List<Integer> list2 = new ArrayList<>();
        List<Integer> list3 = new ArrayList<>();
        List<Integer> list4 = new ArrayList<>();
        List<Integer> list5 = new ArrayList<>();
        List<Integer> list6 = new ArrayList<>();
        if (maxHeart < 96) {
            maxHeart = 191;
        }
        float yKd1 = maxHeart * 0.5F;
        float yKd2 = maxHeart * 0.6F;
        float yKd3 = maxHeart * 0.7F;
        float yKd4 = maxHeart * 0.8F;
        float yKd5 = maxHeart * 0.9F;
        for (int i = 0; i < hrDataList.size(); i++) {
            int num = Integer.valueOf(hrDataList.get(i));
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
        org.json.JSONArray heartArray = new org.json.JSONArray();
        try {
            heartArray.put(list6.size());
            heartArray.put(list5.size());
            heartArray.put(list4.size());
            heartArray.put(list3.size());
            heartArray.put(list2.size());
            heartArray.put(list1.size());
            int trimp = UIutils.getLoadData(list6.size(), list5.size(), list4.size(), list3.size(), list2.size(), list1.size());
            data.setTrimp(String.valueOf(trimp));

            int IntTime = Integer.parseInt(data.getSportTime());
            if(IntTime > 0){
                int result = trimp * 60/IntTime;
                if(result < 5) result = result + 1;
                data.setStrength(String.valueOf(result));
            }else {
                data.setStrength("1");
            }

            data.setHeart(heartArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
            data.setHeart(heartArray.toString());
            data.setTrimp("0");
        }
    }

    /**
     * Subscription of the running plan-queue upload; a live value makes uploadSportCacheData
     * return at once.
     */
    private Disposable disposable;
    /**
     * Same role for the free-queue upload chain.
     */
    private Disposable disposable2;

    private void uploadSportCacheData() {
        // A running chain goes on with the stored queue, so a second one is not started.
        if (disposable != null && !disposable.isDisposed()) return;
        final List<PersonalSportData> list = TrainCache.getTrainPlanData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
        if (list == null || list.isEmpty()) return;
        UploadSportDataHelper.UploadSportCallBack callBack = new UploadSportDataHelper.UploadSportCallBack() {
            @Override
            public void callBack(int result, Object data) {
                // On success the stored queue is re-read rather than the captured list, so records
                // appended meanwhile are kept. Its head, the record just sent, is removed, and the
                // chain continues. Disposing first matters because the guard at the top would
                // otherwise stop the recursive call.
                if (result == 1) {
                    ll_upload_his.setVisibility(View.VISIBLE);
                    App.getInstance().execCallBack(261, "");
                    if(showDataOver) App.getInstance().execCallBack(25,"");
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    List<PersonalSportData> stored = TrainCache.getTrainPlanData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
                    stored.remove(0);
                    TrainCache.saveTrainPlanData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), stored);
                    uploadSportCacheData();
                } else if (result == 2) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    // Only these two exact server messages drop the head record as done. Any other
                    // result-2 message stops the chain and leaves the record to be retried the
                    // next time a chain starts.
                    if(data.toString().equalsIgnoreCase("该运动项已完成") || data.toString().equalsIgnoreCase("该课程不存在")){
                        List<PersonalSportData> stored = TrainCache.getTrainPlanData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
                        stored.remove(0);
                        TrainCache.saveTrainPlanData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), stored);
                        uploadSportCacheData();
                    }
                } else {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
        };
        PersonalSportData uploadSportBean = list.get(0);
        disposable = new UploadSportDataHelper().uploadData(uploadSportBean, callBack);
    }

    private void uploadSportFreeCacheData() {
        // Free-queue counterpart of uploadSportCacheData, with the same head-first sending,
        // removal rules and recursion, using disposable2 as its guard.
        if (disposable2 != null && !disposable2.isDisposed()) return;
        final List<PersonalSportFreeData> list = TrainCache.getTrainFreeData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
        if (list == null || list.isEmpty()) return;
        UploadSportFreeDataHelper.UploadSportFreeCallBack callBack = new UploadSportFreeDataHelper.UploadSportFreeCallBack() {
            @Override
            public void callBack(int result, Object data) {
                if (result == 1) {
                    ll_upload_his.setVisibility(View.VISIBLE);
                    App.getInstance().execCallBack(261, "");
                    if(showDataOver) App.getInstance().execCallBack(25,"");
                    if (disposable2 != null && !disposable2.isDisposed()) {
                        disposable2.dispose();
                    }
                    List<PersonalSportFreeData> stored = TrainCache.getTrainFreeData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
                    stored.remove(0);
                    TrainCache.saveTrainFreeData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), stored);
                    uploadSportFreeCacheData();
                } else if (result == 2) {
                    if (disposable2 != null && !disposable2.isDisposed()) {
                        disposable2.dispose();
                    }
                    if(data.toString().equalsIgnoreCase("该运动项已完成") || data.toString().equalsIgnoreCase("该课程不存在")){
                        List<PersonalSportFreeData> stored = TrainCache.getTrainFreeData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
                        stored.remove(0);
                        TrainCache.saveTrainFreeData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), stored);
                        uploadSportFreeCacheData();
                    }
                } else {
                    if (disposable2 != null && !disposable2.isDisposed()) {
                        disposable2.dispose();
                    }
                }
            }
        };
        PersonalSportFreeData uploadSportFreeBean = list.get(0);
        disposable2 = new UploadSportFreeDataHelper().uploadData(uploadSportFreeBean, callBack);
    }

    /**
     * Builds a JSON object with keys "1" through "27" each set to 0; returns an empty string if
     * building it throws.
     */
    private String getEmgStr(){
        String s = "";
        try {
            JSONObject jsonObject = new JSONObject();
            for(int i = 1; i <= 27;i ++){
                jsonObject.put(i + "", 0);
            }
            s = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
