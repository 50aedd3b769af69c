/*
 * A CardView that paints its own vertical gradient, from colorStart at the top to colorEnd at the
 * bottom, and switches to a flat colorEnd fill while pressed. Colors come from styled attributes
 * or from setColorStart. onTouchEvent flips the onTouch flag and invalidates, and onDraw then
 * picks the shader from that flag.
 */
package cc.coach.bodyplus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cc.coach.bodyplus.R;

public class CardGradientView extends CardView {
    LinearGradient backGradient;
    Paint paint;
    boolean onTouch = false;
    int colorTouch;
    int colorStart;
    int colorEnd;

    /**
     * This constructor skips obtainAttributes, so all three colors stay 0, which is fully
     * transparent, until setColorStart is called.
     */
    public CardGradientView(@NonNull Context context) {
        super(context);
    }

    public CardGradientView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public CardGradientView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        // Attributes are read from the SlidingTabLayout styleable by raw indexes 1, 0 and 2, and
        // the touch color falls back to the end color.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SlidingTabLayout);

        colorStart = ta.getColor(1, getResources().getColor(R.color.bp_user_info_bg_top));
        colorEnd = ta.getColor(0, getResources().getColor(R.color.bp_user_info_bg_bottom));
        colorTouch = ta.getColor(2, colorEnd);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // colorTouch is reset to colorEnd on every draw, so whatever the attribute supplied, the
        // pressed state draws solid colorEnd.
        colorTouch = colorEnd;
        paint = new Paint();
        if (onTouch) {
            backGradient = new LinearGradient(0, 0, 0, height, new int[]{colorTouch, colorTouch}, null, Shader.TileMode.CLAMP);
            paint.setShader(backGradient);
        } else {
            backGradient = new LinearGradient(0, 0, 0, height, new int[]{colorStart, colorEnd}, null, Shader.TileMode.CLAMP);
            paint.setShader(backGradient);
        }
        canvas.drawRect(0, 0, width, height, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                onTouch = true;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onTouch = false;
                invalidate();
                break;
        }
        // super still runs, so click handling works, but returning true consumes the whole gesture
        // even when the view is not clickable.
        super.onTouchEvent(event);
        return true;
    }

    public void setColorStart(int colorStart, int colorEnd) {
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
        postInvalidate();
    }
}
