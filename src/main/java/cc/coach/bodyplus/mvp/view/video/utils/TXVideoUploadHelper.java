/*
 * Uploads a recorded video and its cover through a lazily created singleton. uploadVoid stores the
 * duration, disposes any pending signature request and, 500 ms later on the main thread, reports
 * the cover path and asks the server for an upload signature. On success, publish cancels any
 * running publisher and starts a new upload. Results go back through App.execCallBack with codes
 * 31, 33 and 34, and the stored duration is attached to a successful result.
 */
package cc.coach.bodyplus.mvp.view.video.utils;

import android.os.Handler;
import android.os.Looper;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.mvp.module.course.entity.TxSignatureBean;
import cc.coach.bodyplus.mvp.view.video.videoupload.TXUGCPublish;
import cc.coach.bodyplus.mvp.view.video.videoupload.TXUGCPublishTypeDef;
import cc.coach.bodyplus.utils.LogUtil;
import cc.coach.bodyplus.utils.TencentVideo.TXVideoNetUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传视频到腾讯
 */

public class TXVideoUploadHelper {

    private Disposable disposable;
    /**
     * Declared volatile so the double-checked locking in getmInstance hands other threads a fully
     * built instance.
     */
    private static volatile TXVideoUploadHelper mInstance = null;
    private TXVideoUploadHelper(){}
    public static TXVideoUploadHelper getmInstance(){
        if (mInstance == null) {
            synchronized (TXVideoUploadHelper.class) {
                if (mInstance == null) {
                    mInstance = new TXVideoUploadHelper();
                }
            }
        }
        return mInstance;
    }

    public void uploadVoid(final String mVideoOutputPath, final String mThumbPath, long duration) {
        mDuration = duration;

        // Disposes a signature request still in flight from an earlier call.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // The work is posted to the main looper with a 500 ms delay, so uploadVoid returns at once
        // and the steps that follow begin on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 封面路径回调
                App.getInstance().execCallBack(33, mThumbPath);
                Map<String, String> map = new HashMap<>();
                map.put("signature", "signature");
                // The returned Disposable is kept so that the next uploadVoid can dispose of this
                // request.
                disposable = new TXVideoNetUtils().signatureTxVideo(map, new TXVideoNetUtils.SignatureCallBack() {
                    @Override
                    public void onSuccess(TxSignatureBean txSignatureBean) {
                        publish(txSignatureBean.getSignature(), mVideoOutputPath, mThumbPath);
                    }

                    @Override
                    public void onFail(String msg) {
                        App.getInstance().execCallBack(34, "发布失败，校验错误！");
                    }

                });
            }
        }, 500);
    }

    /**
     * Written by each uploadVoid and read when an upload completes, so a completed result carries
     * the duration from the most recent call.
     */
    private long mDuration;
    private TXUGCPublish mTXugcPublish;
    private void publish(String signature, String mVideoOutputPath, String mThumbPath) {
        // A running publisher is cancelled before a new one replaces it.
        if (mTXugcPublish != null) {
            mTXugcPublish.canclePublish();
        }
        mTXugcPublish = new TXUGCPublish(App.getContext());
        mTXugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // The percentage is computed in long arithmetic, multiplying first: 25 of 200
                // bytes gives 2500 / 200 = 12.
                LogUtil.wshLog().d("视频上传中 --- --- " + 100 * uploadBytes / totalBytes);
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // A retCode of 0 counts as success and gets the stored duration; any other code is
                // reported as a failure message that contains it.
                if (result.retCode == 0) {
                    result.videoDuration = mDuration;
                    App.getInstance().execCallBack(31, result);
                } else {
                    App.getInstance().execCallBack(34, "发布失败，errCode = " + result.retCode);
                }
            }
        });

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        // signature 是视频上传的签名，从服务器获取
        param.signature = signature;
        //视频路径
        param.videoPath = mVideoOutputPath;
        //封面路径
        param.coverPath = mThumbPath;
        // Uses the title from TXVideoStartUtils; when that is null or empty, the file name falls
        // back to the current epoch seconds as a string.
        String VIDEO_TITLE= TXVideoStartUtils.VIDEO_TITLE;
        if (VIDEO_TITLE == null || VIDEO_TITLE.length() < 1) {
            VIDEO_TITLE = "" + System.currentTimeMillis() / 1000;
        }
        param.fileName = VIDEO_TITLE;
        mTXugcPublish.publishVideo(param);
    }
}
