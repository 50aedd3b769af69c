/*
 * Draws a circular progress ring. The constructor sets up two stroke paints, one for a faint full
 * ring and one for the progress arc. setMax and setProgress keep progress within 0..max under the
 * object's lock and ask for a redraw with postInvalidate. onDraw then reads both values under the
 * same lock to turn them into a sweep angle.
 */
package cc.coach.bodyplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上按 progress / max 画出一段彩色圆弧，从 12 点方向顺时针走。
 * 百分比文字由调用方另放 TextView 显示。
 */
public class CBProgressBar extends View {

    /**
     * Guarded by this. It stays above 0 because setMax ignores non-positive values.
     */
    private int max = 100;
    private int progress = 0;
    private float strokeWidth;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final RectF oval = new RectF();

    public CBProgressBar(Context context) {
        this(context, null);
    }

    public CBProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CBProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4dp in pixels; on a density of 2 this is 8px, used by both rings.
        strokeWidth = 4 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(Color.parseColor("#55FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#2DC4F5"));
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * A max of 0 or less is ignored, so the ratio never divides by zero.
     */
    public synchronized void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Lowering max pulls progress down with it, so the sweep never exceeds 360 degrees.
            if (progress > max) {
                progress = max;
            }
            postInvalidate();
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Clamped to 0..max. Safe to call from a worker thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is a square of the smaller inner side. A 200x100 view without padding gives
        // size 100, so left = (200 - 100) / 2 = 50 centres it horizontally.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // A stroke is drawn centred on the oval's edge, so the oval is inset by half the stroke to
        // keep the ring inside the square.
        float half = strokeWidth / 2;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        float sweep;
        // The lock keeps progress and max from one consistent setter call, even while a worker
        // thread is updating them.
        synchronized (this) {
            sweep = 360f * progress / max;
        }
        // Starts at -90 degrees, which is 12 o'clock. Progress 25 of 100 gives a sweep of 90,
        // ending at 3 o'clock.
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
    }
}
