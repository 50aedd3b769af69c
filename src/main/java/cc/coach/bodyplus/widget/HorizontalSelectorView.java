/*
 * Draws a horizontal ruler that the user drags or flings to pick the value under a fixed centre
 * marker. Values are handled in tenths. setValue scales the step by 10, derives the tick count and
 * scroll range, and positions the ruler; until it runs, only the marker is drawn. Drags shift
 * mOffset and recompute the value live. On release the offset is clamped and snapped to the
 * nearest tick, and a Scroller fling is fed through computeScroll into the same two update paths.
 * Every change is reported to the listener.
 */
package cc.coach.bodyplus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import cc.coach.bodyplus.R;

public class HorizontalSelectorView extends View {
    private Paint mLinePaint;
    private Paint mLineMiddlePaint;
    private Paint mTextPaint;
    private float mSelectorValue = 50;
    private float mMaxValue = 200;
    private float mMinValue = 100;
    /**
     * After setValue this holds the step times 10, so one tick spans mPerValue / 10 units.
     */
    private float mPerValue = 1;
    private float mLineSpaceWidth = 5f;
    private float mLineWidth = 4;
    private float mLineMaxHeight = 420;
    private float mLineMidHeight = 30;
    private float mLineMinHeight = 17;
    private float mTextMarginTop = 10;
    private float mTextHeight;
    private float mTextSize = 30;
    private int mWidth;
    private int mHeight;
    private boolean mAlphaEnable = false;
    /**
     * Tick count; it stays 0 until setValue runs.
     */
    private int mTotalLine;
    private int mLineColor = Color.GRAY;
    private int mTextColor = Color.BLACK;
    private int mTextMiddleColor = Color.parseColor("#FE6F61");
    private Scroller mScroller;
    private OnValueChangeListener mListener;
    /**
     * Shift of tick 0 from the view centre. It runs from 0, with the minimum under the marker,
     * down to mMaxOffset, with the maximum under the marker.
     */
    private float mOffset;
    private int mMaxOffset;
    private int mMinVelocity;
    /**
     * Last touch x, or the last Scroller x during a fling. countMoveEnd resets it to 0, which
     * matches the fling's start x.
     */
    private int mLastX;
    /**
     * Pixels moved since mLastX. It is positive when the finger moves left, which lowers mOffset
     * and raises the value.
     */
    private int mMove;
    private VelocityTracker mVelocityTracker;

    public HorizontalSelectorView(Context context) {
        this(context, null);
    }

    public HorizontalSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSelectorView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    /**
     * Attributes are read by position in the styleable array, so the indices must follow the
     * declared attribute order. The defaults set above apply when an attribute is absent, except
     * for the last four read, which fall back to 0, 0, 100 and 0.1.
     */
    protected void init(Context c, AttributeSet attrs) {
        mScroller = new Scroller(c);
        // myfloat only rounds, so these defaults are raw pixels with no density scaling.
        mLineSpaceWidth = myfloat(25);
        mLineWidth = myfloat(2);
        mLineMaxHeight = myfloat(100);
        mLineMidHeight = myfloat(60);
        mLineMinHeight = myfloat(40);
        mTextHeight = myfloat(40);
        TypedArray typedArray = c.obtainStyledAttributes(attrs,
                R.styleable.horizontalSelectorView);
        mAlphaEnable = typedArray.getBoolean(0, mAlphaEnable);
        mLineSpaceWidth = typedArray.getDimension(7, mLineSpaceWidth);
        mLineWidth = typedArray.getDimension(8, mLineWidth);
        mLineMaxHeight = typedArray.getDimension(4, mLineMaxHeight);
        mLineMidHeight = typedArray.getDimension(5, mLineMidHeight);
        mLineMinHeight = typedArray.getDimension(6, mLineMinHeight);
        mLineColor = typedArray.getColor(3, mLineColor);
        mTextSize = typedArray.getDimension(2, mTextSize);
        mTextColor = typedArray.getColor(1, mTextColor);
        mTextMarginTop = typedArray.getDimension(13, mTextMarginTop);
        mSelectorValue = typedArray.getFloat(12, 0);
        mMinValue = typedArray.getFloat(10, 0);
        mMaxValue = typedArray.getFloat(9, 100);
        mPerValue = typedArray.getFloat(11, 0.1f);
        typedArray.recycle();

        mMinVelocity = ViewConfiguration.get(getContext())
                .getScaledMinimumFlingVelocity();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextHeight = getFontHeight(mTextPaint);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(mLineWidth);
        mLinePaint.setColor(mLineColor);
        // This later call decides the tick stroke width, 3 px.
        mLinePaint.setStrokeWidth(3f);

        mLineMiddlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLineMiddlePaint.setStrokeWidth(UIutils.dip2px(c.getResources().getDimension(R.dimen.bp_px_3)));
        mLineMiddlePaint.setColor(mTextMiddleColor);
        mLineMiddlePaint.setStrokeWidth(5f);
    }

    /**
     * Rounds f half up to an int.
     */
    public static int myfloat(float f) {
        return (int) (0.5f + 1.0f * f);
    }

    private float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * Example: min 30, max 200 and per 1 give mPerValue 10 and (2000 - 300) / 10 + 1 = 171 ticks.
     * The range is then -170 spacings. A selector of 60 gives an offset of -30 spacings, putting
     * tick 30, value 60, under the centre.
     */
    public void setValue(float selectorValue, float minValue, float maxValue,
                         float per) {
        mSelectorValue = selectorValue;
        mMaxValue = maxValue;
        mMinValue = minValue;
        mPerValue = (int) (per * 10f);
        mTotalLine = (int) ((mMaxValue * 10 - mMinValue * 10) / mPerValue) + 1;
        mMaxOffset = (int) (-(mTotalLine - 1) * mLineSpaceWidth);
        mOffset = (mMinValue - mSelectorValue) / mPerValue * mLineSpaceWidth * 10f;
        invalidate();
        setVisibility(VISIBLE);
    }

