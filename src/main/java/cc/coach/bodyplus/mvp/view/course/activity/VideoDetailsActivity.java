/*
 * Shows one video's details and plays the video. onCreate inflates the layout and builds a
 * component that injects and binds the presenter. initView then reads the videoId and isAdd extras
 * and requests the details. The presenter answers through toVideoDetailsView, which fills the
 * text, tags and cover, stores the video URL and add state, and only then configures and starts
 * the player. When isAdd is 1, an add button sends addVideoToTemplate, and toAddToTemplateView
 * records the result. Player callbacks toggle the cover or close the screen, and onDestroy
 * releases the player, presenter and dialog.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.bodyplus.lib_tcsuperplayer.SuperPlayerGlobalConfig;
import cc.bodyplus.lib_tcsuperplayer.SuperPlayerModel;
import cc.bodyplus.lib_tcsuperplayer.SuperPlayerView;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.di.component.DaggerMeComponent;
import cc.coach.bodyplus.di.component.MeComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.mvp.module.me.entity.VideoDetailsBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.VideoDetailsPersenterImpl;
import cc.coach.bodyplus.mvp.view.course.adapter.TrainTypeAdapter;
import cc.coach.bodyplus.mvp.view.me.view.VideoDetailsView;
import cc.coach.bodyplus.mvp.view.video.videopublish.server.VideoDataMgr;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

import com.bumptech.glide.Glide;
import com.tencent.rtmp.TXLiveBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class VideoDetailsActivity extends AppCompatActivity
        implements View.OnClickListener, VideoDetailsView, cc.bodyplus.lib_tcsuperplayer.SuperPlayerView.PlayerViewCallback {

    /**
     * Filled by meComponent.inject in iniComponent and set to null in onDestroy.
     */
    @Inject
    VideoDetailsPersenterImpl coursePresenter;
    protected MeComponent meComponent;
    /**
     * Must run after setContentView and before initView, because initView calls the presenter at
     * once.
     */
    protected void iniComponent() {
        meComponent = DaggerMeComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .meApiModule(new MeApiModule())
                .build();
        // Injection has to come first: the presenter is then started, bound to this view, and
        // given the component's API service before any request goes out.
        meComponent.inject(this);
        coursePresenter.onCreate();
        coursePresenter.onBindView(this);
        if (coursePresenter != null) {
            coursePresenter.createApiService(meComponent.getApiService());
        }
    }


    TextView text_description;
    TagFlowLayout tag_flow_layout;
    TextView text_num;
    TextView text_name;
    ImageView template_bg;
    SuperPlayerView mSuperPlayerView;
    /**
     * Used as the appid of the SuperPlayerModel built in playNewVideo.
     */
    private int DEFAULT_APPID = 1252463788;
    private String videoId;
    /**
     * Video URL, null until toVideoDetailsView stores data.getVideo(), so playback cannot start
     * before the details arrive.
     */
    private String video;
    ImageView image_video_add;
    private ProgressDialog progressDialog;
    /**
     * Copied from the isAdd intent extra, default 0. Only the value 1 shows the add button and
     * attaches its listener.
     */
    private int isAdd = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details_md);
        iniComponent();
        initView();

    }

    protected void initView() {
        // videoId goes unchanged into both the details request and the add request, and a missing
        // extra puts null into the params map.
        videoId = getIntent().getStringExtra("videoId");
        isAdd = getIntent().getIntExtra("isAdd",0);
        progressDialog = new ProgressDialog(this);
        text_description = findViewById(R.id.text_description);
        tag_flow_layout = findViewById(R.id.tag_flow_layout);
        text_num = findViewById(R.id.text_num);
        text_name = findViewById(R.id.text_name);
        template_bg = findViewById(R.id.template_bg);
        mSuperPlayerView = findViewById(R.id.myVideoView);
        image_video_add = findViewById(R.id.image_video_add);
        if (isAdd == 1){
            image_video_add.setVisibility(View.VISIBLE);
            image_video_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only isAddTo equal to "0" sends the add request; any other value just shows
                    // a toast. isAddTo starts as "0", so a tap before the details arrive still
                    // sends the request.
                    if (isAddTo.equalsIgnoreCase("0")){
                        // Dismissed later by toAddToTemplateView or showErrorMsg.
                        progressDialog.show();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("videoId", videoId);
                        coursePresenter.addVideoToTemplate(params);
                    }else{
                        ToastUtil.show("已授权");

                    }
                }
            });
        }
        // Makes this activity receive the player's onQuit, hideViews and showViews callbacks.
        mSuperPlayerView.setPlayerViewCallback(this);
        // requestPermissions returns at once, so the details request below is sent while any
        // permission prompt is still open.
        checkPermission();
        // Dismissed by toVideoDetailsView, hideProgress or showErrorMsg.
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        coursePresenter.toVideoDetailsData(params);
    }

    /**
     * Called only from toVideoDetailsView after video is set. The global settings are written
     * before playNewVideo so the new playback starts with them.
     */
    private void initData() {
        initSuperVodGlobalSetting();
        TXLiveBase.setAppID("YOUR_TXLIVE_APP_ID");
        playNewVideo();
    }

    private void playNewVideo() {
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.title = "  ";
        superPlayerModel.videoURL = video;
        superPlayerModel.appid = DEFAULT_APPID;
        mSuperPlayerView.playWithMode(superPlayerModel);
    }

    private void initSuperVodGlobalSetting() {
        // The same values are written on every details response. The float window is disabled here
        // while its rectangle is still set to 810 by 540 at 0,0.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableFloatWindow = false;
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        prefs.maxCacheItem = 30;
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
    }

    protected void onResume() {
        super.onResume();
        // Resumes only when getPlayState returns 1; in any other state the player stays as onPause
        // left it.
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses with no state check, unlike the conditional resume in onResume.
        mSuperPlayerView.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void checkPermission() {
        // Runtime permissions start at API 23; below that nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> reqPermissions = new ArrayList<>();
            int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(Manifest.permission.CAMERA);
            }
            int storagePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Asks for nothing when camera and storage are both granted. Otherwise only the
            // missing ones go into the request with code 100: if the camera is already granted,
            // only storage is asked.
            if (reqPermissions.size() == 0) {
                return;
            } else {
                String[] temp = new String[reqPermissions.size()];
                reqPermissions.toArray(temp);
                ActivityCompat.requestPermissions(this, temp, 100);
            }
        } else {
        }
    }


    protected void receiveMessage(Message msg) {
        switch (msg.what) {

        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {


    }

    @Override
    public void hideProgress() {
        // Closes the dialog opened in initView or in the add click.
        progressDialog.dismiss();

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Errors from either request end here: the message is shown as a toast and the dialog is
        // closed.
        ToastUtil.show(errorMsg);
        progressDialog.dismiss();
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * Success path of toVideoDetailsData.
     */
    @Override
    public void toVideoDetailsView(VideoDetailsBean data) {
        progressDialog.dismiss();
        // An empty or null description leaves the layout's existing text in place.
        if (!TextUtils.isEmpty(data.getDescription())){
            text_description.setText(data.getDescription());
        }

        TrainTypeAdapter adapter = new TrainTypeAdapter<>(this, data.getTags());
        tag_flow_layout.setAdapter(adapter);

        if (text_num != null) {
            // Formats the play count into the video_num string resource. The null check skips this
            // when the layout has no text_num view.
            text_num.setText(String.format(getString(R.string.video_num), data.getPlayQty()));
        }
        text_name.setText(data.getVideoName());
        video = data.getVideo();
       // This is the flag the add click reads. "0" shows the add icon, and any other value, such
       // as "1", shows the added icon.
       isAddTo = data.getIsAddTo();
       imageUrl = data.getImage();
       if (data.getIsAddTo().equalsIgnoreCase("0")){
           image_video_add.setImageResource(R.drawable.ic_img_video_add);
       }else{
           image_video_add.setImageResource(R.drawable.ic_img_video_added);
       }

        // The cover goes into template_bg with center crop, and that view is later hidden or shown
        // by the player callbacks.
        Glide.with(this).load (imageUrl) .centerCrop().into(template_bg);

        // Playback starts only here, after video has just been assigned.
        initData();

    }

    /**
     * Starts as "0", is overwritten from the details response, and becomes "1" after a successful
     * add.
     */
    private String isAddTo = "0";

    /**
     * Success path of addVideoToTemplate. The dialog closes first, so it also closes when parsing
     * fails.
     */
    @Override
    public void toAddToTemplateView(ResponseBody data) {
        progressDialog.dismiss();
        try {
            JSONObject jsonObj = new JSONObject(data.string());
            // Success requires a status field of 200. optInt yields 0 when the field is missing,
            // so that case takes the msg branch.
            if (jsonObj.optInt("status") == 200) {
                isAddTo = "1";
                ToastUtil.show("授权成功！");
                image_video_add.setImageResource(R.drawable.ic_img_video_added);
                // Adds one to the stored video collection count, so 4 becomes 5.
                UserPrefHelperUtils.Companion.getInstance().setVideoCollectionCount(UserPrefHelperUtils.Companion.getInstance().getVideoCollectionCount()+1);
            } else {
                String msg = jsonObj.optString("msg");
                ToastUtil.show(msg);

            }
        } catch (Exception e) {
            // Read or JSON errors are only printed, and isAddTo and the icon stay unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Cover URL taken from the details response; empty until then.
     */
    private String imageUrl = "";
    @Override
    public void onQuit(int playMode) {
        // Play modes 1, 2 and 3 each reset the player and finish the activity; any other value
        // leaves the screen open.
        if (playMode == 3) {
            mSuperPlayerView.resetPlayer();

            finish();
        } else if (playMode == 1) {
            mSuperPlayerView.resetPlayer();

            finish();
        } else if (playMode == 2) {
            mSuperPlayerView.resetPlayer();
            finish();
        }
    }

    @Override
    public void hideViews() {
        // Hides the cover image when the player asks for its views to be hidden.
        template_bg.setVisibility(View.GONE);

    }

    @Override
    public void showViews() {
        template_bg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The player is reset, released and nulled before the presenter is torn down.
        if (mSuperPlayerView != null) {
            mSuperPlayerView.resetPlayer();
            mSuperPlayerView.release();
            mSuperPlayerView = null;
        }
        // Clears the listener held by VideoDataMgr.getInstance() so no callback to this screen
        // remains there.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
        if (coursePresenter != null) {
            coursePresenter.onDestroy();
            coursePresenter = null;
        }

        // Closes a dialog still showing, for example when the screen is left while a request is
        // pending.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = null;
        // super.onDestroy runs last, after all of the cleanup above.
        super.onDestroy();
    }
}
