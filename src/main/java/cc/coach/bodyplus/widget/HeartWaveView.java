/*
 * Draws a scrolling heart-rate trace over a column of six coloured zone bands. Each
 * setCurrentHeartData call shifts a fixed window of 300 samples by one. It then splits the window
 * into runs of non-zero samples and two-point bridges across zero gaps, and invalidates. onDraw
 * first paints the background, which also computes the margins and band height the trace layout
 * reads. It then strokes the runs and the bridges as curved paths. setHeartArea swaps the
 * left-hand zone labels, and those values also set the vertical scale of the trace.
 */
package cc.coach.bodyplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cc.coach.bodyplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HeartWaveView extends View {
    /**
     * Each map is one segment, keyed by window index with the sample as value and kept in
     * insertion order, which is left to right. Normal segments are runs of non-zero samples. Pause
     * segments hold two points that bridge a gap of zeros. Both lists are replaced, not cleared,
     * on each new sample.
     */
    private ArrayList<LinkedHashMap<Integer, Integer>> heartNormalDatas = new ArrayList<>();
    private ArrayList<LinkedHashMap<Integer, Integer>> heartPauseDatas = new ArrayList<>();

    /**
     * Spec sizes from onMeasure, used as the drawing area.
     */
    private float mWidth;
    private float mHeight;
    private int dataLength = 300;
    private Context mContext;
    /**
     * baseHeight, marginWidth and preRectHeight are computed in drawRectBackground on every draw
     * and read by drawLine, so the background has to be drawn first.
     */
    private int baseHeight;
    private int marginWidth;
    private int preRectHeight;
    /**
     * Zone labels from top to bottom; entries 0 to 5 are read. Entry 0 is also the value at the
     * top of the plot, and entry 5 the value at the top of the lowest band.
     */
    private int[] mYLeft = {100, 90, 80, 70, 60, 50, 0};
    /**
     * Right-hand labels; setHeartArea leaves this array as it is.
     */
    private int[] mYRight = {100, 90, 80, 70, 60, 50, 0};
    /**
     * Number of equal bands the plot height is split into.
     */
    private int mZone = 6;

    /**
     * Sliding window of the last 300 samples. It starts as all zeros, and new samples enter at the
     * last index, so the trace grows in from the right.
     */
    private ArrayList<Integer> dataList = new ArrayList<>(Collections.nCopies(dataLength, 0));

    public HeartWaveView(Context context) {
        super(context);
        mContext = context;
    }

    public HeartWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are kept whatever the measure mode, so drawing uses the size the parent
        // offered.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The background goes first because it sets the margin and band metrics that drawLine lays
        // points out with. mYLeft[0] maps to the top of the plot and mYLeft[5] to the top of the
        // lowest band.
        if(mYLeft.length > 0) {
            drawRectBackground(canvas);
            drawLine(canvas, heartNormalDatas, false, mYLeft[0], mYLeft[5], true);
            drawLine(canvas, heartPauseDatas, true, mYLeft[0], mYLeft[5], true);
        }
    }

    /**
     * Builds one Path from every segment in arrayDatas and strokes it once. Points are placed by
     * window index across the width between the margins. Vertically, a split scale puts 0 to
     * middleValue in the lowest band and middleValue to maxValue in the five bands above.
     */
    private void drawLine(Canvas canvas, ArrayList<LinkedHashMap<Integer, Integer>> arrayDatas,
                           boolean isPause, int maxValue, int middleValue, boolean isBezier) {
        float startX = 0;  //上次点X
        float startY = 0;  // 上次点Y

        Path path = new Path();
        // Horizontal step per window index; with a 1000 px width and a 40 px margin, (1000 - 80) /
        // 300 is about 3.07 px.
        float xOffset = (mWidth - marginWidth * 2) / dataLength;
        for (LinkedHashMap<Integer, Integer> lineDatas : arrayDatas) {
            // Segments with a single point draw nothing and are skipped.
            if (lineDatas.size() >= 2) {
                int index = 0;
                // isboolean records whether the path has a start point for this segment yet.
                boolean isboolean = false;
                Iterator iter = lineDatas.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    int xValue = ((Integer) entry.getKey()).intValue();
                    float yValue = ((Integer) entry.getValue()).intValue();

                    // Index 0 lands at marginWidth and index 299 just short of mWidth -
                    // marginWidth.
                    float stopX = xValue * xOffset + marginWidth;
                    float stopY;
                    // With the default scale (max 100, middle 50) and a 40 px band, a value of 25
                    // lands at mHeight - 20, half way up the bottom band. A value of 75 lands at
                    // mHeight - 40 - 100, half way through the upper five bands.
                    if (yValue <= middleValue) {
                        stopY = mHeight - preRectHeight * (yValue / middleValue);
                    } else {
                        stopY = mHeight - preRectHeight - (preRectHeight * 5 * ((yValue - middleValue) / (maxValue - middleValue)));
                    }
                    // 1、第一个点，记录起始坐标 跳至下一循环
                    // 2、第二个点，开始划线，同时保存第二点坐标
                    // 3、中间点，从第二点开始，贝兹拟合 第2点至第三点至第四点，直到最后一个点，其中从第二点开始，第一个拟合点是第二点与第三点的中点，最后一个是倒数第二点
                    if (index >= 1) {
                        if (index == 1) {
                            // A point whose predecessor lies left of marginWidth + preRectHeight +
                            // 6, where the grid lines begin beside the zone swatches, is only
                            // recorded. This keeps the trace off the coloured column.
                            if (startX < marginWidth + preRectHeight + 6) {
                                index = index + 1;
                                startX = stopX;
                                startY = stopY;
                                continue;
                            }
                            path.moveTo(startX, startY);
                            isboolean = true;
                        }

                        // Each step curves from the pen position to the midpoint of the previous
                        // and current samples, with the previous sample as the control point. The
                        // line therefore runs through midpoints and bends at each sample.
                        if (isBezier) {
                            if (startX < marginWidth + preRectHeight + 6) {
                                index = index + 1;
                                startX = stopX;
                                startY = stopY;
                                continue;
                            }

                            if (isboolean) {
                                path.quadTo(startX, startY, (startX + stopX) / 2, (startY + stopY) / 2);
                            } else {
                                path.moveTo(startX, startY); // 定义曲线/直线起始位置
                                index = index + 1;
                                startX = stopX;
                                startY = stopY;
                                isboolean = true;
                                continue;
                            }
                        } else {
                            if (startX < marginWidth + preRectHeight + 6) {
                                index = index + 1;
                                startX = stopX;
                                startY = stopY;
                                continue;
                            }

                            // Straight-line mode draws to each sample; onDraw passes isBezier as
                            // true for both segment kinds.
                            path.lineTo(stopX, stopY);
                        }
                    }
                    index = index + 1;
                    startX = stopX;
                    startY = stopY;
                }
            }
        }

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE); //绘制空心圆或 空心矩形
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.bp_color_r1));
        // Pause bridges are stroked in a colour with zero alpha, so their path does not show.
        if (isPause) {
            paint.setColor(Color.parseColor("#00000000"));
        }
        paint.setStrokeWidth(dip2px(mContext, 2));

        canvas.drawPath(path, paint);
    }

    /**
     * Drops the oldest sample and stores value at index 299; 0 means no reading. The segments are
     * then rebuilt from the whole window and a redraw is requested.
     */
    public void setCurrentHeartData(int value) {
        dataList.remove(0);
        dataList.add(value);

        heartNormalDatas = new ArrayList<>();
        heartPauseDatas = new ArrayList<>();
        handleData(dataList, heartNormalDatas, heartPauseDatas);

        invalidate();
    }

    /**
     * Example: samples [0, 70, 72, 0, 0, 75, 76] give the normal segments {1:70, 2:72} and {5:75,
     * 6:76}, plus the pause segment {2:72, 5:75} joining the two runs across the zeros.
     */
    private void handleData(List<Integer> heartValuesArray,
                            ArrayList<LinkedHashMap<Integer, Integer>> normalDatas, ArrayList<LinkedHashMap<Integer, Integer>> pauseDatas) {
        int lastValue = 0;
        LinkedHashMap<Integer, Integer> datas = new LinkedHashMap<>();
        int length = heartValuesArray.size();
        for (int i = 0; i < length; i++) {
            int value = heartValuesArray.get(i).intValue();

            // At index 0 only a positive value opens a run, since no earlier sample exists.
            if (i == 0) { // 第一个值，如果有值加入
                if (value > 0) {
                    datas.put(i, value);
                }
            } else {
                if (value == 0) { // 当前值为空
                    // A run has just ended, so it is stored. A new map is seeded with the run's
                    // last point to begin a possible pause bridge.
                    if (lastValue != 0) { // 上次有值正常结束
                        if (!datas.isEmpty()) {
                            normalDatas.add(datas);
                        }
                        datas = new LinkedHashMap<>();
                        datas.put(i - 1, lastValue);
                    }
                } else { // 当前值有数据
                    if (lastValue == 0) {// 上次没有数据
                        // datas holds the last point before the gap, so adding this point
                        // completes a two-point bridge. It is empty when no run came before, as
                        // with leading zeros, and then no bridge is made.
                        if (!datas.isEmpty()) {
                            datas.put(i, value);
                            pauseDatas.add(datas);
                        }
                        datas = new LinkedHashMap<>();
                        datas.put(i, value);
                    } else { // 上次与当前都有数据
                        // Both branches add the point, so equal and changed values extend the run
                        // alike.
                        if (value == lastValue) {
                            datas.put(i, value);
                        } else {  // 两点值不一样，加入数据为当前点
                            datas.put(i, value);
                        }

                        // A run still open at the last index is stored here, since no later zero
                        // closes it. A run that begins at the last index goes through the branch
                        // above and is not stored.
                        if (i == length - 1) {
                            normalDatas.add(datas);
                        }
                    }
                }
            }

            lastValue = value;
        }
    }

    /**
     * Replaces the left labels and the vertical scale. The array needs at least six entries,
     * because index 5 is read on every draw. The reference is kept, so later changes made by the
     * caller show on the next draw.
     */
    public void setHeartArea(int[] array) {
        this.mYLeft = array;
        invalidate();
    }

    /**
     * Paints the zone swatch column, the horizontal grid lines and both label columns, and stores
     * the layout metrics that drawLine reuses.
     */
    private void drawRectBackground(Canvas canvas) {
        Paint rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.FILL);

        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#0DFFFFFF"));
        linePaint.setStrokeWidth(dip2px(mContext, 0.5f));

        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dip2px(mContext, 11));
        textPaint.setStrokeWidth(dip2px(mContext, 1f));
        textPaint.setAntiAlias(true);

        Paint textRightPaint = new Paint();
        textRightPaint.setStyle(Paint.Style.FILL);
        textRightPaint.setColor(Color.parseColor("#BEBEBE"));
        textRightPaint.setTextSize(dip2px(mContext, 11));
        textRightPaint.setStrokeWidth(dip2px(mContext, 1f));
        textRightPaint.setAntiAlias(true);

        // 获取文本字体的size，textSize
        int textPadding = dip2px(mContext, 2);
        // The width of three digits sizes the label margin on each side, and the text height sets
        // the top offset, so labels of up to three digits fit.
        String text = "000";
        Rect textBoundsLift = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBoundsLift);
        int ysizeLift = textBoundsLift.height();
        baseHeight = textPadding + ysizeLift;
        marginWidth = (int) (textPaint.measureText(text) + textPadding);
        float rectHeight = mHeight - baseHeight;
        // Example: mHeight 300 and baseHeight 30 give 270 / 6 = 45 px per band.
        preRectHeight = (int) (rectHeight / mZone);
        // Grid lines start 6 px right of the swatch column and end at the right margin.
        canvas.drawLine(marginWidth + preRectHeight + 6, baseHeight, mWidth - marginWidth, baseHeight, linePaint);

        // The fixed right-hand 0 sits at the bottom edge of the lowest band, baseHeight plus six
        // bands.
        canvas.drawText("0", mWidth - marginWidth + textPadding, baseHeight + preRectHeight * 7 - preRectHeight, textRightPaint);
        for (int marks = 0; marks < mZone; marks++) {
            LinearGradient backGradient = null;
            // Band 0 is the top band. Colours run from heart_color5 down to heart_color1, then
            // bp_color_r9 for the lowest band, each shaded by a left-to-right gradient from a
            // brighter to a darker form of itself.
            switch (marks) {
                case 0:
                    rectPaint.setColor(getResources().getColor(R.color.heart_color5));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0,
                            new int[]{getBrighterColor(getResources().getColor(R.color.heart_color5)), getDarkerColor(getResources().getColor(R.color.heart_color5))},
                            null, Shader.TileMode.CLAMP);
                    break;
                case 1:
                    rectPaint.setColor(getResources().getColor(R.color.heart_color4));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0,
                            new int[]{getBrighterColor(getResources().getColor(R.color.heart_color4)), getDarkerColor(getResources().getColor(R.color.heart_color4))},
                            null, Shader.TileMode.CLAMP);
                    break;
                case 2:
                    rectPaint.setColor(getResources().getColor(R.color.heart_color3));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0,
                            new int[]{getBrighterColor(getResources().getColor(R.color.heart_color3)), getDarkerColor(getResources().getColor(R.color.heart_color3))},
                            null, Shader.TileMode.CLAMP);
                    break;
                case 3:
                    rectPaint.setColor(getResources().getColor(R.color.heart_color2));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0,
                            new int[]{getBrighterColor(getResources().getColor(R.color.heart_color2)), getDarkerColor(getResources().getColor(R.color.heart_color2))},
                            null, Shader.TileMode.CLAMP);
                    break;
                case 4:
                    rectPaint.setColor(getResources().getColor(R.color.heart_color1));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0,
                            new int[]{getBrighterColor(getResources().getColor(R.color.heart_color1)), getDarkerColor(getResources().getColor(R.color.heart_color1))},
                            null, Shader.TileMode.CLAMP);
                    break;
                case 5:
                    rectPaint.setColor(getResources().getColor(R.color.bp_color_r9));
                    backGradient = new LinearGradient(0, 0, marginWidth + preRectHeight, 0,
                            new int[]{getBrighterColor(getResources().getColor(R.color.bp_color_r9)), getDarkerColor(getResources().getColor(R.color.bp_color_r9))},
                            null, Shader.TileMode.CLAMP);
                    break;
            }

            int currentLine = baseHeight + preRectHeight * marks;
            int nextLine = baseHeight + preRectHeight * (marks + 1);
            if (backGradient != null) {
                rectPaint.setShader(backGradient);
            }
            // The swatch is square, as wide as a band is tall, starting at marginWidth.
            canvas.drawRect(marginWidth, currentLine, marginWidth + preRectHeight, nextLine, rectPaint);
            canvas.drawLine(marginWidth + preRectHeight + 6, nextLine, mWidth - marginWidth, nextLine, linePaint);

            // Labels sit just above each band's top line, so mYLeft[marks] marks the upper edge of
            // band marks. The top label is grey and the rest white, centred over the swatch.
            String textLeft = String.valueOf(mYLeft[marks]);
            float sizeLeft = textPaint.measureText(textLeft);
            if (marks == 0) {
                textPaint.setColor(Color.parseColor("#BEBEBE"));
            } else {
                textPaint.setColor(Color.WHITE);
            }
            canvas.drawText(textLeft, marginWidth + (preRectHeight - sizeLeft) / 2, nextLine - preRectHeight - 2, textPaint);
            String textRight = String.valueOf(mYRight[marks]);
            canvas.drawText(textRight, mWidth - marginWidth + textPadding, nextLine - preRectHeight, textRightPaint);
        }
    }

    /**
     * Rounds to the nearest pixel: 11 dp at density 1.5 is 16.5, and adding 0.5 truncates to 17.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding.
     */
    private int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Raises saturation by 0.2 and lowers value by 0.1 in HSV; this gives the dark end of each
     * swatch gradient.
     */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] + 0.2f;
        hsv[2] = hsv[2] - 0.1f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Lowers saturation by 0.2 and raises value by 0.2; this gives the light end of each swatch
     * gradient.
     */
    public int getBrighterColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] - 0.2f;
        hsv[2] = hsv[2] + 0.2f;
        return Color.HSVToColor(hsv);
    }
}
