/*
 * A ProgressBar whose size this class fixes instead of the layout: 30 pixels tall and three
 * quarters of App.PHONE_WIDTH wide unless setWidth changes it. Every measure pass reports that
 * stored size and ignores the parent's constraints.
 */
package cc.coach.bodyplus.widget.subject;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cc.coach.bodyplus.App;

public class BristlingProgressbars extends ProgressBar {

    private int viewWidth;

    public BristlingProgressbars(Context context) {
        super(context);
        // Division comes first, so the width is truncated: a PHONE_WIDTH of 1081 gives 270 * 3 =
        // 810.
        viewWidth = (App.PHONE_WIDTH / 4) * 3;
        initView(context);
    }

    public BristlingProgressbars(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewWidth = (App.PHONE_WIDTH / 4) * 3;
        initView(context);
    }

    public BristlingProgressbars(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewWidth = (App.PHONE_WIDTH / 4) * 3;
        initView(context);
    }

    @Override
    synchronized protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewWidth, 30);
    }

    private void initView(Context context) {

    }


    public void setWidth(int width) {
        // Kept for later measure passes, since onMeasure always reads this field.
        this.viewWidth = width;
        setMeasuredDimension(width, 30);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    synchronized protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
