/*
 * Starts the system camera's video capture as soon as the screen is first created, aiming it at a
 * file in the subject data folder, then waits for the result. mVideoPath is the one piece of
 * state: recordVideo sets it, onSaveInstanceState and onCreate carry it across a recreation, and
 * onActivityResult reads it back. On a good result the file is checked, filled from the returned
 * uri if needed, given a cover and a duration, and handed on for upload. Every failure path goes
 * through cancel.
 */
package cc.coach.bodyplus.mvp.view.video.videorecord;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.view.video.utils.TXVideoStartUtils;
import cc.coach.bodyplus.mvp.view.video.utils.TXVideoUploadHelper;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records one short video with the system camera, makes its cover picture and hands both to
 * TXVideoUploadHelper (which reports through App events 33, 31 and 34). Cancelling broadcasts
 * TC_VIDEO_CANCEL so the caller can go back to where it was.
 */
public class TCVideoRecordActivity extends Activity {

    /**
     * Sent by cancel on every failure path: no camera app, a result other than RESULT_OK, or a
     * video file that is still missing or empty.
     */
    public static final String TC_VIDEO_CANCEL = "cc.coach.bodyplus.action.TC_VIDEO_CANCEL";

    private static final int REQUEST_RECORD_VIDEO = 1;
    private static final String KEY_VIDEO_PATH = "videoPath";

    /**
     * Absolute path of the target .mp4; it is null until recordVideo runs, and onActivityResult
     * depends on it.
     */
    private String mVideoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the camera was already launched before the recreation, so calling
        // recordVideo again would start a second recording and replace the path.
        if (savedInstanceState != null) {
            mVideoPath = savedInstanceState.getString(KEY_VIDEO_PATH);
        } else {
            recordVideo();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, onActivityResult after a recreation would have no path to read.
        outState.putString(KEY_VIDEO_PATH, mVideoPath);
    }

    private void recordVideo() {
        File dir = new File(SubjectConfig.Companion.getSUBJECT_DATA_PATH());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String title = TXVideoStartUtils.VIDEO_TITLE;
        // With no title, the name is seconds since the epoch: 1525250000123 ms gives
        // "1525250000.mp4". A reused title points at the same file.
        if (title == null || title.length() < 1) {
            title = "" + System.currentTimeMillis() / 1000;
        }
        File video = new File(dir, title + ".mp4");
        mVideoPath = video.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        try {
            // The authority is the package name plus ".fileProvider"; when the folder is not one
            // it shares, getUriForFile throws and the intent goes out without EXTRA_OUTPUT.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", video);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write into the uri it was given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            // The folder is outside the shared paths: the recorder returns the video's uri and
            // it is copied over after recording.
        }
        try {
            // Throws ActivityNotFoundException when no app handles video capture; the screen then
            // shows a toast and cancels.
            startActivityForResult(intent, REQUEST_RECORD_VIDEO);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可用的相机");
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RECORD_VIDEO) {
            return;
        }
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        File video = new File(mVideoPath);
        // The copy is tried only when the target is missing or empty and the result carries a uri.
        if ((!video.isFile() || video.length() == 0) && data != null && data.getData() != null) {
            copy(data.getData(), video);
        }
        // Checked again because the copy can fail or leave nothing behind.
        if (!video.isFile() || video.length() == 0) {
            ToastUtil.show("视频录制失败");
            cancel();
            return;
        }
        // The cover path may be "" and the duration 0; both are passed on as they are.
        String thumbPath = saveCover(video);
        TXVideoUploadHelper.getmInstance().uploadVoid(mVideoPath, thumbPath, getDuration(mVideoPath));
        finish();
    }

    private void cancel() {
        // The broadcast goes out before finish, so listeners hear it even as this screen closes.
        sendBroadcast(new Intent(TC_VIDEO_CANCEL));
        finish();
    }

    private void copy(Uri from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(from);
            // A null stream leaves the target untouched, and the caller's length check then fails.
            if (in == null) {
                return;
            }
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The stream is closed before the partial file is deleted; closing it again in finally
            // does nothing harmful.
            closeQuietly(out);
            to.delete();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * First frame of the video as a JPEG next to the camera photos; "" when no frame is readable.
     */
    private String saveCover(File video) {
        // Returns null when no frame can be decoded, which gives "".
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return "";
        }
        File dir = new File(SubjectConfig.Companion.getSUBJECT_CAMERA_PATH());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // "1525250000.mp4" gives "1525250000_cover.jpg".
        File cover = new File(dir, video.getName().replace(".mp4", "") + "_cover.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(cover);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return cover.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Length of the video in milliseconds, 0 when unknown.
     */
    private long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A bad path, or a non-numeric duration in parseLong, throws a RuntimeException, which
            // gives 0.
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // The retriever is released on every path, and any error from release is ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
