/*
 * Builds the multipart part that carries an uploaded file, always under the form name "file", with
 * its content type guessed from the file name. drawableToFile turns a drawable resource into a PNG
 * file in the cache folder, so a default picture can go through filePart like any other file.
 */
package cc.coach.bodyplus.net.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the file parts of the multipart uploads.
 */
public class UpLoadUtil {

    /**
     * Name of the form part that carries the uploaded file.
     */
    public static final String FILE_PART_NAME = "file";

    public static MultipartBody.Part filePart(File file) {
        // The type is guessed from the extension only; a name with no known extension gives null
        // and falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(
                MediaType.parse(type != null ? type : "application/octet-stream"), file);
        // The file's own name is sent as the part's filename.
        return MultipartBody.Part.createFormData(FILE_PART_NAME, file.getName(), body);
    }

    public static MultipartBody.Part filePart(String filePath) {
        return filePart(new File(filePath));
    }

    /**
     * Writes a drawable resource as a PNG named fileName.png in the app's cache folder, for
     * uploading a default picture. Returns null when the file cannot be written.
     */
    public static File drawableToFile(Context context, int drawableId, String fileName) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        // Drawables with no intrinsic size report -1; clamping to 1 gives a 1×1 bitmap instead of
        // a failing createBitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // The same fileName overwrites the PNG written before.
        File file = new File(context.getCacheDir(), fileName + ".png");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled on every path, because the PNG is already written or has
            // failed by then.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
