/*
 * Shows the details of one action: a title, a line of run type, equipment and field, primary and
 * secondary muscle text, an explanation, a front and back body picture with muscle overlays, and a
 * looping video. initView reads the intent extras and either fills the screen from the passed
 * ActionListBean (type 0) or asks ActionPresenterImpl for details, whose answer arrives in
 * toActionDetailsView. Filling the screen posts handler messages that receiveMessage turns into
 * bitmap loads. It also starts the video path: a cached file under SPORT_SAVE_PATH plays at once;
 * otherwise the file is downloaded on Wi-Fi or after a tap on play, copied over from
 * MATERIAL_SAVE_PATH and then played. The isPlay flag, set once the player is prepared, gates
 * pausing, resuming and stopping across the lifecycle.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.Config;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionListBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.ActionView;
import cc.coach.bodyplus.net.download.DownLoadObserver;
import cc.coach.bodyplus.net.download.DownloadInfo;
import cc.coach.bodyplus.net.download.DownloadManager;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 动作详情
 */
public class ActionDetailsActivity extends MeBaseActivity implements View.OnClickListener, ActionView {

    /**
     * All view fields are assigned by the binder's bind call and nulled again by its unbind, so
     * they are usable only between those two calls.
     */
    @BindView(R.id.myVideoView)
    VideoView myVideoView;
    @BindView(R.id.image_file_null)
    ImageView imageFileNull;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.relative_play)
    RelativeLayout relativePlay;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_str)
    TextView textStr;
    @BindView(R.id.text_muscle)
    TextView textMuscle;//主要肌肉
    @BindView(R.id.text_muscle_other)
    TextView textMuscleOther;//次要肌肉
    @BindView(R.id.demo_front)
    ImageView demoFront;
    @BindView(R.id.muscle_image_0_01)
    ImageView muscle_image_0_01;
    @BindView(R.id.muscle_image_0_02)
    ImageView muscle_image_0_02;
    @BindView(R.id.muscle_image_0_03)
    ImageView muscle_image_0_03;
    @BindView(R.id.muscle_image_0_04)
    ImageView muscle_image_0_04;
    @BindView(R.id.muscle_image_0_05)
    ImageView muscle_image_0_05;
    @BindView(R.id.muscle_image_0_06)
    ImageView muscle_image_0_06;
    @BindView(R.id.muscle_image_0_07)
    ImageView muscle_image_0_07;
    @BindView(R.id.muscle_image_0_16)
    ImageView muscle_image_0_16;
    @BindView(R.id.muscle_image_0_17)
    ImageView muscle_image_0_17;
    @BindView(R.id.muscle_image_0_18)
    ImageView muscle_image_0_18;
    @BindView(R.id.muscle_image_0_19)
    ImageView muscle_image_0_19;
    @BindView(R.id.muscle_image_0_20)
    ImageView muscle_image_0_20;
    @BindView(R.id.muscle_image_0_21)
    ImageView muscle_image_0_21;
    @BindView(R.id.demo_back)
    ImageView demoBack;
    @BindView(R.id.muscle_image_0_08)
    ImageView muscle_image_0_08;
    @BindView(R.id.muscle_image_0_09)
    ImageView muscle_image_0_09;
    @BindView(R.id.muscle_image_0_10)
    ImageView muscle_image_0_10;
    @BindView(R.id.muscle_image_0_11)
    ImageView muscle_image_0_11;
    @BindView(R.id.muscle_image_0_12)
    ImageView muscle_image_0_12;
    @BindView(R.id.muscle_image_0_13)
    ImageView muscle_image_0_13;
    @BindView(R.id.muscle_image_0_14)
    ImageView muscle_image_0_14;
    @BindView(R.id.muscle_image_0_15)
    ImageView muscle_image_0_15;
    @BindView(R.id.muscle_image_0_22)
    ImageView muscle_image_0_22;
    @BindView(R.id.muscle_image_0_23)
    ImageView muscle_image_0_23;
    @BindView(R.id.muscle_image_0_24)
    ImageView muscle_image_0_24;
    @BindView(R.id.muscle_image_0_25)
    ImageView muscle_image_0_25;
    @BindView(R.id.muscle_image_0_26)
    ImageView muscle_image_0_26;
    @BindView(R.id.muscle_image_0_27)
    ImageView muscle_image_0_27;
    @BindView(R.id.text_explain)
    TextView textExplain;//动作要领
    @BindView(R.id.image_play)
    ImageView image_play;
    @BindView(R.id.image_del)
    ImageView imageDel;
    /**
     * Filled by meComponent.inject in initInject. initView calls actionPresenter, so injection
     * must have happened before it.
     */
    @Inject
    MeApi trainService;
    @Inject
    ActionPresenterImpl actionPresenter;

    /**
     * Read from the intent in initView and sent as the stuffId parameter of the details request;
     * it is null if the extra is absent.
     */
    private String stuffId = "";//动作id
    /**
     * Read from the intent extra "type", defaulting to 0. Only 0 combined with a non-null data
     * extra takes the local path.
     */
    private int type = 0;//0为本地数据，其余网络数据
    private ActionListBean actionListBean;
    private ProgressDialog progressDialog;
    /**
     * Muscle ids as numeric strings. Entries 1 to 14 select overlay views, empty strings are
     * skipped, and any other number draws nothing.
     */
    private ArrayList<String> mainMuscleIds = new ArrayList<>();//主要肌肉
    private ArrayList<String> otherMuscleIds = new ArrayList<>();//次要肌肉
    private String imageUrl;//图片地址
    /**
     * The part after the last slash becomes the local cache file name, so two URLs ending in the
     * same name share one cached file.
     */
    private String videoUrl;//视频地址
    /**
     * Set only by the prepared listener. It guards pause, start and stopPlayback so they are not
     * called on a video that never loaded.
     */
    private boolean isPlay = false;

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_train_action_details;
    }

    @Override
    protected void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleRightImageButton().setVisibility(View.VISIBLE);
        getTitleRightImageButton().setImageResource(R.drawable.ic_img_sport_end_del);
        // The view is attached to the presenter before any request is made, so the presenter's
        // callbacks have a target.
        actionPresenter.onBindView(this);
        type = getIntent().getIntExtra("type", 0);
        stuffId = getIntent().getStringExtra("stuffId");
        // Cast to ActionListBean; it is null when the extra is absent, which sends the screen down
        // the network path.
        actionListBean = (ActionListBean) getIntent().getSerializableExtra("data");
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        // The placeholder and the video both get a height of 720/1280 of the screen width. A
        // 1080-pixel-wide screen gives (int)(1080 * 720 / 1280.0f) = 607.
        int w = UIutils.getScreenWidth(getActivity());
        int h = (int) (w * 720 / 1280.0f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageFileNull.getLayoutParams();
        layoutParams.height = h;
        imageFileNull.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamVideo = (RelativeLayout.LayoutParams) myVideoView.getLayoutParams();
        layoutParamVideo.height = h;
        myVideoView.setLayoutParams(layoutParamVideo);

        // The local path needs both type 0 and a bean; a type-0 start without data falls back to
        // the request as well.
        if (type == 0 && actionListBean != null) {
            showView();

        } else {
            initData();
        }

    }

    @Override
    @OnClick({R.id.image_play, R.id.image_del})
    protected void onClickView(View v) {
        // image_del closes the screen. image_play hides itself and starts a download explicitly.
        switch (v.getId()) {
            case R.id.image_del:
                finish();
                break;
            case R.id.image_play:
                image_play.setVisibility(View.GONE);
                downPlay();
                break;

        }

    }

    private void initPlayer() {
        // Nothing happens for a null or empty URL, so the placeholder image stays shown.
        if (videoUrl != null && !videoUrl.equalsIgnoreCase("")) {
            // The cache folder is created up front so a first run has a place for the download.
            File FilePath = new File(Config.SPORT_SAVE_PATH + "/");
            if (!FilePath.exists()) {
                FilePath.mkdirs();
            }
            // Example: a URL ending in "/squat.mp4" gives urlName "squat.mp4". A URL without a
            // slash is used whole, because lastIndexOf returns -1 and the substring starts at 0.
            String urlName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length());
            String urlPath =  Config.SPORT_SAVE_PATH + "/" + urlName;
            // A cached copy plays through message 7 without any network use.
            if (fileIsExists(urlPath)) {//存在
                Message message = new Message();
                message.what = 7;
                message.obj = urlPath;
                if (getMHandler() != null) {
                    getMHandler().sendMessage(message);
                }
            } else {
                // Off Wi-Fi the download waits for a tap on image_play, which is brought in front
                // of the video area. On Wi-Fi it starts at once.
                if (!UIutils.isWifi(getActivity())) {
                    image_play.setVisibility(View.VISIBLE);
                    image_play.bringToFront();
                } else {
                    DownFileVideo(videoUrl, urlPath);
                }
            }
        }
    }

    private void downPlay() {
        // Reached from the image_play tap, which initPlayer shows only when videoUrl is non-empty.
        // Unlike initPlayer, it downloads even off Wi-Fi, and the progress bar stays until message
        // 6 hides it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();
        String urlName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length());
        String urlPath =  Config.SPORT_SAVE_PATH + "/" + urlName;
        DownFileVideo(videoUrl, urlPath);
    }

    /**
     * The second parameter receives the full destination path built by the caller, not just a file
     * name.
     */
    private void DownFileVideo(final String videoUrl, final String urlName) {
        DownloadManager.getInstance().download(videoUrl, new DownLoadObserver() {

            @Override
            public void onNext(DownloadInfo value) {
                super.onNext(value);
            }

            @Override
            public void onComplete() {
                // A completion that arrives after the screen is gone is ignored. The observer's
                // downloadInfo supplies the file name that copyFile looks up under
                // MATERIAL_SAVE_PATH.
                if (downloadInfo != null && getMHandler() != null && getActivity() != null) {
                    copyFile(downloadInfo.getFileName());
                    // Playback starts only if the copied file sits at the path built from the URL,
                    // so the download's file name must equal the URL's last segment.
                    if (fileIsExists(urlName)) {
                        Message message = new Message();
                        message.what = 6;
                        message.obj = urlName;
                        getMHandler().sendMessage(message);
                    }
                }
            }
        });
    }


    private void VideoPlay(String urlPath) {
        if (myVideoView != null) {
            myVideoView.setVisibility(View.VISIBLE);
            // 设置播放控制条：
            MediaController mc = new MediaController(getActivity());
            // A controller is attached but kept invisible, so no playback controls appear over the
            // video.
            mc.setVisibility(View.INVISIBLE);
            myVideoView.setMediaController(mc);
            // 加载路径：path为视频文件的路径
            myVideoView.setVideoPath(urlPath);
            // 其他
            myVideoView.requestFocus();
            // Restarting on completion makes the clip loop until the activity pauses or is
            // destroyed.
            myVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    myVideoView.start();
                }
            });

            myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // From this point on, onPause, onResume and onDestroy act on the player.
                    isPlay = true;
                }
            });
            // 开始播放：
            myVideoView.start();
        }
    }


    /**
     * Compares the name of each entry in the folder with fileVideoName, ignoring case. The
     * substring after the last slash is the whole name, because File.getName holds no separator.
     */
    private boolean isFileVideo(File FilePath, String fileVideoName) {
        boolean booleanFile = false;
        File[] childFile = FilePath.listFiles();
        for (File f : childFile) {
            String name = f.getName().substring(f.getName().lastIndexOf("/") + 1, f.getName().length());
            if (name.equalsIgnoreCase(fileVideoName)) {
                booleanFile = true;
                break;
            }
        }
        return booleanFile;
    }

    @Override
    protected void onKeyBack() {
        // The back key only finishes; onDestroy then cancels the download and stops playback.
        finish();
    }


    @Override
    protected void receiveMessage(Message msg) {
        // Messages 3 and 4 are queued by case 2 while it runs, so the overlays are drawn after the
        // body pictures from message 1 and after anything already waiting in the queue.
        switch (msg.what) {
            case 1://获取人体图像
                photoImage();
                break;
            case 2://获取肌肉部位
                materialViewDown(mainMuscleIds, otherMuscleIds);
                break;
            case 3://获取主要肌肉
                // msg.obj must be an Integer; materialViewDown boxes each parsed id before sending
                // it.
                intViewMain((Integer) msg.obj);
                break;
            case 4://获取次要肌肉
                intViewOther((Integer) msg.obj);
                break;
            case 5:
                initData();
                break;
            // Message 6 follows a fresh download and message 7 a cached file. Both end in
            // VideoPlay with the file path carried in msg.obj.
            case 6://下载完成
                imageFileNull.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                VideoPlay(msg.obj.toString());
                break;
            case 7:
                progressBar.setVisibility(View.GONE);
                imageFileNull.setVisibility(View.GONE);
                VideoPlay(msg.obj.toString());
                break;
            default:
                break;

        }
    }

    @Override
    protected void setPresenter() {
        setMPresenter(actionPresenter);
    }

    /**
     * 动作详情数据请求
     */
    private void initData() {
        // stuffId is passed on unchanged, including null when the intent lacked it.
        HashMap<String, String> params = new HashMap<>();
        params.put("stuffId", stuffId);
        actionPresenter.toActionDetails(params);
    }


    /**
     * 界面赋值
     */
    private void showView() {
        // All values come from actionListBean. The lists replace the empty defaults, and
        // materialViewDown tolerates them being null.
        mainMuscleIds = actionListBean.getMainMuscleIds();
        otherMuscleIds = actionListBean.getOtherMuscleIds();
        videoUrl = actionListBean.getVideo();//获取视频地址
        imageUrl = actionListBean.getImage();//图片地址
        textTitle.setText(actionListBean.getStuffName());
        // Example: run type "A", equip "B" and field "C" show as "A / B / C". A null part appears
        // as the text "null" through string concatenation.
        textStr.setText(actionListBean.getRunType() + " / " + actionListBean.getEquip() + " / " + actionListBean.getField());
        textMuscle.setText(actionListBean.getMainMuscle());
        textMuscleOther.setText(actionListBean.getOtherMuscle());
        textExplain.setText(actionListBean.getDescription());
        // Messages 1 and 2 are queued before initPlayer, which may queue 7. The handler then draws
        // the body pictures, plays a cached file, and only afterwards handles the overlay messages
        // that case 2 queues. Without a handler nothing below runs, including the video.
        if (getMHandler() != null) {
            getMHandler().sendEmptyMessage(1);
            getMHandler().sendEmptyMessage(2);
            initPlayer();
        }
    }

    @Override
    public void toActionListView(ActionBean bean) {

    }


    @Override
    public void toActionDetailsView(PersonalActionListBean bean) {
        // A null result leaves the screen as it is. Otherwise showView runs, and it reads its
        // values from actionListBean.
        if (bean != null) {
            showView();
        }
    }

    @Override
    protected void onDestroy() {
        // Asks DownloadManager to cancel the download keyed by videoUrl before the screen goes
        // away.
        DownloadManager.getInstance().cancel(videoUrl);
        // stopPlayback is called only for a prepared video. The flag is then reset so later
        // lifecycle calls skip the player.
        if (isPlay) {
            myVideoView.stopPlayback();
        }
        isPlay = false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes a prepared video; the completion listener keeps it looping afterwards.
        if (myVideoView != null && isPlay) {
            myVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myVideoView != null && isPlay) {
            myVideoView.pause();
        }
    }


    @Override
    public void toParam(ResponseBody bean) {

    }

    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Presenter errors are shown as a toast; the other view callbacks here do nothing.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }


    /**
     * Each call decodes the resource again; nothing is cached here. It returns null once the
     * activity is gone.
     */
    public Bitmap getBitmapFromMemCache(int key) {
        if (getActivity() == null) {
            return null;
        }
        return readBitMap(getActivity(), key);
    }


    public static Bitmap readBitMap(Context context, int resId) {
        // ALPHA_8 keeps only the alpha channel at one byte per pixel, and inSampleSize 2 halves
        // each side. A 600 x 800 drawable decodes to 300 x 400, one sixteenth of the bytes of a
        // full ARGB_8888 decode.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inSampleSize = 2;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bit = BitmapFactory.decodeStream(is, null, opt);
        // A close failure is only printed. The decoded bitmap is still returned, and it is null if
        // decoding failed.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bit;
    }

    /**
     * 人体图像
     */
    private void photoImage() {
        //本地获取
        demoFront.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_action_front));
        demoBack.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_action_back));
    }


    /**
     * Main ids queue message 3 and other ids queue message 4, with all main ones first. Both
     * handlers set the same views, so an id in both lists ends up with its secondary image. A
     * non-numeric entry makes Integer.valueOf throw NumberFormatException.
     */
    private void materialViewDown(ArrayList<String> listData, ArrayList<String> listBack) {
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                if (!listData.get(i).equalsIgnoreCase("")) {
                    sendMessage(3, Integer.valueOf(listData.get(i)));
                }
            }
        }
        if (listBack != null) {
            for (int i = 0; i < listBack.size(); i++) {
                if (!listBack.get(i).equalsIgnoreCase("")) {
                    sendMessage(4, Integer.valueOf(listBack.get(i)));
                }
            }
        }
    }


    /**
     * The message is dropped silently when no handler is available.
     */
    private void sendMessage(int what, Object object) {
        Message message = new Message();
        message.what = what;
        message.obj = object;
        if (getMHandler() != null) {
            getMHandler().sendMessage(message);
        }
    }

    /**
     * Ids 1 to 14 each set one or two overlay views with the main images. Id 4 sets a single view,
     * and ids outside 1 to 14 change nothing. Example: id 5 sets muscle_image_0_08 and
     * muscle_image_0_09.
     */
    private void intViewMain(int i) {
        System.out.println("main...." + i);
        switch (i) {
            case 1:
                muscle_image_0_01.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_01));
                muscle_image_0_02.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_02));

                break;
            case 2:
                muscle_image_0_03.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_03));
                muscle_image_0_04.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_04));
                break;
            case 3:
                muscle_image_0_05.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_05));
                muscle_image_0_06.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_06));
                break;
            case 4:
                muscle_image_0_07.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_07));
                break;

            case 5:
                muscle_image_0_08.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_08));
                muscle_image_0_09.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_09));
                break;
            case 6:
                muscle_image_0_10.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_10));
                muscle_image_0_11.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_11));
                break;
            case 7:
                muscle_image_0_12.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_12));
                muscle_image_0_13.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_13));
                break;
            case 8:
                muscle_image_0_14.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_14));
                muscle_image_0_15.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_15));
                break;
            case 9:
                muscle_image_0_16.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_16));
                muscle_image_0_17.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_17));
                break;
            case 10:
                muscle_image_0_18.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_18));
                muscle_image_0_19.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_19));
                break;
            case 11:
                muscle_image_0_20.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_20));
                muscle_image_0_21.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_21));
                break;


            case 12:
                muscle_image_0_22.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_22));
                muscle_image_0_23.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_23));
                break;
            case 13:
                muscle_image_0_24.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_24));
                muscle_image_0_25.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_25));
                break;
            case 14:
                muscle_image_0_26.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_26));
                muscle_image_0_27.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_8_27));
                break;
        }
    }

    /**
     * Same view mapping as intViewMain, with the secondary images. The image a view shows is
     * whichever method ran last for its id.
     */
    private void intViewOther(int i) {
        System.out.println("Other...." + i);
        switch (i) {
            case 1:
                muscle_image_0_01.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_01));
                muscle_image_0_02.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_02));

                break;
            case 2:
                muscle_image_0_03.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_03));
                muscle_image_0_04.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_04));
                break;
            case 3:
                muscle_image_0_05.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_05));
                muscle_image_0_06.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_06));
                break;
            case 4:
                muscle_image_0_07.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_07));
                break;

            case 5:
                muscle_image_0_08.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_08));
                muscle_image_0_09.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_09));
                break;
            case 6:
                muscle_image_0_10.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_10));
                muscle_image_0_11.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_11));
                break;
            case 7:
                muscle_image_0_12.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_12));
                muscle_image_0_13.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_13));
                break;
            case 8:
                muscle_image_0_14.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_14));
                muscle_image_0_15.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_15));
                break;
            case 9:
                muscle_image_0_16.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_16));
                muscle_image_0_17.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_17));
                break;
            case 10:
                muscle_image_0_18.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_18));
                muscle_image_0_19.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_19));
                break;
            case 11:
                muscle_image_0_20.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_20));
                muscle_image_0_21.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_21));
                break;


            case 12:
                muscle_image_0_22.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_22));
                muscle_image_0_23.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_23));
                break;
            case 13:
                muscle_image_0_24.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_24));
                muscle_image_0_25.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_25));
                break;
            case 14:
                muscle_image_0_26.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_26));
                muscle_image_0_27.setImageBitmap(getBitmapFromMemCache(R.drawable.muscle_image_7_27));
                break;
        }
    }


    /**
     * 判断文件是否存在
     *
     * @param strFile
     */
    public boolean fileIsExists(String strFile) {
        // Any exception, such as the NullPointerException the File constructor throws for a null
        // path, counts as the file being absent.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }


    //复制一个单个文件的操作
    public void copyFile(String fileName) {
        // Moves a file from MATERIAL_SAVE_PATH to SPORT_SAVE_PATH under the same name. The source
        // is deleted only after the copy has been written and both streams closed. On an exception
        // the partial copy is deleted and the error printed; the caller posts message 6 only if the copy exists.
        try {
            // Both folders are created on demand. A missing source folder therefore becomes an
            // empty folder, and the open below fails with a FileNotFoundException that the catch
            // handles.
            File oldFilePath = new File(Config.MATERIAL_SAVE_PATH + "/");
            if (!oldFilePath.exists()) {
                oldFilePath.mkdirs();
            }
            String oldPath = oldFilePath.getAbsolutePath()+"/"+ fileName;//旧地址
            File oldFile = new File(oldPath);

            File newFilePath = new File(Config.SPORT_SAVE_PATH + "/");
            if (!newFilePath.exists()) {
                newFilePath.mkdirs();
            }
            String newPath = newFilePath.getAbsolutePath()+"/"+ fileName;//新地址
            File newFile = new File(newPath);
            // Any older copy is removed first, so the append-mode stream below writes into an
            // empty file rather than after stale bytes.
            if (newFile.exists()) {
                newFile.delete();
            }
            newFile.createNewFile();
            int byteread = 0;
            InputStream inStream = new FileInputStream(oldPath);
            try {
                //新路径
                FileOutputStream fos = new FileOutputStream(newFile, true);
                try {
                    // The copy runs in 10 KiB chunks. read returns -1 at end of stream, which ends
                    // the loop, and the last pass may write fewer bytes than the buffer holds.
                    byte[] buffer = new byte[1024 * 10];
                    while ((byteread = inStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, byteread);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                inStream.close();
            }
            if (oldFile.exists()) { //文件存在时
                oldFile.delete();
            }
        } catch (Exception e) {
            // The destination path is rebuilt here because newFile is out of scope in the catch;
            // this works even when the exception came before newFile was assigned.
            new File(Config.SPORT_SAVE_PATH + "/" + fileName).delete();

            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }
    }
}
