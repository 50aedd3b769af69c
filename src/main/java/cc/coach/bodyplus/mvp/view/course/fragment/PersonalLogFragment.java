/*
 * A fragment that shows one training session's log to a coach and lets the coach send a written
 * comment on it. Fragment arguments pick the session and its type. Type "7" shows a free log of
 * one video and up to three images, and other types show a list of records in a RecyclerView. Data
 * is requested through the injected presenter once the fragment is both initialised and visible.
 * The results come back through the LogView callbacks, which store them and post handler message 1
 * or 2 to redraw the list or the media tiles.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.bodyplus.caseview.IShowcaseListener;
import cc.bodyplus.caseview.MaterialShowcaseView;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.LogAllFreeBean;
import cc.coach.bodyplus.mvp.module.course.entity.LogFreeBean;
import cc.coach.bodyplus.mvp.module.course.entity.LogOrderBean;
import cc.coach.bodyplus.mvp.module.course.entity.RecordBean;
import cc.coach.bodyplus.mvp.module.subject.entity.VideoRecordBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.LogPersonalPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.PlayImageActivity;
import cc.coach.bodyplus.mvp.view.course.adapter.LogReportAdapter;
import cc.coach.bodyplus.mvp.view.course.view.LogView;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;
import cc.coach.bodyplus.widget.dialog.GlobalDialog;
import cc.coach.bodyplus.widget.dialog.SpeechRecordDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PersonalLogFragment extends MeBaseFragment implements View.OnClickListener, LogView {


    /**
     * Injected by initInject; both onViewCreated and setPresenter attach this fragment to it as
     * its view.
     */
    @Inject
    LogPersonalPersenterImpl logPresenter;

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.et_comment)
    TextView et_comment;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_coach)
    TextView text_coach;

    private View view;
    private LogReportAdapter logAdapter;
    /**
     * The adapter receives this list by reference, so it is cleared and refilled in place rather
     * than replaced.
     */
    private final ArrayList<LogOrderBean> recordList = new ArrayList<>();
    /**
     * Free-log records are not displayed here; they are only sent back in full by updateFreeLog.
     */
    private final ArrayList<LogFreeBean> recordListType = new ArrayList<>();

    /**
     * Cleared when an order-log update returns; nothing in this class adds entries to it.
     */
    private HashMap<String, RecordBean> updateRecord = new HashMap<>();
    private String templateName = "";
    private String coachName = "";
    private String comment = "";
    /**
     * "1" marks a commented session: deleting free-log media is blocked, and a saved comment is
     * locked. Only "0" lets list records be edited. It is set to "1" after a successful send.
     */
    private String isComment = "";
    /**
     * "7" selects the free-log tiles and requests; "11" also shows the online label; every other
     * value uses the record list.
     */
    private String trainType = "";
    private String trainId;

    @BindView(R.id.tv_send)
    TextView tv_send;

    @BindView(R.id.linear_video_image)
    LinearLayout linear_video_image;
    @BindView(R.id.image_video_bg)
    ImageView image_video_bg;
    @BindView(R.id.image_video_bg_play)
    ImageView image_video_bg_play;
    @BindView(R.id.image_1)
    ImageView image_1;
    @BindView(R.id.image_2)
    ImageView image_2;
    @BindView(R.id.image_3)
    ImageView image_3;
    @BindView(R.id.text_online)
    TextView text_online;

    /**
     * Starts as an empty bean for type 7 and is replaced by server data; an empty video URL hides
     * the video tile.
     */
    private VideoRecordBean videoRecordBean;
    /**
     * Image URLs shown in image_1 to image_3; deletion removes an entry by position and then
     * resends the whole list.
     */
    private ArrayList<String> imageList = new ArrayList<>();


    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused when the fragment's view is recreated. isInit is
        // set in onViewCreated after the arguments are read, so a page that was marked visible
        // earlier starts loading then.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.frag_personal_log, null);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //View绑定框架
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initView, which writes to the bound views.
        ButterKnife.bind(this, view);
        logPresenter.onBindView(this);
        initView();
        // isInit is raised only after initView has read the arguments, because setParam leads to
        // setDates, which branches on trainType and sends trainId.
        isInit = true;
        setParam();
        // Re-applies the last known visibility so the one-time guide can show now that ll_comment
        // is bound.
        setUserVisibleHint(isVisible);
    }


    @Override
    protected int getContentView() {
        // Returns 0 because onCreateView inflates the layout itself.
        return 0;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    /**
     * These three flags together gate setParam, so the log is requested once, only after the view
     * exists and the page is shown.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only records visibility; loading starts from setVisibleView or onViewCreated, not from
        // here.
        isVisible = isVisibleToUser;
        // ll_comment is null before binding, so an early hint only stores the flag. Once the
        // preference is set, the guide never shows again.
        if (isVisibleToUser && ll_comment != null && !PreferenceUtils.getInstance().getPersonallogFragment()) {
            presentShowcaseView1(ll_comment);
            PreferenceUtils.getInstance().setPersonallogFragment(true);
        }
    }



    /**
     * 设置当前显示页面
     */
    public void setVisibleView(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        // The host reports page visibility here, which can trigger the one-time load.
        setParam();
    }

    /**
     * 初始化完成且可见时只加载一次数据
     */
    public void setParam() {
        // Example: the host marks the page visible before its view exists, so isVisible is true,
        // isInit is false and nothing loads. onViewCreated then sets isInit and calls setParam,
        // which loads and sets isLoadOver, so later visibility changes never reload.
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            setDates();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // All six values come from the arguments; isComment and trainType are compared with
        // equalsIgnoreCase below, so the caller must supply both.
        trainId = getArguments().getString("trainId");
        templateName = getArguments().getString("templateName");
        comment = getArguments().getString("comment");
        coachName = getArguments().getString("coachName");
        isComment = getArguments().getString("isComment");
        trainType = getArguments().getString("trainType");

        text_coach.setText("授课教练：" + coachName);
        text_name.setText(templateName);
        // The comment is locked only when a saved comment is present; with "1" and no comment, the
        // field stays editable.
        if (isComment.equalsIgnoreCase("1")) {
            if (comment != null) {
                et_comment.setText(comment);
                et_comment.setEnabled(false);
                tv_send.setVisibility(View.GONE);
            }
        }

        // Type "7" wires the media tiles; every other type, including "11", gets the record list.
        if (trainType.equalsIgnoreCase("7")) {
            initType_7();
        } else {
            initType_10();
        }
        if (trainType.equalsIgnoreCase("11")) {
            text_online.setVisibility(View.VISIBLE);
        } else {
            text_online.setVisibility(View.GONE);
        }
        // Tapping the comment field opens the input dialog instead of editing the text in place.
        et_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputWindow();
            }
        });
    }

    /**
     * 自由课程日志初始化
     */
    private void initType_7() {
        // Starting from an empty bean gives the play handler and updateFreeLog a non-null video
        // before the server answers.
        videoRecordBean = new VideoRecordBean("","","","");
        image_video_bg_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoRecordBean!=null){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SuperPlayerActivity.class);
                    intent.putExtra("video", videoRecordBean.getVideo());
                    intent.putExtra("title", videoRecordBean.getTitle());
                    //如果大于安卓5.0动画效果
                    if (Build.VERSION.SDK_INT >= 21) {
                        Pair<View, String> p1 = null;
                        p1 = Pair.create((View) image_video_bg, "IMAGE1");
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                p1);
                        ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
            }
        });
        image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile opens the image viewer at its own index, and only if the list holds
                // that many images, so tapping a tile with no image behind it does nothing.
                if (imageList.size() >= 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PlayImageActivity.class);
                    intent.putExtra("image", imageList);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

            }
        });
        image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageList.size() >= 2) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PlayImageActivity.class);
                    intent.putExtra("image", imageList);
                    intent.putExtra("position", 1);
                    startActivity(intent);
                }

            }
        });
        image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageList.size() >= 3) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PlayImageActivity.class);
                    intent.putExtra("image", imageList);
                    intent.putExtra("position", 2);
                    startActivity(intent);
                }
            }
        });
        // Long-pressing any media tile asks to delete that item; returning true consumes the press
        // so the click handler does not also fire.
        image_video_bg_play.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showUpdateLog7("video");
                return true;
            }
        });
        image_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showUpdateLog7("image1");
                return true;
            }
        });
        image_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showUpdateLog7("image2");
                return true;
            }
        });
        image_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showUpdateLog7("image3");
                return true;
            }
        });
        // Requests the free log right away, independent of the visibility gate in setParam.
        HashMap<String, String> params = new HashMap<>();
        params.put("trainId", trainId);
        logPresenter.getLogFreeData(params);
    }

    /**
     * 课程日志初始化
     */
    private void initType_10() {
        //设置日志适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listview.setLayoutManager(layoutManager);
        // Item type 0 is used for an uncommented session and 1 otherwise; toLogOrderView and
        // toSendReportView set it again the same way.
        if (isComment.equalsIgnoreCase("0")) {
            logAdapter = new LogReportAdapter(getActivity(), R.layout.item_log, recordList,0);
            listview.setAdapter(logAdapter);
        } else {
            logAdapter = new LogReportAdapter(getActivity(), R.layout.item_log, recordList,1);
            listview.setAdapter(logAdapter);
        }
        logAdapter.setUpdateLogListener(new LogReportAdapter.UpdateLogListener() {
            @Override
            public void updateLogListener(LogOrderBean bean) {
                // Edits are uploaded only while the session is uncommented, and each upload
                // carries just the one changed record.
                if (isComment.equalsIgnoreCase("0")) {
                    updateLog(bean);
                }
            }
        });
    }

    /**
     * Branches on trainType in the same way as initView: type "7" asks for the free log and all
     * other types for the order log.
     */
    public void setDates() {
        if (trainType.equalsIgnoreCase("7")) {
            dataRequest7();
        } else {
            dataRequest10();
        }
    }



    /**
     * 加载数据 10
     */
    private void dataRequest10() {
        // Sends only trainId; the reply arrives in toLogOrderView.
        if (logPresenter != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("trainId", trainId);
            logPresenter.getLogOrderData(params);
        }
    }

    /**
     * 加载数据 7
     */
    private void dataRequest7() {
        // Sends only trainId; the reply arrives in toLogFreeView.
        if (logPresenter != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("trainId", trainId);
            logPresenter.getLogFreeData(params);
        }
    }




    /**
     * 输入文字
     */
    private void showInputWindow() {
        SpeechRecordDialog speechRecordDialog = new SpeechRecordDialog(getActivity(), new SpeechRecordDialog.OnSpeechClickListener() {
            @Override
            public void onClickConfirm(String content) {
                // Blank or whitespace-only input leaves the current comment unchanged; otherwise
                // the untrimmed text replaces it. Cancel discards the input.
                if (!content.trim().equalsIgnoreCase("")) {
                    String text = content;
                    et_comment.setText(text);
                }

            }

            @Override
            public void onClickCancel(String content) {

            }
        });
        // The dialog is seeded with the current comment, so it edits the existing text instead of
        // starting empty.
        speechRecordDialog.setInputContent(et_comment.getText().toString());
        speechRecordDialog.show();
    }

    private void updateLog(LogOrderBean logOrderBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("trainId", trainId);
        // The record is serialised with fastjson into the "records" field; the reply goes to
        // toUpdateLogOrderView.
        params.put("records", JSON.toJSONString(logOrderBean));
        logPresenter.updateLogOrderData(params);
    }

    /**
     * Sends the whole free-log state as JSON strings, so a deletion is saved by resending what is
     * left. For example, images [a, b, c] with image2 deleted are sent as [a, c].
     */
    private void updateFreeLog() {
        HashMap<String, String> params = new HashMap<>();
        params.put("trainId", trainId);
        params.put("records", JSON.toJSONString(recordListType));
        params.put("image", JSON.toJSONString(imageList));
        params.put("video", JSON.toJSONString(videoRecordBean));
        logPresenter.updateLogFreeData(params);
    }

    private void sendReport() {
        HashMap<String, String> params = new HashMap<>();
        params.put("trainId", trainId);
        // The text is sent untrimmed; onClick has already rejected an empty field.
        params.put("comment", et_comment.getText().toString());
        logPresenter.sendReportData(params);
    }

    @Override
    protected void setPresenter() {
        // Registers the presenter with the base class and binds this view; onViewCreated binds it
        // again.
        setMPresenter(logPresenter);
        logPresenter.onBindView(this);
    }



    @Override
    protected void receiveMessage(Message msg) {
        // Message 1 redraws the record list and message 2 redraws the video and image tiles. The
        // callbacks post these through the base-class handler instead of touching views directly.
        switch (msg.what) {
            case 1:
                logAdapter.notifyDataSetChanged();
                break;
            case 2:
                showFreeLogView();
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @OnClick({R.id.tv_send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The check is on the raw text, so only a completely empty field is rejected.
                if (et_comment.getText().toString().equalsIgnoreCase("")) {
                    ToastUtil.show("请输入点评！");
                } else {
                    sendReport();
                }

                break;
        }
    }

    @Override
    public void toLogOrderView(ArrayList<LogOrderBean> data) {
        // A null result leaves the current list unchanged; otherwise the list is replaced
        // wholesale, a redraw is posted and the item type is reset from isComment.
        if (data != null) {
            recordList.clear();
            recordList.addAll(data);
            getMHandler().sendEmptyMessage(1);
            if (isComment.equalsIgnoreCase("0")) {
                if (logAdapter != null){
                    logAdapter.setItemType(0);
                }
            } else {
                if (logAdapter != null){
                    logAdapter.setItemType(1);
                }
            }
        }
    }

    //自由日志接口
    @Override
    public void toLogFreeView(LogAllFreeBean data) {
        // Replaces all three parts of the free log (records, video and images) and then posts
        // message 2 to redraw the tiles.
        if (data != null) {
            recordListType.clear();
            recordListType.addAll(data.getRecords());
            videoRecordBean = data.getVideo();
            imageList.clear();
            imageList.addAll(data.getImage());
            getMHandler().sendEmptyMessage(2);
        }
    }

    private void showFreeLogView() {
        // The media row shows when there is a non-empty video URL or at least one image; otherwise
        // the whole row is hidden.
        if ((videoRecordBean.getVideo() != null && !videoRecordBean.getVideo().equalsIgnoreCase(""))
                || (imageList != null && imageList.size() > 0)) {
            if (linear_video_image != null){
                linear_video_image.setVisibility(View.VISIBLE);
            }
            if (videoRecordBean.getVideo() != null && !videoRecordBean.getVideo().equalsIgnoreCase("")) {
                Glide.with(getActivity())
                        .load(videoRecordBean.getCover())
                        .asBitmap()
                        .centerCrop()
                        .into(image_video_bg);
                image_video_bg.setVisibility(View.VISIBLE);
                image_video_bg_play.setVisibility(View.VISIBLE);
            } else {
                image_video_bg.setVisibility(View.GONE);
                image_video_bg_play.setVisibility(View.GONE);
            }
            if (imageList != null && imageList.size() > 0) {
                // The number of tiles shown follows the list size: one image shows image_1, two
                // show image_1 and image_2, and three show all three.
                if (imageList.size() == 1) {
                    Glide.with(getActivity())
                            .load(imageList.get(0))
                            .asBitmap()
                            .centerCrop()
                            .into(image_1);
                    image_1.setVisibility(View.VISIBLE);
                    image_2.setVisibility(View.GONE);
                    image_3.setVisibility(View.GONE);
                } else if (imageList.size() == 2) {
                    Glide.with(getActivity())
                            .load(imageList.get(0))
                            .asBitmap()
                            .centerCrop()
                            .into(image_1);
                    Glide.with(getActivity())
                            .load(imageList.get(1))
                            .asBitmap()
                            .centerCrop()
                            .into(image_2);
                    image_1.setVisibility(View.VISIBLE);
                    image_2.setVisibility(View.VISIBLE);
                    image_3.setVisibility(View.GONE);
                } else if (imageList.size() == 3) {
                    Glide.with(getActivity())
                            .load(imageList.get(0))
                            .asBitmap()
                            .centerCrop()
                            .into(image_1);
                    image_1.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(imageList.get(1))
                            .asBitmap()
                            .centerCrop()
                            .into(image_2);
                    image_2.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(imageList.get(2))
                            .asBitmap()
                            .centerCrop()
                            .into(image_3);
                    image_3.setVisibility(View.VISIBLE);
                }
            } else {
                image_1.setVisibility(View.GONE);
                image_2.setVisibility(View.GONE);
                image_3.setVisibility(View.GONE);
            }
        } else {
            if (linear_video_image != null){
                linear_video_image.setVisibility(View.GONE);
            }
        }
    }

    private void showUpdateLog7(final String type) {
        // Deletion is offered only while the session is uncommented.
        if (!isComment.equalsIgnoreCase("1")) {
            GlobalDialog.showSelectDialog(getActivity(), "是否删除该记录?", true, new GlobalDialog.DialogClickListener() {
                @Override
                public void confirm() {
                    switch (type) {
                        case "video":
                            // Deleting the video swaps in an empty bean rather than null, which
                            // showFreeLogView reads as no video.
                            videoRecordBean = new VideoRecordBean("","","","");
                            break;
                        case "image1":
                            // Removal is by position, so after the first of three images is
                            // deleted, the former second image moves into image_1 on redraw.
                            if (imageList.size() >= 1) {
                                imageList.remove(0);
                            }
                            break;
                        case "image2":
                            if (imageList.size() >= 2) {
                                imageList.remove(1);
                            }
                            break;
                        case "image3":
                            if (imageList.size() >= 3) {
                                imageList.remove(2);
                            }
                            break;
                    }
                    // Redraws locally first, then uploads the whole remaining free log.
                    getMHandler().sendEmptyMessage(2);
                    updateFreeLog();
                }

                @Override
                public void cancel() {

                }
            });

        }
    }

    @Override
    public void toUpdateLogOrderView(ResponseBody data) {
        // The reply body is not read, whether the update succeeded or not; only the pending-update
        // map is cleared.
        updateRecord.clear();
    }

    @Override
    public void toUpdateLogFreeView(ResponseBody data) {
        try {
            // The body is read as JSON with status and msg fields. A status other than 200 shows
            // msg, or the fallback text if msg is absent; read or parse failures are only printed.
            String body = data.string();
            JSONObject jsonObj = new JSONObject(body);
            int status = jsonObj.optInt("status");
            String msg = jsonObj.optString("msg", "错误");
            if (status == 200) {
                if (jsonObj.has("data")) {

                }
            } else {
                ToastUtil.show(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toSendReportView(ResponseBody data) {
        try {
            // Any status other than 200, or a read or parse failure, returns without marking the
            // comment as sent.
            JSONObject jsonObj = new JSONObject(data.string());
            if (jsonObj.optInt("status") != 200) {
                ToastUtil.show(jsonObj.optString("msg", "错误"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ToastUtil.show("发送成功！");
        // tv_send is null once the views are unbound, so the UI lock and the callbacks are skipped
        // if the reply arrives after that.
        if (tv_send != null) {
            isComment = "1";
            et_comment.setEnabled(false);
            tv_send.setVisibility(View.GONE);
            // Notifies the app-level callbacks registered under 27, 28 and 35 that a comment was
            // sent.
            App.getInstance().execCallBack(27, "");
            App.getInstance().execCallBack(28, "");
            App.getInstance().execCallBack(35, "");
            // Every record-list type switches the record list to read-only here.
            if (!trainType.equalsIgnoreCase("7")) {
                if (logAdapter != null) {
                    logAdapter.setItemType(1);
                }
            }
        }
    }

    //  -------------------------------Guide Button---------------------------------------

    /**
     * 点评日志介绍
     */
    private void presentShowcaseView1(View view) {
        // Highlights the comment area; dismissing it chains to the send-button guide.
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view)
                .withRectangleShape()
                .setTitleText("课后教练进行评价，还可提供饮食推荐等")
                .setSkipText("我知道了");
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                presentShowcaseView2(tv_send);
            }
        });
    }

    /**
     * 发送日志介绍
     */
    private void presentShowcaseView2(View view) {
        // Second and last step of the guide; dismissing it ends the chain.
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view)
                .withRectangleShape()
                .setTitleText("发送之后，学员可实时接收训练日志。")
                .setSkipText("我知道了");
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
