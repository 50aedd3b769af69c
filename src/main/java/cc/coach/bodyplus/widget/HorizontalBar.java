package cc.coach.bodyplus.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The share bar under the name its report screens use; the drawing is
 * {@link cc.coach.bodyplus.widget.chart.HorizontalBar}. Layouts name this class, so both
 * names' casts succeed.
 */
public class HorizontalBar extends cc.coach.bodyplus.widget.chart.HorizontalBar {

    public HorizontalBar(Context context) {
        super(context);
    }

    public HorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
