package cc.coach.bodyplus.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import cc.coach.bodyplus.constant.Config;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.widget.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture picking for covers: camera, gallery, crop and compression before upload.
 */
public class ImageUtil {
    /** Request code of the camera; the photo lands in the Uri openCamera returns. */
    public static final int REQUEST_CAMERA = 1001;
    /** Request code of the gallery pick; the picture comes back as the result's data Uri. */
    public static final int REQUEST_ALBUM = 1002;

    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * Starts the camera writing to a new IMG_yyyyMMdd_HHmmss.jpg under Config.CAMERA_IMG_PATH and
     * returns that file's Uri, or null (and starts nothing) when the folder cannot be made.
     */
    public static Uri openCamera(Activity activity) {
        File dir = new File(Config.CAMERA_IMG_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        Uri uri = Uri.fromFile(new File(dir, "IMG_" + timeStamp + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return uri;
    }

    /**
     * Opens the system picker for one image.
     */
    public static void choosePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_ALBUM);
    }

    /**
     * Opens the crop screen for uri. The cropped JPEG goes to a new CropImage_<millis>.jpg under
     * Config.CROP_IMG_PATH and comes back with UCrop.REQUEST_CROP, read with UCrop.getOutput.
     */
    public static void startCropActivity(Uri uri, Activity activity) {
        File dir = new File(Config.CROP_IMG_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Uri destination = Uri.fromFile(new File(dir, "CropImage_" + System.currentTimeMillis() + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(JPEG_QUALITY);
        UCrop.of(uri, destination)
                .withMaxResultSize(MAX_SIDE, MAX_SIDE)
                .withOptions(options)
                .start(activity);
    }

    /**
     * Writes a JPEG copy of file, scaled down by powers of two until its longest side is at most
     * 1280 px, to the compress folder and returns it. Throws when file is not a readable picture.
     * Runs on a worker thread.
     */
    public static File compressIMG(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + file.getAbsolutePath());
        }
        File dir = new File(SubjectConfig.Companion.getSUBJECT_COMPRESS_PATH());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
