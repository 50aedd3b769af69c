/*
 * Stand-in for the video player module wrapping Tencent's SuperPlayer (maker-owned; not available),
 * written from the app's calls. It renders no video (LiteAV's native player cannot run here): it
 * shows the title and the play state, keeps the play state and the play mode (window, full screen,
 * float) that callers read, and answers through PlayerViewCallback: back asks to quit in the current
 * mode, and entering or leaving full screen hides or shows the host's own views. A tap toggles
 * play and pause.
 */
package cc.bodyplus.lib_tcsuperplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {

    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;

    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 4;

    public interface PlayerViewCallback {
        /** Full screen started: the host hides its own views. */
        void hideViews();

        /** Back to the window: the host shows its views again. */
        void showViews();

        /** The user asked to leave the player while in playMode. */
        void onQuit(int playMode);
    }

    private PlayerViewCallback callback;
    private SuperPlayerModel model;
    private String cacheFolderPath;
    private int playMode = PLAYMODE_WINDOW;
    private int playState = PLAYSTATE_END;
    private boolean hostPaused;

    private TextView titleView;
    private TextView stateView;
    private TextView modeView;

    public SuperPlayerView(Context context) {
        super(context);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onQuit(playMode);
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        modeView = new TextView(context);
        modeView.setTextColor(Color.WHITE);
        modeView.setPadding(pad, pad, pad, pad);
        modeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlayMode(playMode == PLAYMODE_FULLSCREEN ? PLAYMODE_WINDOW : PLAYMODE_FULLSCREEN);
            }
        });
        addView(modeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playState == PLAYSTATE_PLAYING) {
                    setPlayState(PLAYSTATE_PAUSE);
                } else if (playState == PLAYSTATE_PAUSE) {
                    setPlayState(PLAYSTATE_PLAYING);
                }
            }
        });
        showState();
    }

    public void setPlayerViewCallback(PlayerViewCallback cb) {
        this.callback = cb;
    }

    /** Starts playing the model's video in the current mode. */
    public void playWithMode(SuperPlayerModel m) {
        this.model = m;
        titleView.setText(m.title);
        setPlayState(PLAYSTATE_PLAYING);
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    /** The host is visible again: a video that was playing goes on playing. */
    public void onResume() {
        hostPaused = false;
        if (model != null && playState == PLAYSTATE_PLAYING) {
            showState();
        }
    }

    /** The host is hidden: playback holds until onResume, keeping the play state. */
    public void onPause() {
        hostPaused = true;
        showState();
    }

    /** Stops the video; the player stays usable. */
    public void resetPlayer() {
        setPlayState(PLAYSTATE_END);
    }

    /** Lets go of the video and the host. */
    public void release() {
        model = null;
        callback = null;
        setPlayState(PLAYSTATE_END);
    }

    public void requestPlayMode(int mode) {
        if (mode == playMode) {
            return;
        }
        playMode = mode;
        if (callback != null) {
            if (mode == PLAYMODE_FULLSCREEN) {
                callback.hideViews();
            } else if (mode == PLAYMODE_WINDOW) {
                callback.showViews();
            }
        }
        showState();
    }

    /** Where played videos are cached. */
    public void modifyCacheFolderPath(String dir) {
        this.cacheFolderPath = dir;
    }

    private void setPlayState(int state) {
        playState = state;
        hostPaused = false;
        showState();
    }

    private void showState() {
        if (playState == PLAYSTATE_PLAYING) {
            stateView.setText(hostPaused ? "已暂停" : "播放中");
        } else if (playState == PLAYSTATE_PAUSE) {
            stateView.setText("已暂停");
        } else {
            stateView.setText("");
        }
        modeView.setText(playMode == PLAYMODE_FULLSCREEN ? "退出全屏" : "全屏");
    }
}
