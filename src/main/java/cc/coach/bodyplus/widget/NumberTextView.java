/*
 * Parses the text as an int and counts up to it with a ValueAnimator, writing each animated value
 * as text. A new call cancels the running count, and detaching ends it.
 */
package cc.coach.bodyplus.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts up to the number it is given: setNumberString("356") shows 0, 1, ...
 * up to 356 over a short animation. Text that is not a whole number is shown as is.
 */
public class NumberTextView extends TextView {

    private static final long DURATION = 1000;
    private ValueAnimator animator;

    public NumberTextView(Context context) {
        super(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumberString(String number) {
        // Cancelled first, so an older count cannot overwrite the new text.
        if (animator != null) {
            animator.cancel();
        }
        int target;
        try {
            target = Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            setText(number);
            return;
        }
        // A negative target counts down from 0 instead.
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        // Shows 0 at once, before the first animation frame.
        setText("0");
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // end() jumps to the final value, so the target is left displayed rather than a midway
            // number.
            animator.end();
        }
    }
}
