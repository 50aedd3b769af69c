package cc.coach.bodyplus.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The heart-rate chart under the name its report screens use; the drawing is
 * {@link cc.coach.bodyplus.widget.chart.HeartChartView}. Layouts name this class, so both
 * names' casts succeed.
 */
public class HeartChartView extends cc.coach.bodyplus.widget.chart.HeartChartView {

    public HeartChartView(Context context) {
        super(context);
    }

    public HeartChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
