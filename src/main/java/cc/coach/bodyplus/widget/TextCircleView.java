/*
 * Draws a circle centred in the view, filled with a vertical gradient from a start colour to an
 * end colour, with one string centred over it. init reads radius, text size and colour, gradient
 * colours and text from layout attributes. The setters change radius, boldness or text and request
 * a redraw. onSizeChanged stores the size that onDraw uses for the gradient and the text position.
 */
package cc.coach.bodyplus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cc.coach.bodyplus.R;

public class TextCircleView extends View {

    private int mCircleBg = Color.parseColor("#00000000");
    LinearGradient backGradient;
    private float mTextSize = 30;
    private Paint mTextPaint;
    private Paint mCircleBgPaint;
    private int mTextColor = Color.BLACK;
    private int startColor = 0, endColor = 0;
    private float mCircleRadius = 100;
    private String mText = "";
    private int mWidth;
    private int mHeight;

    public TextCircleView(Context context) {
        this(context, null);
    }

    public TextCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public TextCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        // The default radius is 40 pixels after rounding, and it applies only when the
        // circleRadius attribute is absent.
        mCircleRadius = TextCircleView.myfloat(40);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextCircleView);
        mCircleRadius = typedArray.getDimension(R.styleable.TextCircleView_circleRadius, mCircleRadius);
        mTextSize = typedArray.getDimension(R.styleable.TextCircleView_textSize, mTextSize);
        mTextColor = typedArray.getColor(R.styleable.TextCircleView_textColor, mTextColor);
        startColor = typedArray.getColor(R.styleable.TextCircleView_startColor, startColor);
        endColor = typedArray.getColor(R.styleable.TextCircleView_endColor, endColor);
        // getString gives null when the attribute is absent, which is why onDraw checks mText for
        // null.
        mText = typedArray.getString(R.styleable.TextCircleView_text);
        mCircleBg = typedArray.getColor(R.styleable.TextCircleView_circleBg,mCircleBg);
        typedArray.recycle();

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);

        mCircleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCircleBgPaint.setStyle(Paint.Style.FILL);

        invalidate();
    }

    private float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent gives the full positive line height.
        return fm.descent - fm.ascent;
    }

    public void setCircleRadius(float width) {
        mCircleRadius = width;
        postInvalidate();
    }

    public void setTextBold(Boolean isBold) {
        mTextPaint.setFakeBoldText(isBold);
        postInvalidate();
    }

    public void setTextContent(String buildMonth) {
        mText = buildMonth;
        postInvalidate();
    }

    /**
     * Adds 0.5 and then truncates, so 40.6 becomes 41 and 40.4 becomes 40; truncation goes toward
     * zero, so -0.7 gives 0.
     */
    public static int myfloat(float n) {
        return (int) (0.5f + (n * 1.0F));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is ignored, so the last non-zero size is kept.
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int srcPointX = mWidth / 2;

        Rect rect = new Rect();
        if (mText != null) {
            mTextPaint.getTextBounds(mText, 0, mText.length(), rect);
        }

        // The gradient runs over the whole view height, so the circle shows only its middle; with
        // height 200 and radius 40, the circle covers y 60 to 140, from 30% to 70% of the way.
        backGradient = new LinearGradient(0, 0, 0, mHeight,
                new int[] {startColor, endColor}, null, Shader.TileMode.CLAMP);
        mCircleBgPaint.setShader(backGradient);

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCircleRadius, mCircleBgPaint);

        if (mText != null) {
            // The baseline is moved down by minus the bounds centre; bounds top -20 and bottom 0
            // give centerY -10, so the glyphs sit centred at half the height.
            canvas.drawText(mText, srcPointX - mTextPaint.measureText(mText) / 2,
                    mHeight / 2 - rect.centerY(), mTextPaint);
        }
    }
}
