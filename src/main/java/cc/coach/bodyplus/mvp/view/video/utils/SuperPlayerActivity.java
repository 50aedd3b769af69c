/*
 * Full-screen activity that plays one video whose URL arrives in the "video" intent extra, using
 * SuperPlayerView. onCreate reads the extras, requests permissions, binds views, sets up the
 * shared-element transition, then applies global player settings and starts playback, in that
 * order because later steps depend on views and extras set by earlier ones. Two guide overlays and
 * a title mask are shown or hidden from flags kept in a SharedPreferences file, and the guide
 * buttons update those flags. Every exit path through closeWindow or onQuit resets the player
 * before leaving.
 */
package cc.coach.bodyplus.mvp.view.video.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.bodyplus.lib_tcsuperplayer.SuperPlayerGlobalConfig;
import cc.bodyplus.lib_tcsuperplayer.SuperPlayerModel;
import cc.bodyplus.lib_tcsuperplayer.SuperPlayerView;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.Config;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.mvp.view.video.videopublish.server.VideoDataMgr;

import com.tencent.rtmp.TXLiveBase;

import java.util.ArrayList;
import java.util.List;

public class SuperPlayerActivity extends BaseActivity implements View.OnClickListener,
        SuperPlayerView.PlayerViewCallback {

    private static final String TAG = "SuperPlayerActivity";
    /**
     * Name of the SharedPreferences file that holds the two guide-completion flags, read by both
     * initNewGuideLayout and initMaskLayout.
     */
    private static final String SHARE_PREFERENCE_NAME = "tx_super_player_guide_setting";
    private static final String KEY_GUIDE_ONE = "is_guide_one_finish";
    private static final String KEY_GUIDE_TWO = "is_guide_two_finish";
    private SuperPlayerView mSuperPlayerView;
    private LinearLayout ll_root;
    private RelativeLayout mLayoutTitle;
    private ImageView mIvBack;

    private Context mContext;
    private RelativeLayout mRlMaskOne;
    private RelativeLayout mRlMaskTwo;
    private TextView mTvBtnOne;
    private TextView mTvBtnTwo;
    private View mTitleMask;


    /**
     * Passed as the appid of the model built in playNewVideo; nothing here changes it.
     */
    private int DEFAULT_APPID = 0;
    /**
     * Both strings are overwritten from the intent extras in onCreate, so a missing extra leaves
     * them null; TextUtils.isEmpty treats a null fmsTest as empty.
     */
    private String video = "";
    private String fmsTest = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAllowFullScreenBaseView(getTitleTextView());
        overridePendingTransition(0, 0);
        mContext = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕

        // The extras must be read before initView, which checks fmsTest to switch the cache
        // folder, and before initData, which plays the video URL.
        video = getIntent().getStringExtra("video");
        fmsTest = getIntent().getStringExtra("BPFMSTest");
        checkPermission();
        initView();
        // initTransition runs after initView because it needs mSuperPlayerView to be bound.
        initTransition();
        initData();
    }

    private void initTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // The naming step sits between postponing and restarting the enter transition, so
                // the player view carries the shared-element name IMAGE1 when the transition runs;
                // any exception is printed and onCreate continues.
                postponeEnterTransition();
                ViewCompat.setTransitionName(mSuperPlayerView, "IMAGE1");
                startPostponedEnterTransition();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_supervod_player;
    }

    @Override
    protected void initComponent() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * On API 23 and above, collects only the camera and storage permissions not yet granted and
     * asks for them in one request with code 100; below 23 nothing is requested. The request is
     * asynchronous, so onCreate goes on to set up playback without waiting for the answer.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 100);
            }
        }
    }

    @Override
    protected void initView() {
        mLayoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_root.setOnClickListener(this);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mSuperPlayerView = (SuperPlayerView) findViewById(R.id.superVodPlayerView);
        // Through this callback the player calls back into hideViews, showViews and onQuit.
        mSuperPlayerView.setPlayerViewCallback(this);
        // Any non-empty BPFMSTest extra moves the player's cache folder to the FMS demo path
        // before the first play.
        if (!TextUtils.isEmpty(fmsTest)) {
            mSuperPlayerView.modifyCacheFolderPath(Config.FMS_DEMO_VIDEO_PATH);
        }
        // Button two of the guide uses mTitleMask, which initMaskLayout assigns on the next line,
        // so both methods have run before that button can be clicked.
        initNewGuideLayout();
        initMaskLayout();
    }

    private void initData() {
        initSuperVodGlobalSetting();
        //player UGC id
        TXLiveBase.setAppID("YOUR_APP_ID");
        playNewVideo();

    }

    /**
     * 播放器全局设置 例如设置窗口模式等
     */
    private void initSuperVodGlobalSetting() {
        // Writes settings onto the shared config singleton; initData calls this before
        // playNewVideo.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        //小窗口默认是否开启
        prefs.enableFloatWindow = false;
        //小窗口的位置
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        // Floating-window rectangle of 810 by 540 at x 0, y 0, a 3:2 ratio.
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;

        prefs.maxCacheItem = 30;
        //开启硬件加速
        prefs.enableHWAcceleration = true;
        //设置渲染模式 1、铺满全屏，0、适应视频
        prefs.renderMode = 1;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player only when getPlayState returns 1; in any other state, returning to
        // the activity leaves the player as it is.
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses unconditionally, whereas onResume resumes only in state 1.
        mSuperPlayerView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is reset before it is released, and the reference is dropped afterwards.
        if (mSuperPlayerView != null) {
            mSuperPlayerView.resetPlayer();
            mSuperPlayerView.release();
            mSuperPlayerView = null;
        }
        // Clearing the listener on the VideoDataMgr singleton means it holds no callback once this
        // activity is gone.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A tap on the back icon or on the root layout both go through closeWindow.
        switch (v.getId()) {
            case R.id.iv_back:
                closeWindow();
                break;
            case R.id.ll_root:
                closeWindow();
                break;
        }
    }

    /**
     * 关闭当前界面
     */
    private void closeWindow() {
        // In play mode 2 a close request only switches the player to mode 1 and the activity stays
        // open; from any other mode the player is reset and the activity finishes. For example,
        // the first back tap in mode 2 lands in mode 1, and a second tap finishes.
        if (mSuperPlayerView.getPlayMode() == 2) {
            mSuperPlayerView.requestPlayMode(1);
        } else {
            mSuperPlayerView.resetPlayer();
            finish();
        }
    }

    /**
     * 播放最新的视频
     */
    private void playNewVideo() {
        // Builds a model with a two-space title, the URL from the video extra and DEFAULT_APPID,
        // and hands it to playWithMode.
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.title = "  ";
        superPlayerModel.videoURL = video;
        superPlayerModel.appid = DEFAULT_APPID;
        mSuperPlayerView.playWithMode(superPlayerModel);
    }


    @Override
    public void hideViews() {
        mLayoutTitle.setVisibility(View.GONE);
    }

    @Override
    public void showViews() {
        mLayoutTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQuit(int playMode) {
        // Modes 1, 2 and 3 all reset the player and go back through onKeyBack; any other mode
        // value is ignored and the activity stays open.
        if (playMode == 3) {
            mSuperPlayerView.resetPlayer();
            onKeyBack();
        } else if (playMode == 1) {
            mSuperPlayerView.resetPlayer();
            onKeyBack();
        } else if (playMode == 2) {
            mSuperPlayerView.resetPlayer();
            onKeyBack();
        }

    }

    private void initNewGuideLayout() {
        mRlMaskOne = (RelativeLayout) findViewById(R.id.small_rl_mask_one);
        // Both guide masks return true from onTouch, so they consume every touch while visible and
        // nothing beneath them reacts.
        mRlMaskOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mRlMaskTwo = (RelativeLayout) findViewById(R.id.small_rl_mask_two);
        mRlMaskTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mTvBtnOne = (TextView) findViewById(R.id.small_tv_btn1);
        mTvBtnTwo = (TextView) findViewById(R.id.small_tv_btn2);
        // The flags are read from the guide preferences file each time the layout is built.
        SharedPreferences guideSettings = SharePreferenceUtils.newInstance(this, SHARE_PREFERENCE_NAME);
        boolean isFinishOne = SharePreferenceUtils.getBoolean(guideSettings, KEY_GUIDE_ONE);
        boolean isFinishTwo = SharePreferenceUtils.getBoolean(guideSettings, KEY_GUIDE_TWO);
        // If guide one is finished, mask one is hidden and mask two is shown only when guide two
        // is unfinished; otherwise mask two keeps its layout visibility. If guide one is
        // unfinished, mask one is shown and mask two hidden, whatever the second flag says.
        if (isFinishOne) {
            mRlMaskOne.setVisibility(View.GONE);
            if (!isFinishTwo) {
                mRlMaskTwo.setVisibility(View.VISIBLE);
            }
        } else {
            mRlMaskOne.setVisibility(View.VISIBLE);
            mRlMaskTwo.setVisibility(View.GONE);
        }
        // Button one moves from the first guide to the second and stores one as done and two as
        // not done, so a restart resumes at mask two.
        mTvBtnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlMaskOne.setVisibility(View.GONE);
                mRlMaskTwo.setVisibility(View.VISIBLE);
                SharePreferenceUtils.putBoolean(guideSettings, KEY_GUIDE_ONE, true);
                SharePreferenceUtils.putBoolean(guideSettings, KEY_GUIDE_TWO, false);
            }
        });
        // Button two ends the guide: it hides both masks and the title mask and stores both flags
        // as true, so none of them appears again.
        mTvBtnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlMaskOne.setVisibility(View.GONE);
                mRlMaskTwo.setVisibility(View.GONE);
                mTitleMask.setVisibility(View.GONE);
                SharePreferenceUtils.putBoolean(guideSettings, KEY_GUIDE_ONE, true);
                SharePreferenceUtils.putBoolean(guideSettings, KEY_GUIDE_TWO, true);
            }
        });
    }

    private void initMaskLayout() {
        mTitleMask = findViewById(R.id.super_view_title_mask);
        // The empty listener makes the title mask clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        mTitleMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        SharedPreferences guideSettings = SharePreferenceUtils.newInstance(this, SHARE_PREFERENCE_NAME);
        boolean isFinishOne = SharePreferenceUtils.getBoolean(guideSettings, KEY_GUIDE_ONE);
        boolean isFinishTwo = SharePreferenceUtils.getBoolean(guideSettings, KEY_GUIDE_TWO);
        // The title mask stays visible until both guide flags are true, which is exactly the state
        // button two writes.
        if (isFinishOne && isFinishTwo) {
            mTitleMask.setVisibility(View.GONE);
        } else {
            mTitleMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onKeyBack() {
        // From API 21, the base onKeyBack is used only when fmsTest is non-empty, and
        // onBackPressed runs otherwise; below API 21 the base onKeyBack is used in every case.
        if (Build.VERSION.SDK_INT >= 21) {
            if (!TextUtils.isEmpty(fmsTest)) {
                super.onKeyBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onKeyBack();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit, like the entry set in onCreate, plays no window
        // animation.
        overridePendingTransition(0, 0);
    }
}
