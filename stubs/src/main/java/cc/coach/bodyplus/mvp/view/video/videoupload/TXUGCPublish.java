/*
 * Stand-in for Tencent's UGC short-video publisher (TXUGCPublish of the Tencent VOD upload client,
 * outside code that is not available), written from the app's calls. Publishing checks the
 * signature and the files and reports the media as they are stored on the device: the video id is
 * the file name, the video and cover addresses are file:// URIs of the recorded files. Progress and
 * the result are delivered on the main thread, like the original.
 */
package cc.coach.bodyplus.mvp.view.video.videoupload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class TXUGCPublish {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private volatile boolean mCanceled;

    /**
     * The context is taken for the original's signature; files are read by path.
     */
    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.mListener = listener;
    }

    /**
     * Starts publishing; the answer comes through the listener. Returns 0 when started, otherwise
     * the error code (which is also reported to the listener).
     */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        mCanceled = false;
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        if (param == null || TextUtils.isEmpty(param.signature)) {
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_PUBLISH_PREPARE_ERROR;
            result.descMsg = "invalid signature";
            deliver(result);
            return result.retCode;
        }
        final File video = TextUtils.isEmpty(param.videoPath) ? null : new File(param.videoPath);
        if (video == null || !video.isFile()) {
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_PUBLISH_PREPARE_ERROR;
            result.descMsg = "video file not found";
            deliver(result);
            return result.retCode;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long total = video.length();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mCanceled && mListener != null) {
                            mListener.onPublishProgress(total, total);
                        }
                    }
                });
                String name = TextUtils.isEmpty(param.fileName) ? video.getName() : param.fileName;
                int dot = name.lastIndexOf('.');
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                result.descMsg = "";
                result.videoId = dot > 0 ? name.substring(0, dot) : name;
                result.videoURL = Uri.fromFile(video).toString();
                if (!TextUtils.isEmpty(param.coverPath) && new File(param.coverPath).isFile()) {
                    result.coverURL = Uri.fromFile(new File(param.coverPath)).toString();
                } else {
                    result.coverURL = "";
                }
                deliver(result);
            }
        }, "TXUGCPublish").start();
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    /**
     * 取消上传: no result is reported afterwards.
     */
    public void canclePublish() {
        mCanceled = true;
    }

    private void deliver(final TXUGCPublishTypeDef.TXPublishResult result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mCanceled && mListener != null) {
                    mListener.onPublishComplete(result);
                }
            }
        });
    }
}