    public interface OnValueChangeListener {
        public void onValueChange(float value);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored, so an earlier valid size is kept.
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int current = mWidth / 2;
        int alpha = 0;
        for (int i = 0; i < mTotalLine; i++) {
            // Tick i sits i spacings right of the offset origin; ticks outside the view are
            // skipped.
            float startX = current + mOffset + i * mLineSpaceWidth;
            if (startX < 0 || startX > mWidth)
                continue;
            if (mAlphaEnable) {
                // Fade falls with the square of the distance from the centre: half way to the edge
                // gives percent 0.5 and alpha 63.
                float percent = 1 - Math.abs(startX - current) / (float) current;
                alpha = (int) (255 * percent * percent);
                mLinePaint.setAlpha(alpha);
            }
            float lineHeight;
            // Every tenth tick gets a label, truncated to an int; with a 0.1 step the labels fall
            // on whole units.
            if (i % 10 == 0) {
                String tmpValue = String
                        .valueOf((int) (mMinValue + i * mPerValue / 10f));
                if (mAlphaEnable)
                    mTextPaint.setAlpha(alpha);
                canvas.drawText(tmpValue,
                        startX - mTextPaint.measureText(tmpValue) / 2, mHeight
                                - mTextMarginTop, mTextPaint);
                // The heights are the y of each tick's top end, so the smaller mLineMinHeight
                // gives the longest tick. Labelled ticks are longest, every fifth tick medium, and
                // the rest shortest.
                lineHeight = mLineMinHeight;
            } else if (i % 5 == 0) {
                lineHeight = mLineMidHeight;
            } else {
                lineHeight = mLineMaxHeight;
            }
            canvas.drawLine(startX, mLineMaxHeight + mTextMarginTop + mTextHeight - 5f, startX, lineHeight - 10f, mLinePaint);
        }
        // The centre marker reaches as high as the labelled ticks.
        canvas.drawLine(mWidth / 2, mLineMaxHeight + mTextMarginTop + mTextHeight, mWidth / 2, mLineMinHeight - 10f, mLineMiddlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int touchX = (int) event.getX();
        // The tracker is obtained once and then fed every event.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops any running fling so the ruler follows the finger.
                mScroller.forceFinished(true);
                mLastX = touchX;
                mMove = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mMove = mLastX - touchX;
                changeMoveAndValue();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last move is applied and snapped before the fling starts. countMoveEnd
                // zeroes mLastX, which matches the Scroller start x of 0 used in
                // countVelocityTracker.
                mMove = mLastX - touchX;
                countMoveEnd();
                countVelocityTracker();
                return false;
        }
        mLastX = touchX;
        return true;
    }


    /**
     * Velocity is in px/s. The fling has no bounds, so the range check is left to
     * changeMoveAndValue, which stops the Scroller at either end.
     */
    private void countVelocityTracker() {
        mVelocityTracker.computeCurrentVelocity(1000);// 1000代表初速度的单位是像素/1000ms，也就是1s
        float xVelocity = mVelocityTracker.getXVelocity();// 当手指离开的时候的，view左右移动的速度
        if (Math.abs(xVelocity) > mMinVelocity) {
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE,
                    Integer.MAX_VALUE, 0, 0);
        }

    }

    private void countMoveEnd() {
        mOffset -= mMove;
        if (mOffset <= mMaxOffset)
            mOffset = mMaxOffset;
        else if (mOffset >= 0)
            mOffset = 0;
        mLastX = 0;
        mMove = 0;
        // Example: spacing 25, offset -737 and mPerValue 10 give round(29.48) = 29 ticks, so the
        // value is min + 29. The offset is then reset to -725 so a tick lines up exactly under the
        // centre.
        mSelectorValue = mMinValue
                + Math.round(Math.abs(mOffset) * 1.0f / mLineSpaceWidth)
                * mPerValue / 10f;
        mOffset = (mMinValue - mSelectorValue) * 10f / mPerValue * mLineSpaceWidth;
        notifyValueChange();
        postInvalidate();
    }

    /**
     * Live update during a drag or fling. Unlike countMoveEnd it keeps the unsnapped offset, and
     * reaching either end stops the Scroller.
     */
    private void changeMoveAndValue() {
        mOffset -= mMove;
        if (mOffset <= mMaxOffset) {
            mOffset = mMaxOffset;
            mMove = 0;
            mScroller.forceFinished(true);
        } else if (mOffset >= 0) {
            mOffset = 0;
            mMove = 0;
            mScroller.forceFinished(true);
        }
        mSelectorValue = mMinValue
                + Math.round(Math.abs(mOffset) * 1.0f / mLineSpaceWidth)
                * mPerValue / 10f;
        notifyValueChange();
        postInvalidate();
    }

    private void notifyValueChange() {
        if (mListener != null) {
            mListener.onValueChange(mSelectorValue);
        }
    }

    /**
     * Runs during each draw while the Scroller is active; the postInvalidate in the update methods
     * brings the next frame. The step that reaches the final x snaps through countMoveEnd, and
     * earlier steps move by the change since the previous frame's x.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                mMove = mLastX - mScroller.getCurrX();
                countMoveEnd();
            } else {
                int xPosition = mScroller.getCurrX();
                mMove = mLastX - xPosition;
                changeMoveAndValue();
                mLastX = xPosition;
            }
        }
    }

}
