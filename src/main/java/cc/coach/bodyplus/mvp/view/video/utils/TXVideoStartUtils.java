/*
 * Static launchers for the video and picture recording activities. startVideoShoot also builds a
 * title and stores it, with an upload-view flag, in static fields that stay set until the next
 * call; TXVideoUploadHelper reads the title as the upload file name.
 */
package cc.coach.bodyplus.mvp.view.video.utils;

import android.app.Activity;
import android.content.Intent;

import cc.coach.bodyplus.mvp.view.video.videorecord.TCPictureRecordActivity;
import cc.coach.bodyplus.mvp.view.video.videorecord.TCVideoRecordActivity;

public class TXVideoStartUtils {
    /**
     * Holds the last built title and stays null until startVideoShoot runs.
     */
    public static String VIDEO_TITLE;
    public static boolean NO_UPLOADVIEW;

    /**
     * 视频录制
     *
     * @param activity
     * @param SpID                 id
     * @param VideoName            视频名称
     * @param isEncourageCroupView 是否不显示上传界面
     */
    public static void startVideoShoot(Activity activity, String SpID, String VideoName, boolean isEncourageCroupView) {
        if (SpID == null || SpID.length() < 1) {
            SpID = "001";
        }
        if (VideoName == null || VideoName.length() < 1) {
            VideoName = "";
        }
        // The title is the ID, then whole epoch seconds, then the name. For example, a null SpID
        // and VideoName "run" at 12345678 ms give "001" + "12345" + "run" = "00112345run".
        VIDEO_TITLE = SpID + System.currentTimeMillis() / 1000 + VideoName;
        NO_UPLOADVIEW = isEncourageCroupView;
        activity.startActivity(new Intent(activity, TCVideoRecordActivity.class));
    }

    /**
     * 照片录制
     *
     * @param activity
     * @param SpID
     */
    public static void startPicShoot(Activity activity, String SpID){
        TCPictureRecordActivity.startTCPictureRecordActivity(activity, SpID, 0);
    }

    /**
     * fms照片录制
     *
     * @param activity
     */
    public static void startAssessPicShoot(Activity activity) {
        TCPictureRecordActivity.startTCPictureRecordActivity(activity, "fms", 1);
    }


}
