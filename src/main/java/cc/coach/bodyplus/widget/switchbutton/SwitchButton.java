/*
 * Two-state toggle view that draws a rounded track with a round thumb at the left when off and at
 * the right when on. A click runs toggle, which goes through setChecked, and only a real change of
 * state redraws and notifies the listener.
 */
package cc.coach.bodyplus.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * iOS-style switch drawn in code: a rounded track that turns blue when on and a white round
 * thumb at the matching end. A click toggles it and tells the listener.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixels per dp, used to turn the 50x30 dp default size and the 2 dp thumb inset into pixels.
     */
    private final float density;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setClickable(true);
        // Toggling from the click listener means performClick, as well as a touch, flips the
        // switch.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early keeps the listener from firing for a value the switch already has.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // The listener fires for changes made in code too, not only for clicks.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 50x30 dp default plus padding unless the parent's spec forces an
        // exact or smaller size; at density 2 with no padding the wish is 100x60 px.
        int w = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A view squeezed to or below its padding draws nothing.
        if (width <= 0 || height <= 0) {
            return;
        }
        // A corner radius of half the height makes the track ends semicircles, and the thumb
        // center sits one radius in from the end that matches the state.
        float r = height / 2;
        rect.set(left, top, left + width, top + height);
        paint.setColor(checked ? Color.parseColor("#2DC4F5") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, r, r, paint);
        float inset = 2 * density;
        float cx = checked ? left + width - r : left + r;
        paint.setColor(Color.WHITE);
        // The thumb is 2 dp smaller than the track radius so a ring of track color shows around
        // it; a 60px-high track at density 2 gives r 30 and a 26px thumb.
        canvas.drawCircle(cx, top + r, r - inset, paint);
    }
}
