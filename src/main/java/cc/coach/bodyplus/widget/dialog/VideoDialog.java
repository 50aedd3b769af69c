/*
 * Plays a video in a loop inside a dialog, using a local copy that it downloads first when
 * missing. initPlayer looks for the file under SPORT_SAVE_PATH and, if it is found, sends message
 * 1 to handler. Otherwise DownFileVideo downloads through DownloadManager and updates the progress
 * bar and percentage, then copies the finished file into SPORT_SAVE_PATH and sends message 1 or 2.
 * On 1 the handler hides the progress views and starts playback; on 2 it shows a failure toast.
 * Dismissing cancels the download for videoUrl and stops playback.
 */
package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.Config;
import cc.coach.bodyplus.net.download.DownLoadObserver;
import cc.coach.bodyplus.net.download.DownloadInfo;
import cc.coach.bodyplus.net.download.DownloadManager;
import cc.coach.bodyplus.widget.CBProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class VideoDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private String videoUrl;
    private TextView text_back;
    private VideoView player;
    private TextView text_progress;
    private CBProgressBar my_progress;
    private Context mContext;

    private RelativeLayout relative_layout;
    /**
     * 接口回调
     */
    private OnUpdateDialogClickListener mListener;
    // 是否下载成功
    private boolean isFile = false;

    /**
     * initView, and through it initPlayer, runs inside the constructor, so a cached file is queued
     * for playback before the dialog is shown. videoUrl is assigned first because initPlayer
     * derives the file name from it.
     */
    public VideoDialog(Context context, String videoUrl) {
        super(context, R.style.customDialog_video);
        this.videoUrl = videoUrl;
        setContentView(R.layout.view_dialog_video);
        mContext = context;
        // 初始化动态布局
        initView();
    }

    /**
     * 初始化动态布局
     */
    private void initView() {
        my_progress = (CBProgressBar) this.findViewById(R.id.my_progress);
        relative_layout = (RelativeLayout) this.findViewById(R.id.relative_layout);
        text_back = (TextView) this.findViewById(R.id.text_back);
        player = (VideoView) this.findViewById(R.id.myVideoView1);
        text_progress = (TextView) this.findViewById(R.id.text_progress);
        initPlayer();
        // 点击空白处关闭对话框
        relative_layout.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is consumed. On release, a y above layout_top's top or below
                // layout_down's top dismisses the dialog: with tops at 200 and 1400, y=100 or
                // y=1500 closes it and y=800 does not.
                int height = VideoDialog.this.findViewById(R.id.layout_top).getTop();
                int height1 = VideoDialog.this.findViewById(R.id.layout_down).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        VideoDialog.this.dismiss();
                    } else if (y > height1) {
                        VideoDialog.this.dismiss();
                    }
                }
                return true;
            }
        });
        // 监听关闭事件
        this.setOnDismissListener(this);
    }

    // 设置关闭监听
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Only forwards to Dialog. The constructor registers the dialog itself through here, so a
        // caller that sets its own listener replaces it, and the download is then no longer
        // cancelled nor playback stopped on close.
        super.setOnDismissListener(listener);
    }

    /**
     * 初始化视频播放器
     */
    private void initPlayer() {
        File FilePath = new File(Config.SPORT_SAVE_PATH + "/");
        if (!FilePath.exists()) { // 目录不存在就创建
            FilePath.mkdirs();
        }
        // 获取文件名称
        String urlName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length());
        // 获取文件路径
        String urlPath = Config.SPORT_SAVE_PATH + "/" + urlName;
        // The name is everything after the last slash, so "videos/clip.mp4" gives "clip.mp4". A
        // string with no slash is used whole, because lastIndexOf returns -1 and +1 makes 0.
        if (fileIsExists(urlPath)) { // 判断本地文件是否存在video存放目录
            // The message is sent instead of calling VideoPlay directly, so playback starts from
            // the handler after the constructor has returned.
            Message message = new Message();
            message.what = 1;
            message.obj = urlPath;
            handler.sendMessage(message);
        } else {
            my_progress.bringToFront();// 把进度条显示在最上面
            text_progress.bringToFront();// 把文字显示在最上面
            DownFileVideo(videoUrl, urlPath); // 下载文件
        }
    }

    /**
     * 视频播放器
     *
     * @param urlPath 路径
     */
    private void VideoPlay(String urlPath) {
        // 视频播放器
        player.setVisibility(View.VISIBLE);
        MediaController mc = new MediaController(mContext);
        // The controller is attached but hidden, so no playback controls appear.
        mc.setVisibility(View.INVISIBLE);
        player.setMediaController(mc);
        // start is called right after the path is set; VideoView begins playing once the file is
        // prepared.
        player.setVideoPath(urlPath);
        player.requestFocus();
        // 循环播放
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion makes the video loop until the dialog closes.
                player.start();
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

            }
        });
        // 播放视频
        player.start();
    }

    /**
     * 下载文件
     */
    private void DownFileVideo(String videoUrll, final String urlName) {
        // isFile becomes true when a progress update reports progress equal to total. onComplete
        // copies the file only while it is true and then clears it.
        isFile = false;
        DownloadManager.getInstance().download(videoUrll, new DownLoadObserver() {
            @Override
            public void onNext(DownloadInfo value) {
                super.onNext(value);
                my_progress.setMax((int) value.getTotal());
                my_progress.setProgress((int) value.getProgress());
                // The percentage is computed in long arithmetic before the cast: 512 of 2048 gives
                // 51200/2048 = 25%.
                text_progress.setText((int) ((value.getProgress() * 100L) / value.getTotal()) + "%");
                if (value.getProgress() == value.getTotal()) {
                    isFile = true;
                }
            }

            @Override
            public void onComplete() {
                // downloadInfo comes from the observer. After the copy from MATERIAL_SAVE_PATH,
                // the message code depends on whether the file actually landed at urlName: 1 plays
                // it and 2 reports failure.
                if (null != downloadInfo && isFile) {
                    copyFile(downloadInfo.getFileName());// copy到sport
                    Message message = new Message();
                    message.what = fileIsExists(urlName) ? 1 : 2;
                    message.obj = urlName;
                    handler.sendMessage(message);
                    isFile = false;
                }
            }
        });
    }

    /**
     * 点击按钮的点击事件
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 声明接口变量
     */
    public interface OnUpdateDialogClickListener {
        // 定义接口方法
        void onCancelBtnClick();
    }

    /**
     * 设置对话框点击事件监听 该方法,设置自己的监听事件给自己的接口变量mListener
     *
     * @param listener
     *            监听事件
     */
    public void setDialogClickListener(OnUpdateDialogClickListener listener) {
        mListener = listener; // 给接口变量初始化
    }

    /**
     * 对话框关闭
     *
     * @param dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // 对话框关闭停止下载
        DownloadManager.getInstance().cancel(videoUrl);
        // 停止当前播放
        player.stopPlayback();
    }

    /**
     * 判断文件名是否存在 isFile是否存在 fileVideoName 文件名称
     */
    @SuppressWarnings("unused")
    private boolean isFileVideo(File FilePath, String fileVideoName) {
        // Names are compared case-insensitively, and the loop stops at the first match.
        boolean isFile = false;
        // 打开文件夹
        File[] childFile = FilePath.listFiles();
        // 遍历文件夹
        for (File f : childFile) {
            String name = (f.getName()).substring(f.getName().lastIndexOf("/") + 1, f.getName().length());
            if (name.equalsIgnoreCase(fileVideoName)) {
                isFile = true;
                break;
            }
        }
        return isFile;
    }

    /**
     * 判断本地文件是否存在
     *
     * @param strFile
     * @return
     */
    public boolean fileIsExists(String strFile) {
        // Any exception raised while checking, such as one for a null path, counts as the file not
        // existing.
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

    /**
     * Moves a file from MATERIAL_SAVE_PATH to SPORT_SAVE_PATH under the same name. On an error the
     * partial copy is deleted and the error printed; the source is deleted only after the copy
     * completed without an exception.
     */
    public void copyFile(String fileName) {
        try {
            // 旧的路径
            File oldFilePath = new File(Config.MATERIAL_SAVE_PATH + "/");
            if (!oldFilePath.exists()) { // 目录不存在就创建
                oldFilePath.mkdirs();
            }
            String oldPath = oldFilePath.getAbsolutePath() + "/"+ fileName; // 老文件具体路径+文件名称
            File oldFile = new File(oldPath);
            // 新的路径
            File newFilePath = new File(Config.SPORT_SAVE_PATH + "/");
            if (!newFilePath.exists()) { // 目录不存在就创建
                newFilePath.mkdirs();
            }
            String newPath = newFilePath.getAbsolutePath()+ "/"+ fileName; // 新文件具体路径+文件名称
            File newFile = new File(newPath);
            // The target is removed and recreated, so the copy starts on an empty file even though
            // the stream opens in append mode.
            if (newFile.exists()) {
                newFile.delete();
            }
            newFile.createNewFile();
            InputStream inStream = new FileInputStream(oldPath);    // 读入原文件
            try {
                FileOutputStream fs = new FileOutputStream(newFile,true);
                try {
                    byte[] buffer = new byte[10 * 1024];
                    int byteRead = 0;
                    // Copies in 10 KB chunks until read returns -1 at the end of the stream. The
                    // nested finally blocks close both streams even when a write fails.
                    while ((byteRead = inStream.read(buffer)) > 0) {
                        fs.write(buffer, 0, byteRead);
                    }
                } finally {
                    fs.close();
                }
            } finally {
                inStream.close();
            }
            if(oldFile.exists()){
                oldFile.delete();
            }
        } catch (Exception e) {
            // Removes a partial target under SPORT_SAVE_PATH; the source under MATERIAL_SAVE_PATH
            // is left in place.
            new File(Config.SPORT_SAVE_PATH + "/" + fileName).delete();
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * As a field initializer, the handler exists before the constructor body calls initPlayer.
     * Built without a Looper argument, it handles messages on the thread that created the dialog,
     * and the view updates and VideoPlay run there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    my_progress.setVisibility(View.GONE);
                    text_back.setVisibility(View.GONE);
                    text_progress.setVisibility(View.GONE);
                    // msg.obj holds the local path of the file to play.
                    VideoPlay(msg.obj.toString());
                    break;
                case 2:
                    // Only the progress bar is hidden; the percentage text and the back text stay
                    // visible.
                    ToastUtil.show(" 数据下载失败");
                    my_progress.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };
}
