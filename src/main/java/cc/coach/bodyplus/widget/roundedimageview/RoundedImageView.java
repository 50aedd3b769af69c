/*
 * Clips the ImageView's drawing to a rounded rectangle, or to an oval, that covers its full
 * bounds. The shape is rebuilt in every onDraw from the current size, radius and oval flag, so the
 * setters only need to invalidate.
 */
package cc.coach.bodyplus.widget.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cc.coach.bodyplus.R;

/**
 * ImageView clipped to rounded corners, or to a circle when oval is set. The radius comes from
 * the riv_corner_radius attribute (default 5dp) or setCornerRadius.
 */
public class RoundedImageView extends ImageView {

    private float cornerRadius;
    private boolean oval;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default is 5dp in pixels, for example 15px at density 3, and it is kept when the
        // attribute is missing.
        cornerRadius = 5 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
            cornerRadius = ta.getDimension(R.styleable.RoundedImageView_riv_corner_radius, cornerRadius);
            // When oval is set, the corner radius is ignored entirely.
            oval = ta.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
            ta.recycle();
        }
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path covers the whole view including padding, so with padding the corners are
        // rounded at the view's edge, not the image's.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (oval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Restoring to the saved count after super.onDraw keeps the clip from affecting anything
        // drawn after onDraw, such as scrollbars.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
