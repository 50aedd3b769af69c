package cc.coach.bodyplus.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cc.coach.bodyplus.R;

/**
 * Horizontal bar that fills the given share (0..1) of its width from the left, over a light
 * track, with round ends. Colours come from the HorizontalBar attributes (barColor,
 * barTrackColor) or setBarColor.
 */
public class HorizontalBar extends View {

    private float progress;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public HorizontalBar(Context context) {
        this(context, null);
    }

    public HorizontalBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int barColor = Color.parseColor("#FF5A5A");
        int trackColor = Color.parseColor("#F0F0F0");
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalBar);
            barColor = ta.getColor(R.styleable.HorizontalBar_barColor, barColor);
            trackColor = ta.getColor(R.styleable.HorizontalBar_barTrackColor, trackColor);
            ta.recycle();
        }
        barPaint.setColor(barColor);
        trackPaint.setColor(trackColor);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Share of the width to fill; values outside 0..1 (or NaN) are clamped.
     */
    public void setProgress(float progress) {
        if (Float.isNaN(progress) || progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float r = height / 2;
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        if (progress > 0) {
            // At least a round dot is shown for any non-zero share.
            rect.set(left, top, left + Math.max(width * progress, height), top + height);
            canvas.drawRoundRect(rect, r, r, barPaint);
        }
    }
}
