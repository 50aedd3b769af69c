/*
 * Custom view that draws one calendar-day cell: a text label centred over a background chosen by
 * type. Type 0 draws a grey track ring with an accent progress arc, type 1 a filled accent circle,
 * and type 2 nothing. setTextProgress and setTextClick store the label and mode, then call
 * invalidate so that onDraw repaints through drawCells. Geometry comes from onSizeChanged. The
 * cell side is taken from the width alone, so the circles assume a square view. The text size can
 * come from the first attribute of the CalendarProgressView styleable.
 */
package cc.coach.bodyplus.widget.weekCalendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import cc.coach.bodyplus.R;

public class CalendarProgressView extends View {
    private Paint mTextPaint;
    private Paint mCirclePaint;//实心圆
    private Paint mHollowCirclePaint;//空心圆
    private Paint mProgressCirclePaint;//进度圆
    private int mViewWidth;
    private int mViewHight;
    /**
     * 单元格边长，等于视图宽度
     */
    private int mCellSpace;
    /**
     * Despite its name, this accent colour is shared by the mode-0 text, the filled circle and the
     * progress arc.
     */
    private final String color_red = "#3CB9FF";
    private final String color_gray = "#80FFFFFF";
    private final String color_black = "#FF1F1F1F";
    private final String color_white = "#C1C1C4";
    private final String color_onclick = "#FFFFFF";
    private RectF mRectF;
    /**
     * Fraction of a full turn, drawn clockwise from the top: 0.25 sweeps 90 degrees.
     */
    private float progress = 0;
    private String content = "";
    private float mTextSize = 36;
    private int type = 0;//0：进度圆环  1：选中实心   2：无圈
    private int touchSlop;

    public CalendarProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public CalendarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The one-argument constructor passes null attrs, so the default of 36 pixels is kept. The
        // TypedArray must be recycled once it has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarProgressView);
        mTextSize = typedArray.getDimension(0, mTextSize);
        typedArray.recycle();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor(color_red));
        mTextPaint.setTextSize(mTextSize);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(Color.parseColor(color_red));

        mHollowCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHollowCirclePaint.setAntiAlias(true);
        mHollowCirclePaint.setStyle(Paint.Style.STROKE);
        mHollowCirclePaint.setColor(Color.parseColor(color_gray));
        mHollowCirclePaint.setStrokeWidth(4);//设置空心线型为4

        mProgressCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressCirclePaint.setAntiAlias(true);
        mProgressCirclePaint.setStyle(Paint.Style.STROKE);
        mProgressCirclePaint.setColor(Color.parseColor(color_red));
        mProgressCirclePaint.setStrokeWidth(5);//设置空心线型为5
        mRectF = new RectF();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCells(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHight = h;
        // Only the width sets the cell size. A view taller than it is wide still gets circles
        // sized to its width.
        mCellSpace = mViewWidth;
    }

    /**
     * 按类型绘制圆环或实心圆，再居中绘制文字
     *
     * @param canvas
     */
    private void drawCells(Canvas canvas) {
        // The arc rectangle is inset by 10 percent on every side. For a width of 100 it spans 10
        // to 90, giving a ring of diameter 80.
        mRectF.left = (float) (mCellSpace * 0.1);
        mRectF.top = (float) (mCellSpace * 0.1);
        mRectF.right = (float) (mCellSpace * 0.9);
        mRectF.bottom = (float) (mCellSpace * 0.9);
        Rect rect = new Rect();
        // The glyph bounds are measured relative to the baseline. They are used below to centre
        // the text vertically.
        mTextPaint.getTextBounds(content, 0, content.length(), rect);
        switch (type) {
            case 0:
                mTextPaint.setColor(Color.parseColor(color_red));
                // The full grey track is drawn first so the progress arc, drawn afterwards, sits
                // on top of it. A start angle of -90 means the top of the circle.
                canvas.drawArc(mRectF, -90, 360, false, mHollowCirclePaint);
                canvas.drawArc(mRectF, -90, 360 * progress, false, mProgressCirclePaint);
                break;
            case 1:
                // The text colour is changed here; case 0 sets the accent colour again.
                mTextPaint.setColor(Color.parseColor(color_onclick));
                // Radius 0.45 of the width, centred at half the width. For a width of 100 this is
                // a circle of radius 45 at (50, 50).
                canvas.drawCircle((float) (mCellSpace * 0.5), (float) (mCellSpace * 0.5), mCellSpace * 0.45f, mCirclePaint);
                break;
            case 2:
                mTextPaint.setColor(Color.parseColor(color_white));
                break;
        }
        // The bounds' centerY is negative because glyphs sit above the baseline, so subtracting it
        // lowers the baseline. With a height of 100 and bounds from -30 to 0, the baseline lands
        // at 65.
        canvas.drawText(content, mViewWidth / 2f - (mTextPaint.measureText(content)) / 2, mViewHight / 2 - rect.centerY(), mTextPaint);
    }

    /**
     * @param progress 进度
     */
    public void setTextProgress(String content, float progress) {
        // Switches to ring mode with the given fraction and repaints.
        this.progress = progress;
        this.content = content;
        this.type = 0;
        invalidate();
    }

    public void setTextProgress(String content) {
        this.content = content;
        // Switches to plain text mode. The stored progress is kept but not drawn.
        this.type = 2;
        invalidate();
    }


    /**
     * @param type 1:选中
     */
    public void setTextClick(String content, int type) {
        // The type is stored as given. Values other than 0, 1 and 2 match no case, so the text
        // keeps its previous colour and no background is drawn.
        this.type = type;
        this.content = content;
        invalidate();
    }

}
