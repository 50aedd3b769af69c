/*
 * Stand-in for Tencent's UGC short-video publisher (TXUGCPublish of the Tencent VOD upload client,
 * outside code that is not available), written from the app's calls. It uploads for real: the
 * signature, the video and its cover go as one multipart request (the parts "video" and "cover",
 * sent as video.mp4 and cover.jpg since a part's header takes no Chinese file name) to the VOD
 * service at "vod?do=upload" on the backend's address (the coach.baseUrl setting, see
 * BaseApiModule), which answers videoId, videoURL and coverURL in the backend's envelope. Progress
 * and the result are delivered on the main thread, like the original.
 */
package cc.coach.bodyplus.mvp.view.video.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cc.coach.bodyplus.di.module.BaseApiModule;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TXUGCPublish {

    /**
     * The VOD service's upload path, relative to the backend's address.
     */
    static final String UPLOAD_PATH = "vod?do=upload";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private volatile boolean mCanceled;
    private volatile Call mCall;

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
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("video", "video.mp4", RequestBody.create(MediaType.parse("video/mp4"), video));
        if (!TextUtils.isEmpty(param.coverPath) && new File(param.coverPath).isFile()) {
            body.addFormDataPart("cover", "cover.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new File(param.coverPath)));
        }
        mCall = CLIENT.newCall(new Request.Builder()
                .url(BaseApiModule.getBaseUrl() + UPLOAD_PATH).post(body.build()).build());
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(video.length(), result);
                deliver(result);
            }
        }, "TXUGCPublish").start();
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    /**
     * Sends the request and fills the result from the service's answer.
     */
    private void upload(final long total, TXUGCPublishTypeDef.TXPublishResult result) {
        result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_ERROR;
        try (Response response = mCall.execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (answer.get("status").getAsInt() != 200) {
                result.descMsg = answer.get("msg").getAsString();
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mCanceled && mListener != null) {
                        mListener.onPublishProgress(total, total);
                    }
                }
            });
            JsonObject data = answer.getAsJsonObject("data");
            result.videoId = data.get("videoId").getAsString();
            result.videoURL = data.get("videoURL").getAsString();
            result.coverURL = data.get("coverURL").getAsString();
            result.descMsg = "";
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
        } catch (Exception e) {
            result.descMsg = String.valueOf(e.getMessage());
        }
    }

    /**
     * 取消上传: the request is dropped and no result is reported afterwards.
     */
    public void canclePublish() {
        mCanceled = true;
        if (mCall != null) {
            mCall.cancel();
        }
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
