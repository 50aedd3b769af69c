/*
 * Draws heart rate, and breathing when showBreath is set, as line charts over one shared time
 * axis. setData copies the series and limits into the view and asks for a redraw. onDraw then lays
 * out a plot area inside the padding, picks the axis top with topValue, and draws grid lines with
 * value labels and minute labels along the bottom. Last, it draws each series through drawLine,
 * which reuses one Path.
 */
package cc.coach.bodyplus.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率/呼吸折线图：纵轴从 0 到最大值向上取整到 20 的倍数，横轴为时间（每个点间隔 interval 秒），
 * 心率为红线，呼吸为蓝线。没有数据时显示“暂无数据”。
 */
public class HeartChartView extends View {

    /**
     * Number of equal value bands, so the grid has Y_STEPS + 1 lines running from 0 up to the axis
     * top.
     */
    private static final int Y_STEPS = 4;

    private final List<Integer> heartList = new ArrayList<>();
    private final List<Integer> breathList = new ArrayList<>();
    /**
     * The given maximums only raise the axis top; a larger reading in the data still wins.
     */
    private int maxHeart;
    private int maxBreath;
    /**
     * Seconds between neighbouring points; setData keeps it at 1 or more, so a zero or negative
     * input cannot turn every time label into 0'.
     */
    private int interval = 1;
    private boolean showBreath;

    private final Paint heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint breathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by both series; drawLine resets it before each use.
     */
    private final Path path = new Path();
    private final float density;

    public HeartChartView(Context context) {
        this(context, null);
    }

    public HeartChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        heartPaint.setStyle(Paint.Style.STROKE);
        heartPaint.setStrokeWidth(1.5f * density);
        heartPaint.setColor(Color.parseColor("#FF5A5A"));
        breathPaint.setStyle(Paint.Style.STROKE);
        breathPaint.setStrokeWidth(1.5f * density);
        breathPaint.setColor(Color.parseColor("#2DC4F5"));
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.parseColor("#E5E5E5"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(10 * density);
    }

    /**
     * heartList 心率数据, maxHeart 最大心率, breathList 呼吸数据, maxBreath 最大呼吸值,
     * interval 每个点的秒数, showBreath 是否画呼吸曲线。列表内容被复制，之后对原列表的修改不影响图。
     */
    public void setData(List<Integer> heartList, int maxHeart, List<Integer> breathList, int maxBreath,
                        int interval, boolean showBreath) {
        this.heartList.clear();
        if (heartList != null) {
            this.heartList.addAll(heartList);
        }
        this.breathList.clear();
        if (breathList != null) {
            this.breathList.addAll(breathList);
        }
        this.maxHeart = maxHeart;
        this.maxBreath = maxBreath;
        this.interval = interval > 0 ? interval : 1;
        this.showBreath = showBreath;
        invalidate();
    }

    private int topValue() {
        // Example: readings peaking at 137 give (137 + 19) / 20 * 20 = 140. With nothing above 0
        // the top is still 20, which also keeps the divisor in drawLine above zero.
        int top = Math.max(maxHeart, showBreath ? maxBreath : 0);
        for (Integer v : heartList) {
            if (v != null && v > top) top = v;
        }
        if (showBreath) {
            for (Integer v : breathList) {
                if (v != null && v > top) top = v;
            }
        }
        // 向上取整到 20 的倍数
        return Math.max(20, ((top + 19) / 20) * 20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dp margins leave room for value labels on the left and time labels under the plot.
        float left = getPaddingLeft() + 28 * density;
        float right = getWidth() - getPaddingRight() - 8 * density;
        float top = getPaddingTop() + 8 * density;
        float bottom = getHeight() - getPaddingBottom() - 16 * density;
        // Nothing is drawn before layout or when the padding leaves no plot area.
        if (right <= left || bottom <= top) {
            return;
        }
        // Breathing data alone counts only when it is shown.
        if (heartList.isEmpty() && (!showBreath || breathList.isEmpty())) {
            String empty = "暂无数据";
            canvas.drawText(empty, (getWidth() - textPaint.measureText(empty)) / 2, getHeight() / 2f, textPaint);
            return;
        }
        int topValue = topValue();
        // 横向网格线和纵轴刻度
        for (int i = 0; i <= Y_STEPS; i++) {
            float y = bottom - (bottom - top) * i / Y_STEPS;
            canvas.drawLine(left, y, right, y, gridPaint);
            // Integer division: with an axis top of 140 the labels read 0, 35, 70, 105, 140,
            // bottom line first.
            String label = String.valueOf(topValue * i / Y_STEPS);
            // Labels end 4dp left of the plot, and a third of the text size lowers the baseline so
            // each label sits about centred on its line.
            canvas.drawText(label, left - textPaint.measureText(label) - 4 * density,
                    y + textPaint.getTextSize() / 3, textPaint);
        }
        // Both series share one x scale set by the longer shown series, so a shorter one stops
        // before the right edge.
        int count = Math.max(heartList.size(), showBreath ? breathList.size() : 0);
        // 横轴时间刻度（分钟）
        float totalSeconds = (float) (count - 1) * interval;
        // Five labels at quarters of the total time, in rounded minutes, and none when there is
        // one point or none. Example: 601 points at 1 s give 600 s, and the labels read 0', 3',
        // 5', 8', 10', because 2.5 and 7.5 round up.
        for (int i = 0; i <= 4 && count > 1; i++) {
            float x = left + (right - left) * i / 4;
            String label = Math.round(totalSeconds * i / 4 / 60) + "'";
            float w = textPaint.measureText(label);
            // Each label is centred on its tick but kept inside the plot width.
            canvas.drawText(label, Math.min(Math.max(x - w / 2, left), right - w), bottom + 13 * density, textPaint);
        }
        // Breathing is drawn first so the heart line is painted over it.
        if (showBreath) {
            drawLine(canvas, breathList, count, topValue, left, right, top, bottom, breathPaint);
        }
        drawLine(canvas, heartList, count, topValue, left, right, top, bottom, heartPaint);
    }

    private void drawLine(Canvas canvas, List<Integer> values, int count, int topValue,
                          float left, float right, float top, float bottom, Paint paint) {
        if (values.isEmpty()) {
            return;
        }
        path.reset();
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        for (int i = 0; i < values.size(); i++) {
            Integer v = values.get(i);
            // Null and negative readings are drawn at 0.
            float value = v == null ? 0 : Math.max(0, v);
            float x = left + step * i;
            float y = bottom - (bottom - top) * value / topValue;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // A path holding only a moveTo draws nothing, so a lone point becomes a flat line at its
        // value out to the right edge.
        if (values.size() == 1) {
            path.lineTo(right, bottom - (bottom - top) * Math.max(0, values.get(0) == null ? 0 : values.get(0)) / topValue);
        }
        canvas.drawPath(path, paint);
    }
}
