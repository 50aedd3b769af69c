/*
 * Holds a context and a Handler-based scheduler for the personal training screen, along with
 * counters and view references. ProcessHandler forwards each message to onHandle through a weak
 * reference. postDelayed records a weak reference to every Runnable it posts, so removeCallBacks
 * can cancel them together and then detach the handler. Once mHandler is null, the posting and
 * sending helpers do nothing.
 */
package cc.coach.bodyplus.utils.subject;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.coach.bodyplus.widget.MyListView;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PersonalTrainUtil {

    private int second = 0;
    private boolean isTrain = false;
    private int sportTimeConnect = 0;
    private ProcessHandler mHandler;
    /**
     * Weak references. While a Runnable is still queued, the Handler holds it strongly, so its
     * reference stays valid until it has run.
     */
    private List<WeakReference<Runnable>> runnables;
    private Context mContext;

    private TextView text_group_1;
    private TextView text_num_1;
    private TextView text_next_action_1;
    private ProgressBar progress_bar_1;
    private ImageView image_video_bg_1;
    private ImageView image_play_1;
    private ImageView image_video_bg_play_1;
    private LinearLayout linear_add_video_1;
    private TextView text_progress_1;
    private MyListView list_content_1;
    private ImageView image_1_1;
    private ImageView image_2_1;
    private ImageView image_3_1;
    private TextView text_name_1;
    private ImageView image_1_2;
    private ImageView image_2_2;
    private ImageView image_3_2;
    private TextView text_group_2;
    private TextView text_num_2;
    private TextView text_next_action_2;
    private ProgressBar progress_bar_2;
    private ImageView image_video_bg_2;
    private ImageView image_play_2;
    private ImageView image_video_bg_play_2;
    private LinearLayout linear_add_video_2;
    private TextView text_progress_2;
    private MyListView list_content_2;
    private LinearLayout linear_add_image1_1;
    private LinearLayout linear_add_image2_1;
    private LinearLayout linear_add_image3_1;
    private LinearLayout linear_add_image1_2;
    private LinearLayout linear_add_image2_2;
    private LinearLayout linear_add_image3_2;
    private TextView text_name_2;
    private TextView text_user_name_2;
    private TagFlowLayout tag_flow_layout_1;
    private TagFlowLayout tag_flow_layout_2;
    private TextView tv_heart;


    public PersonalTrainUtil(Context mContext) {
        this.mContext = mContext;
        // Handler() binds to the looper of the constructing thread, so this constructor must run
        // on a thread that has one, or it throws.
        mHandler = new ProcessHandler(this);
    }

    /**
     * Static nested class, so a queued message keeps only a weak link to PersonalTrainUtil and the
     * instance can be collected while messages are pending. Messages for a collected instance are
     * dropped.
     */
    private static class ProcessHandler extends Handler {

        private WeakReference<PersonalTrainUtil> reference;

        ProcessHandler(PersonalTrainUtil personalTrainUtil) {
            this.reference = new WeakReference<PersonalTrainUtil>(personalTrainUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference != null) {
                PersonalTrainUtil process = reference.get();
                if (process != null) {
                    process.onHandle(msg);
                }
            }
        }
    }

    /**
     * Only the default branch exists, so every message passes through with no effect.
     */
    public void onHandle(Message msg) {
        switch (msg.what) {

            default:
                break;
        }
    }

    private void postDelayed(Runnable r, long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(r, delayMillis);
            // The list is created lazily; the Runnable is posted before it is recorded.
            if (runnables == null) {
                runnables = new ArrayList<>();
            }
            WeakReference<Runnable> reference = new WeakReference<>(r);
            runnables.add(reference);
        }
    }

    private void sendEmptyMessage(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    private void sendMessage(Message message) {
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    private void removeCallBacks() {
        // If no runnable was ever posted, this does nothing and keeps mHandler. Otherwise it
        // removes each recorded runnable, then nulls mHandler, after which postDelayed and the
        // send helpers become no-ops.
        if (mHandler != null && runnables != null && !runnables.isEmpty()) {
            for (WeakReference<Runnable> reference : runnables) {
                Runnable runnable = reference.get();
                mHandler.removeCallbacks(runnable);
            }
            mHandler = null;
            runnables.clear();
        }
    }


    List<View> viewList = new ArrayList<>();


}
