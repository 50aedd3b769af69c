/*
 * Draws a grid of thin lines over the view's measured area, spaced 20dp apart and anchored on the
 * view's two center lines so the pattern stays symmetric. onMeasure records the size and converts
 * the spacing to pixels, and onDraw then walks outward from the center in each direction.
 */
package cc.coach.bodyplus.widget.assess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AssessMaskView extends View {

    private Context mContext;
    private Paint rectPaint;

    private float mWidth;
    private float mHeight;
    private float lineHeight;

    public AssessMaskView(Context context) {
        super(context);
        this.mContext = context;
        initPaint();
    }

    public AssessMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the measure specs, so the grid covers whatever size the parent
        // offered, whatever the spec mode.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        lineHeight = dipToPx(mContext, 20);
    }

    // 绘制网格
    @Override
    public void onDraw(Canvas canvas) {
        drawRect(canvas);
    }

    private void initPaint() {
        rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.parseColor("#E2D3B6"));
        rectPaint.setStrokeWidth(1);
    }

    private void drawRect(Canvas canvas) {

        float startY = mHeight / 2;
        float startX = mWidth / 2;
        canvas.drawLine(0, startY, mWidth, startY, rectPaint);

        startY = startY - lineHeight;
        // With height 300px and density 2, lineHeight is 40 and the center is 150: this loop draws
        // 110, 70 and 30, and the loop below draws 190, 230 and 270, stopping at 310. A line
        // exactly at 0 is skipped here, while one exactly at the bottom edge is drawn below.
        while (startY > 0) {
            canvas.drawLine(0, startY, mWidth, startY, rectPaint);
            startY = startY - lineHeight;
        }
        startY = mHeight / 2 + lineHeight;
        while (startY <= mHeight) {
            canvas.drawLine(0, startY, mWidth, startY, rectPaint);
            startY = startY + lineHeight;
        }

        canvas.drawLine(startX, 0, startX, mHeight, rectPaint);

        startX = startX - lineHeight;
        while (startX > 0) {
            canvas.drawLine(startX, 0, startX, mHeight, rectPaint);
            startX = startX - lineHeight;
        }
        startX = mWidth / 2 + lineHeight;
        while (startX <= mWidth) {
            canvas.drawLine(startX, 0, startX, mHeight, rectPaint);
            startX = startX + lineHeight;
        }
    }


    private float dipToPx(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return dipValue * density;
    }

}
