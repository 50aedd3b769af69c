/*
 * onCreate reads both Uris, builds the screen in code and decodes the source into CropView, which
 * keeps one Matrix from bitmap pixels to view coordinates. Drags and pinches add to that matrix,
 * and keepFrameCovered corrects it after each one. On confirm the inverse matrix maps the frame
 * back to bitmap pixels, and that region is cut, scaled down and compressed to the output Uri. The
 * caller gets RESULT_OK with the output Uri, RESULT_CANCELED from the cancel button, or
 * RESULT_ERROR with the exception from a failed decode or save.
 */
package cc.coach.bodyplus.widget.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * UCrop 打开的剪裁界面：图片铺满中间的正方形剪裁框，可拖动和双指缩放；
 * 点“确定”把框内部分按最大尺寸缩小、按设定格式和质量写到输出 Uri。
 */
public class UCropActivity extends Activity {

    /**
     * 解码时图片长边的上限，避免大图占用过多内存
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropView mCropView;
    private Uri mOutputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mOutputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mCropView = new CropView(this);
        root.addView(mCropView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        // Both buttons get width 0 and weight 1, so they split the bar's width equally.
        bar.addView(createButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(createButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndSave();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Added after the crop view, so the bar draws over it and gets touches in its area first.
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        try {
            // Runs before layout, so setBitmap cannot fit the image yet and onSizeChanged does it
            // once the frame is known; a failed decode ends the screen with RESULT_ERROR at once.
            mCropView.setBitmap(decode(inputUri));
        } catch (Exception e) {
            setResultError(e);
        }
    }

    private TextView createButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * 按比例缩小解码，并按 EXIF 方向转正
     */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels; that stream is then
        // spent, so each pass opens a new one.
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits: 5000 x 3000 gives 5000, 2500, then
        // 1250 at size 4, so about 1250 x 750 pixels are decoded.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // decodeStream returns null for data it cannot decode.
        if (bitmap == null) {
            throw new IOException("无法读取图片");
        }
        int degrees = 0;
        // The ExifInterface stream constructor needs API 24; on older systems the rotation stays
        // 0.
        if (Build.VERSION.SDK_INT >= 24) {
            in = getContentResolver().openInputStream(uri);
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            in.close();
            // Mirrored and transposed orientations fall through to 0 and are left as decoded.
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // For 90 and 270 the new bitmap's width and height are swapped.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private void cropAndSave() {
        Intent intent = getIntent();
        // 0 when unset, which getCroppedBitmap treats as no limit; both limits must be above 0 for
        // any scaling.
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        String formatName = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        int quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90);
        try {
            Bitmap cropped = mCropView.getCroppedBitmap(maxWidth, maxHeight);
            OutputStream out = getContentResolver().openOutputStream(mOutputUri);
            // A false return becomes an exception, so it reaches the same error result as a failed
            // open.
            boolean written = cropped.compress(format, quality, out);
            out.close();
            if (!written) {
                throw new IOException("无法保存图片");
            }
            // This is the extra UCrop.getOutput reads.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, mOutputUri));
            finish();
        } catch (Exception e) {
            setResultError(e);
        }
    }

    private void setResultError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
        finish();
    }

    /**
     * 显示图片和居中的正方形剪裁框；图片始终盖满剪裁框
     */
    private static class CropView extends View {
        private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint mMaskPaint = new Paint();
        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mMaskPath = new Path();
        /**
         * Maps bitmap pixels to view coordinates; setBitmap and onSizeChanged reset it, and
         * gestures post-concatenate onto it.
         */
        private final Matrix mMatrix = new Matrix();
        private final RectF mFrame = new RectF();
        private final ScaleGestureDetector mScaleDetector;
        private Bitmap mBitmap;
        private float mLastX;
        private float mLastY;

        CropView(Context context) {
            super(context);
            mMaskPaint.setColor(0x99000000);
            mFramePaint.setColor(Color.WHITE);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(2);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Scales about the fingers' midpoint, then keepFrameCovered pulls the image
                    // back if the frame would show past it.
                    mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    invalidate();
                    return true;
                }
            });
        }

        void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            resetMatrix();
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The frame is 80% of the shorter side, centred: a 1080 x 1920 view gives an 864
            // square from x 108 to 972 and y 528 to 1392.
            float size = Math.min(w, h) * 0.8f;
            mFrame.set((w - size) / 2f, (h - size) / 2f, (w + size) / 2f, (h + size) / 2f);
            resetMatrix();
        }

        private void resetMatrix() {
            if (mBitmap == null || mFrame.isEmpty()) {
                return;
            }
            // The larger ratio makes the image cover the frame: a 2000 x 1000 bitmap in the 864
            // frame gets max(0.432, 0.864) = 0.864, so 1728 x 864, then its centre is put on the
            // frame's, left edge at 540 - 864 = -324.
            float scale = Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2f,
                    mFrame.centerY() - mBitmap.getHeight() * scale / 2f);
        }

        /**
         * 缩放不小于盖满剪裁框的比例，平移不让剪裁框露出图片外
         */
        private void keepFrameCovered() {
            RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(image);
            // Too small in either direction: scale up about the frame centre by what the short
            // side lacks, e.g. 800 wide against 864 scales by 1.08, then remap.
            if (image.width() < mFrame.width() || image.height() < mFrame.height()) {
                float scale = Math.max(mFrame.width() / image.width(), mFrame.height() / image.height());
                mMatrix.postScale(scale, scale, mFrame.centerX(), mFrame.centerY());
                image.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mMatrix.mapRect(image);
            }
            // Once the image is at least as large as the frame, at most one edge per axis can lie
            // inside it, and the shift moves that edge back onto the frame edge.
            float dx = image.left > mFrame.left ? mFrame.left - image.left
                    : image.right < mFrame.right ? mFrame.right - image.right : 0;
            float dy = image.top > mFrame.top ? mFrame.top - image.top
                    : image.bottom < mFrame.bottom ? mFrame.bottom - image.bottom : 0;
            mMatrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Without a bitmap, touches are not consumed and pass on.
            if (mBitmap == null) {
                return false;
            }
            // Fed every event first, so isInProgress reflects this event.
            mScaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Panning only with one finger and no pinch running keeps a pinch from also
                    // dragging.
                    if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                        mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                        keepFrameCovered();
                        invalidate();
                    }
                    // Updated even when not panning, so the first move after a pinch does not jump
                    // by the distance the fingers travelled.
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // With two fingers down, tracking switches to the one that stays: index 1 if
                    // index 0 lifts, else index 0.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    mLastX = event.getX(remaining);
                    mLastY = event.getY(remaining);
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
            }
            mMaskPath.reset();
            // Even-odd fill leaves the area inside both rectangles, the frame, unpainted, so only
            // the outside is darkened.
            mMaskPath.setFillType(Path.FillType.EVEN_ODD);
            mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mMaskPath.addRect(mFrame, Path.Direction.CW);
            canvas.drawPath(mMaskPath, mMaskPaint);
            canvas.drawRect(mFrame, mFramePaint);
        }

        /**
         * 剪出框内的图片；maxWidth、maxHeight 大于 0 时等比缩小到不超过它们
         */
        Bitmap getCroppedBitmap(int maxWidth, int maxHeight) {
            Matrix inverse = new Matrix();
            // The inverse takes the frame back into bitmap pixels: with scale 0.864 and image left
            // edge -324, frame x 108 maps to (108 + 324) / 0.864 = 500 and its 864 width to 1000
            // pixels.
            mMatrix.invert(inverse);
            RectF source = new RectF(mFrame);
            inverse.mapRect(source);
            // Clamped to the bitmap so rounding at an edge cannot reach past it.
            int left = Math.max(0, Math.round(source.left));
            int top = Math.max(0, Math.round(source.top));
            int width = Math.min(mBitmap.getWidth() - left, Math.round(source.width()));
            int height = Math.min(mBitmap.getHeight() - top, Math.round(source.height()));
            Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, width, height);
            if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
                // The smaller ratio keeps both limits and the aspect: 1000 x 1000 with limits 500
                // x 400 gives 0.4, so 400 x 400.
                float scale = Math.min(maxWidth / (float) width, maxHeight / (float) height);
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
            }
            return cropped;
        }
    }
}
