/*
 * Opens the system camera once per launch, makes sure a non-empty JPEG ends up at a path in the
 * camera folder, then either uploads it or hands it back. onCreate reads the SpID and type extras
 * and starts takePicture, which picks a file name and passes its content URI as the capture
 * target. onActivityResult checks the result, falls back to the returned thumbnail when the file
 * was not written, and then branches on the type. After the camera returns, each path finishes the
 * activity, the upload path only once one of its callbacks runs. onDestroy disposes an upload
 * still in flight.
 */
package cc.coach.bodyplus.mvp.view.video.videorecord;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.TxImageBean;
import cc.coach.bodyplus.net.util.NetUtil;
import cc.coach.bodyplus.utils.TencentVideo.TXVideoNetUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Takes one photo with the system camera and reports it through App event 32 (a TxImageBean).
 * Type 0 is a session photo: it is first uploaded to the session (SpID = trainId) and the bean
 * carries the server address. Type 1 (assessment) reports only the local file; the caller uploads
 * it.
 */
public class TCPictureRecordActivity extends Activity {

    /**
     * Request code matched in onActivityResult; results with other codes are ignored.
     */
    private static final int REQUEST_TAKE_PICTURE = 1;
    /**
     * Bundle key for the target path, which must survive the activity being recreated while the
     * camera is open.
     */
    private static final String KEY_PHOTO_PATH = "photoPath";

    private String mSpID;
    private int mType;
    private String mPhotoPath;
    /**
     * Subscription of the running upload, kept so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    /**
     * Type 0 uploads to the session given by SpID; any other type returns only the local file.
     */
    public static void startTCPictureRecordActivity(Activity activity, String SpID, int type) {
        Intent intent = new Intent(activity, TCPictureRecordActivity.class);
        intent.putExtra("SpID", SpID);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpID = getIntent().getStringExtra("SpID");
        // A missing type extra reads as 0, which takes the upload branch.
        mType = getIntent().getIntExtra("type", 0);
        if (savedInstanceState != null) {
            // The camera is already open; only the target path is restored.
            mPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        } else {
            takePicture();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this the path would be null after a recreation and onActivityResult could not
        // find the photo.
        outState.putString(KEY_PHOTO_PATH, mPhotoPath);
    }

    private void takePicture() {
        File dir = new File(SubjectConfig.Companion.getSUBJECT_CAMERA_PATH());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The current time in milliseconds names the file, giving a new name for each shot.
        File photo = new File(dir, System.currentTimeMillis() + ".jpg");
        mPhotoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The authority must match the FileProvider declared for this package.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The camera app writes through the URI, so it needs write and read grants on it.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            // The folder is outside the shared paths: the camera returns a small bitmap instead.
        }
        try {
            startActivityForResult(intent, REQUEST_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            // No app handles the capture intent: the user is told and the activity closes without
            // reporting anything.
            ToastUtil.show("没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PICTURE) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // Cancelled or failed capture: the activity closes silently and no event is sent.
            finish();
            return;
        }
        File photo = new File(mPhotoPath);
        // A missing or zero-length file means the camera did not write to the URI; its "data"
        // thumbnail is saved in its place.
        if (!photo.isFile() || photo.length() == 0) {
            Bitmap bitmap = data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            if (bitmap == null || !saveBitmap(bitmap, photo)) {
                ToastUtil.show("拍照失败");
                finish();
                return;
            }
        }
        if (mType == 0) {
            uploadPicture(photo);
        } else {
            TxImageBean bean = new TxImageBean();
            bean.setLocalPath(photo.getAbsolutePath());
            App.getInstance().execCallBack(32, bean);
            finish();
        }
    }

    private boolean saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90; compress returns false if writing fails, which onActivityResult
            // treats like a missing photo.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on every path, including after a failed compress.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Attaches the photo to the session, then reports the server address and the local file.
     */
    private void uploadPicture(final File photo) {
        Map<String, RequestBody> params = new HashMap<>();
        // The session id goes in the multipart field trainId.
        params.put("trainId", NetUtil.RequestBodyContent(mSpID));
        mDisposable = new TXVideoNetUtils().uploadPicToServer(params, photo, new TXVideoNetUtils.UploadPicCallBack() {
            @Override
            public void onSuccess(TxImageBean txImageBean) {
                // The server bean also gets the local path, so listeners of event 32 see both.
                txImageBean.setLocalPath(photo.getAbsolutePath());
                App.getInstance().execCallBack(32, txImageBean);
                finish();
            }

            @Override
            public void onFail(String msg) {
                // Falls back to a generic message when the failure carries none.
                ToastUtil.show(msg == null ? "图片上传失败" : msg);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposed only while still active, so a finished upload is not disposed again.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
