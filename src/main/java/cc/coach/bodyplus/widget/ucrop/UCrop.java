/*
 * Collects every crop setting as extras in one Bundle, which start hands to UCropActivity; the
 * keys are package-private so the activity reads the same names. of, withMaxResultSize and
 * withOptions return the builder for chaining, and a later call replaces an earlier value under
 * the same key.
 */
package cc.coach.bodyplus.widget.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * 图片剪裁入口：UCrop.of(源图, 输出位置).withMaxResultSize(..).withOptions(..).start(activity)
 * 打开 UCropActivity，用户拖动、缩放后剪出正方形图片写到输出位置；
 * 结果在 onActivityResult(REQUEST_CROP, ...) 里用 getOutput / getError 读取。
 */
public class UCrop {

    /**
     * REQUEST_CROP comes back as onActivityResult's requestCode; RESULT_ERROR is a result code
     * apart from RESULT_OK and RESULT_CANCELED, set when decoding or saving fails.
     */
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "cc.coach.bodyplus.widget.ucrop";

    static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";
    static final String EXTRA_COMPRESSION_FORMAT_NAME = EXTRA_PREFIX + ".CompressionFormatName";
    static final String EXTRA_COMPRESSION_QUALITY = EXTRA_PREFIX + ".CompressionQuality";

    private final Bundle mCropOptionsBundle = new Bundle();

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    private UCrop(Uri source, Uri destination) {
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /**
     * 结果图片的最大宽高（像素），剪出的图比它大时等比缩小
     */
    public UCrop withMaxResultSize(int width, int height) {
        mCropOptionsBundle.putInt(EXTRA_MAX_SIZE_X, width);
        mCropOptionsBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        // putAll copies the option keys over any of the same name already in the bundle.
        mCropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtras(mCropOptionsBundle);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 剪裁成功时结果图片的 Uri，否则为 null
     */
    public static Uri getOutput(Intent intent) {
        // Only the success result carries this key; an error result yields null.
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * resultCode 为 RESULT_ERROR 时的错误，否则为 null
     */
    public static Throwable getError(Intent result) {
        // The error travels as a Serializable extra, which every Throwable is.
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {

        private final Bundle mOptionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return mOptionBundle;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            // Stored as the enum name; UCropActivity turns it back with valueOf and uses JPEG when
            // it is absent.
            mOptionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        /**
         * 0 到 100
         */
        public void setCompressionQuality(int compressQuality) {
            // When unset, UCropActivity uses 90.
            mOptionBundle.putInt(EXTRA_COMPRESSION_QUALITY, compressQuality);
        }
    }
}
