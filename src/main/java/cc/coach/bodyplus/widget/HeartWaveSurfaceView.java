/*
 * Draws a scrolling heart-rate chart on a transparent surface kept above the window. Each value
 * passed to setCurrentHeartData shifts a fixed window of 300 samples. handleData then splits that
 * window into runs of non-zero readings and into two-point segments that bridge each zero gap, and
 * both lists are swapped in as whole new objects. A thread started in surfaceCreated redraws about
 * once per second. On each frame, drawRectBackground first paints six stacked zone blocks, grid
 * lines and labels, and sets the margin and band sizes that drawLine then uses to place the
 * curves.
 */
package cc.coach.bodyplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cc.coach.bodyplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The holder callbacks start and stop the draw thread, and run is that thread's loop.
 */
public class HeartWaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * 控制绘制循环
     */
    private volatile boolean mIsDrawing;

    /**
     * The only thread allowed to draw. run exits once the current thread no longer matches, so a
     * thread left over from an earlier surface stops even if the flag was set true again.
     */
    private volatile Thread mDrawThread;

    private SurfaceHolder mSurfaceHolder;
    private Paint rectPaint;
    private Paint textPaint;
    private Paint textRightPaint;
    private Paint linePaint;

    /**
     * Runs of consecutive non-zero readings, each map keyed by sample index in ascending insertion
     * order with the reading as value. setCurrentHeartData replaces the list as a whole rather
     * than changing it in place, so the draw thread reads either the old lists or the new ones.
     */
    private volatile ArrayList<LinkedHashMap<Integer, Integer>> heartNormalDatas = new ArrayList<>();
    /**
     * Two-point segments joining the last reading before a zero gap to the first reading after it.
     */
    private volatile ArrayList<LinkedHashMap<Integer, Integer>> heartPauseDatas = new ArrayList<>();

    private float mWidth;
    private float mHeight;

    /**
     * drawRectBackground sets these on every frame and drawLine reads them; they stay zero until
     * the first frame is drawn.
     */
    private int baseHeight;
    private int marginWidth;
    private int preRectHeight;

    /**
     * Zone labels from top to bottom. Drawing reads indices 0 to 5: index 0 is the top of the
     * chart scale and index 5 is the value at the top of the bottom band.
     */
    private int[] mYLeft = new int[]{100, 90, 80, 70, 60, 50, 0};
    private int[] mYRight = new int[]{100, 90, 80, 70, 60, 50, 0};

    private int dataLength = 300;
    /**
     * Rolling window of the latest readings, where zero means no reading. It starts as all zeros,
     * so the chart begins empty.
     */
    private ArrayList<Integer> dataList = new ArrayList<>(Collections.nCopies(dataLength, 0));

    /**
     * Number of horizontal bands, which is also the number of colored blocks.
     */
    private int mZone = 6;
    private Context mContext;

    public HeartWaveSurfaceView(Context context) {
        super(context);

        mContext = context;
        initView();

    }

    public HeartWaveSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        mContext = context;
        initView();
    }


    private void initView() {
        mSurfaceHolder = this.getHolder();
        // Registers this view, so surfaceCreated and surfaceDestroyed start and stop the draw
        // thread.
        mSurfaceHolder.addCallback(this);
        this.setFocusable(true);
        this.setKeepScreenOn(true);
        this.setFocusableInTouchMode(true);
        // Keeping the surface on top with a transparent format lets the cleared canvas show what
        // lies behind the view.
        this.setZOrderOnTop(true);
        this.getHolder().setFormat(PixelFormat.TRANSPARENT);


        initPaint();
        initBackgroundPaint();
    }


    /**
     * Paint
     */
    private Paint mPaint;

    /**
     * 绘图画笔
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        // Only the stroke width is fixed here; drawLine sets the color on each call.
        mPaint.setStrokeWidth(dip2px(mContext, 2));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes, not the measured dimensions, are used as the chart's width and height.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * @Description 绘制折线
     */
    private void drawLine(Canvas canvas, ArrayList<LinkedHashMap<Integer, Integer>> arrayDatas, boolean isPause, int maxValue, int middleValue, boolean isBezier) {
        Path path = new Path();

        int index;

        float xValue;
        float yValue;

        float startX = 0;
        float startY = 0;
        float stopX;
        float stopY;

        // Horizontal step per sample across the area between the two margins, so sample 0 sits at
        // marginWidth.
        float xOffset = (mWidth - marginWidth * 2) / dataLength;
        ArrayList<LinkedHashMap<Integer, Integer>> data = new ArrayList<>(arrayDatas);
        for (LinkedHashMap<Integer, Integer> lineDatas : data) {
            // A run with fewer than two points cannot form a segment.
            if (lineDatas == null || lineDatas.size() < 2) {
                continue;
            }

            index = 0;
            boolean hasMoved = false;
            Iterator it = lineDatas.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Integer> entry = (Map.Entry) it.next();

                int xValue_temp = entry.getKey();
                xValue = xValue_temp;

                float yValue_temp = entry.getValue();
                yValue = yValue_temp;

                stopX = marginWidth + xValue * xOffset;
                // Values up to middleValue fill the bottom band linearly, and values above it span
                // the five bands above. With mHeight 620, preRectHeight 100, middle 50 and max
                // 100, a reading of 25 lands at 570, and 75 lands at 620 - 100 - 500 × 0.5 = 270.
                if (yValue <= middleValue) {
                    stopY = mHeight - preRectHeight * (yValue / middleValue);
                } else {
                    stopY = mHeight - preRectHeight - preRectHeight * 5 * ((yValue - middleValue) / (maxValue - middleValue));
                }

                // The first point of a run draws nothing; it only becomes the start point for the
                // next point.
                if (index >= 1) {

                    if (index == 1) {
                        // 跳过左侧色块区域内的点
                        if (startX < marginWidth + preRectHeight + 6) {
                            index++;
                            startX = stopX;
                            startY = stopY;
                            continue;
                        }

                        // Each run becomes its own subpath within the one shared path.
                        path.moveTo(startX, startY);
                        hasMoved = true;
                    }

                    if (isBezier) {
                        if (startX < marginWidth + preRectHeight + 6) {
                            index++;
                            startX = stopX;
                            startY = stopY;
                            continue;
                        }
                        // When a run began inside the block column, its first visible point
                        // becomes the subpath start instead.
                        if (!hasMoved) {
                            path.moveTo(startX, startY);
                            index++;
                            startX = stopX;
                            startY = stopY;
                            hasMoved = true;
                            continue;
                        }
                        // The previous point is the control point and the curve ends halfway to
                        // the current point, so the drawn curve stops at the midpoint before the
                        // run's last point.
                        path.quadTo(startX, startY,
                                (startX + stopX) / 2, (startY + stopY) / 2);
                    } else {
                        if (startX < marginWidth + preRectHeight + 6) {
                            index++;
                            startX = stopX;
                            startY = stopY;
                            continue;
                        }

                        // run always passes true for isBezier, so this straight-line branch is not
                        // taken there.
                        path.lineTo(stopX, stopY);
                    }
                }
                index++;
                startX = stopX;
                startY = stopY;
            }
        }

        // Gap segments use an ARGB color with zero alpha, while the runs use the resource color.
        if (isPause) {
            mPaint.setColor(Color.parseColor("#00000000"));
        } else {
            mPaint.setColor(getResources().getColor(R.color.bp_color_r1));
        }
        canvas.drawPath(path, mPaint);
    }

    public void setCurrentHeartData(int heartValue) {
        // Dropping the oldest reading before appending keeps the window at 300 entries.
        dataList.remove(0);
        dataList.add(heartValue);

        // Fresh lists are filled first and only then assigned, so the draw thread never iterates a
        // list that is still being built.
        ArrayList<LinkedHashMap<Integer, Integer>> normalDatas = new ArrayList<>();
        ArrayList<LinkedHashMap<Integer, Integer>> pauseDatas = new ArrayList<>();
        handleData(dataList, normalDatas, pauseDatas);
        heartNormalDatas = normalDatas;
        heartPauseDatas = pauseDatas;

    }

    /**
     * Walks the readings once while tracking the previous value. For 0,70,72,0,0,75, index 1 opens
     * the run {1:70} and index 2 extends it. Index 3 stores that run in normalDatas and opens
     * {2:72}. Index 5 adds 75, giving the gap segment {2:72, 5:75} in pauseDatas, and opens
     * {5:75}.
     */
    private void handleData(List<Integer> heartValuesArray, ArrayList<LinkedHashMap<Integer, Integer>> normalDatas, ArrayList<LinkedHashMap<Integer, Integer>> pauseDatas) {
        int preValue = 0;

        LinkedHashMap<Integer, Integer> datas = new LinkedHashMap<Integer, Integer>();

        int length = heartValuesArray.size();
        for (int i = 0; i < length; i++) {
            int value = heartValuesArray.get(i);

            if (i == 0) {
                if (value > 0) {
                    datas.put(i, value);
                }
            } else if (value == 0) {

                // On the first zero after a reading, the open run is stored. A new map holding
                // only the last reading before the gap is kept to become the start of the gap
                // segment.
                if (preValue != 0) {
                    if (!datas.isEmpty()) {
                        normalDatas.add(datas);
                    }

                    datas = new LinkedHashMap<Integer, Integer>();


                    datas.put(i - 1, preValue);
                }
            } else if (preValue == 0) {
                // A gap segment is made only when a pre-gap point is held. After leading zeros the
                // map is empty, so no segment is made.
                if (!datas.isEmpty()) {
                    datas.put(i, value);
                    pauseDatas.add(datas);
                }

                datas = new LinkedHashMap<Integer, Integer>();

                datas.put(i, value);
            } else {

                if (value == preValue) {
                    datas.put(i, value);
                } else {
                    datas.put(i, value);
                }

                // A run still open at the last index is stored here. A run that ends in a zero was
                // already stored when that zero was seen, and a single point opened at the last
                // index is not stored.
                if (i == length - 1) {
                    normalDatas.add(datas);
                }
            }
            preValue = value;
        }
    }

    public void setHeartArea(int[] array) {
        // The array must hold at least six values, since drawing reads indices 0 to 5. The draw
        // thread uses it on its next frame.
        mYLeft = array;
        invalidate();
    }

    private void initBackgroundPaint() {
        rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#0DFFFFFF"));
        linePaint.setStrokeWidth(dip2px(mContext, 0.5f));

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dip2px(mContext, 11));
        textPaint.setStrokeWidth(dip2px(mContext, 1));
        textPaint.setAntiAlias(true);

        textRightPaint = new Paint();
        textRightPaint.setStyle(Paint.Style.FILL);
        textRightPaint.setColor(Color.parseColor("#BEBEBE"));
        textRightPaint.setTextSize(dip2px(mContext, 11));
        textRightPaint.setStrokeWidth(dip2px(mContext, 1));
        textRightPaint.setAntiAlias(true);
    }

    private void drawRectBackground(Canvas canvas) {
        int textPadding = dip2px(mContext, 2);

        String text = "000";

        Rect textBoundsLift = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBoundsLift);
        int ysizeLift = textBoundsLift.height();

        // Measuring a three-character sample reserves room for labels of up to three digits.
        // baseHeight is the text height plus padding, and marginWidth is the text width plus
        // padding.
        baseHeight = textPadding + ysizeLift;
        marginWidth = (int) (textPaint.measureText(text) + textPadding);

        float rectHeight = mHeight - baseHeight;
        // Band height truncated to whole pixels; each block is drawn square with this side.
        preRectHeight = (int) (rectHeight / mZone);

        canvas.drawLine(marginWidth + preRectHeight + 6, baseHeight, mWidth - marginWidth, baseHeight, linePaint);
        // baseHeight + preRectHeight * 6 is the bottom of the last band, where the right-hand zero
        // label sits.
        canvas.drawText("0", mWidth - marginWidth + textPadding, baseHeight + preRectHeight * 7 - preRectHeight, textRightPaint);

        LinearGradient backGradient = null;
        for (int i = 0; i < mZone; ++i) {


            switch (i) {
                case 0:
                    rectPaint.setColor(getResources().getColor(R.color.heart_color5));
                    // Each block gets a horizontal gradient from a brighter to a darker shade of
                    // its zone color, running from heart_color5 at the top to bp_color_r9 at the
                    // bottom.
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0, new int[]{getBrighterColor(getResources().getColor(R.color.heart_color5)), getDarkerColor(getResources().getColor(R.color.heart_color5))}, null, Shader.TileMode.CLAMP);
                    break;
                case 1:
                    rectPaint.setColor(getResources().getColor(R.color.heart_color4));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0, new int[]{getBrighterColor(getResources().getColor(R.color.heart_color4)), getDarkerColor(getResources().getColor(R.color.heart_color4))}, null, Shader.TileMode.CLAMP);
                    break;
                case 2:
                    rectPaint.setColor(getResources().getColor(R.color.heart_color3));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0, new int[]{getBrighterColor(getResources().getColor(R.color.heart_color3)), getDarkerColor(getResources().getColor(R.color.heart_color3))}, null, Shader.TileMode.CLAMP);
                    break;
                case 3:
                    rectPaint.setColor(getResources().getColor(R.color.heart_color2));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0, new int[]{getBrighterColor(getResources().getColor(R.color.heart_color2)), getDarkerColor(getResources().getColor(R.color.heart_color2))}, null, Shader.TileMode.CLAMP);
                    break;
                case 4:
                    rectPaint.setColor(getResources().getColor(R.color.heart_color1));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0, new int[]{getBrighterColor(getResources().getColor(R.color.heart_color1)), getDarkerColor(getResources().getColor(R.color.heart_color1))}, null, Shader.TileMode.CLAMP);
                    break;
                case 5:
                    rectPaint.setColor(getResources().getColor(R.color.bp_color_r9));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0, new int[]{getBrighterColor(getResources().getColor(R.color.bp_color_r9)), getDarkerColor(getResources().getColor(R.color.bp_color_r9))}, null, Shader.TileMode.CLAMP);
                    break;
            }


            int currentLine = baseHeight + preRectHeight * i;
            int nextLine = baseHeight + (i + 1) * preRectHeight;
            if (backGradient != null) {
                rectPaint.setShader(backGradient);
            }
            canvas.drawRect(marginWidth, currentLine, marginWidth + preRectHeight, nextLine, rectPaint);
            canvas.drawLine(marginWidth + preRectHeight + 6, nextLine, mWidth - marginWidth, nextLine, linePaint);

            // mYLeft[i] is centered inside block i with its baseline 2 pixels above the band's top
            // line, and mYRight[i] is written right of the grid at that line.
            String textLeft = String.valueOf(mYLeft[i]);
            float sizeLeft = textPaint.measureText(textLeft);

            // The top label is grey like the right-hand labels; the rest are white.
            if (i == 0) {
                textPaint.setColor(Color.parseColor("#BEBEBE"));
            } else {
                textPaint.setColor(Color.parseColor("#FFFFFF"));
            }

            canvas.drawText(textLeft, marginWidth + (preRectHeight - sizeLeft) / 2, nextLine - preRectHeight - 2, textPaint);

            String textRight = String.valueOf(mYRight[i]);
            canvas.drawText(textRight, mWidth - marginWidth + textPadding, nextLine - preRectHeight, textRightPaint);
        }
    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 3, 0.5 dp gives 2
        // px and 2 dp gives 6 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Raises saturation by 0.2 and lowers brightness by 0.1.
        hsv[1] = hsv[1] + 0.2f;
        hsv[2] = hsv[2] - 0.1f;
        return Color.HSVToColor(hsv);
    }

    public int getBrighterColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Lowers saturation by 0.2 and raises brightness by 0.2.
        hsv[1] = hsv[1] - 0.2f;
        hsv[2] = hsv[2] + 0.2f;
        return Color.HSVToColor(hsv);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The flag is set before the thread starts, so the thread's first loop check passes.
        this.mIsDrawing = true;
        mDrawThread = new Thread(this);
        mDrawThread.start();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // The running thread sees this only after finishing its current frame and sleep.
        this.mIsDrawing = false;
        mDrawThread = null;
    }

    @Override
    public void run() {
        while (this.mIsDrawing && Thread.currentThread() == mDrawThread) {

            long start = System.currentTimeMillis();
            // lockCanvas can return null when the surface is not ready. That frame is then
            // skipped, but the pacing sleep still runs.
            Canvas mCanvas = mSurfaceHolder.lockCanvas();
            synchronized (mSurfaceHolder) {
                if (mCanvas != null) {
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    if (mYLeft.length <= 0) {
                        return;
                    }

                    // The background must be drawn first on each frame, because it computes
                    // marginWidth, baseHeight and preRectHeight, which drawLine uses.
                    drawRectBackground(mCanvas);

                    // Both lists use mYLeft[0] as the top of the scale and mYLeft[5] as the middle
                    // value.
                    drawLine(mCanvas, heartNormalDatas, false, mYLeft[0], mYLeft[5], true);
                    drawLine(mCanvas, heartPauseDatas, true, mYLeft[0], mYLeft[5], true);
                }
            }
            if (mCanvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
            }

            long end = System.currentTimeMillis();
            int dTime = 1000;
            // Sleeps for the rest of a one-second frame: a 40 ms frame sleeps 960 ms, and after a
            // frame longer than a second the next frame starts at once.
            if (end - start < dTime) {
                SystemClock.sleep(dTime - (end - start));
            }
        }

    }
}
