/*
 * Small working replacement for the maker's coach-mark overlay library (a MaterialShowcaseView-style
 * API; not available), written from the app's calls. show() lays a dimmed layer over the activity's
 * window with a clear circle or rectangle around the target view, and the title and the skip button
 * beside it; the skip button removes the layer. The listener is read when the events happen, so one
 * set after show() still hears onShowcaseDisplayed (posted after show) and onShowcaseDismissed.
 */
package cc.bodyplus.caseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each Builder creates one overlay, its setters write straight into the view's fields, and show()
 * attaches the overlay to the decor view and schedules the displayed callback. Every layout
 * recomputes the hole from the target's window position minus the overlay's own, with targetHeight
 * trimming from the top, then sets the text box past the hole's reach: a 100×40 target with 12 px
 * padding reaches 62 px from the centre as a circle and 32 px as a rectangle. onDraw cuts the hole
 * with an even-odd path, and a null target leaves none.
 */
public class MaterialShowcaseView extends FrameLayout {
    private static final int MASK_COLOR = 0xDD000000;
    private static final long FADE_MS = 300;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final Rect hole = new Rect();
    private final SpannableStringBuilder title = new SpannableStringBuilder();
    private final LinearLayout contentBox;
    private final TextView titleView;
    private final TextView skipView;
    private final int padding;

    private View target;
    /** Height of the highlighted area from the target's top; 0 for the whole target. */
    private int targetHeight;
    private boolean circle = true;
    private boolean fade;
    private IShowcaseListener listener;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        maskPaint.setColor(MASK_COLOR);
        padding = (int) (12 * getResources().getDisplayMetrics().density);

        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setGravity(Gravity.CENTER_HORIZONTAL);
        contentBox.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        contentBox.addView(titleView);

        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setPadding(padding, padding, padding, padding);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentBox.addView(skipView);

        addView(contentBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void show(Activity activity) {
        titleView.setText(title);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (fade) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_MS);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShowcaseDisplayed(MaterialShowcaseView.this);
                }
            }
        });
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (listener != null) {
            listener.onShowcaseDismissed(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateHole();
        // The text goes below a target in the upper half of the screen, above one in the lower half.
        float reach = holeRadius();
        if (!circle) {
            reach = hole.height() / 2f + padding;
        }
        if (hole.centerY() < getHeight() / 2) {
            contentBox.setY(hole.exactCenterY() + reach);
        } else {
            contentBox.setY(hole.exactCenterY() - reach - contentBox.getHeight());
        }
    }

    private float holeRadius() {
        return Math.max(hole.width(), hole.height()) / 2f + padding;
    }

    private void updateHole() {
        if (target == null) {
            hole.setEmpty();
            return;
        }
        int[] targetPos = new int[2];
        int[] ownPos = new int[2];
        target.getLocationInWindow(targetPos);
        getLocationInWindow(ownPos);
        int left = targetPos[0] - ownPos[0];
        int top = targetPos[1] - ownPos[1];
        int height = targetHeight > 0 ? targetHeight : target.getHeight();
        hole.set(left, top, left + target.getWidth(), top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!hole.isEmpty()) {
            if (circle) {
                maskPath.addCircle(hole.exactCenterX(), hole.exactCenterY(), holeRadius(), Path.Direction.CW);
            } else {
                maskPath.addRect(hole.left - padding, hole.top - padding, hole.right + padding,
                        hole.bottom + padding, Path.Direction.CW);
            }
        }
        canvas.drawPath(maskPath, maskPaint);
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            showcaseView.targetHeight = 0;
            return this;
        }

        /** Highlights the target's top part, height pixels high. */
        public Builder setTarget(View target, int height) {
            showcaseView.target = target;
            showcaseView.targetHeight = height;
            return this;
        }

        public Builder withRectangleShape() {
            showcaseView.circle = false;
            return this;
        }

        public Builder withCircleShape() {
            showcaseView.circle = true;
            return this;
        }

        public Builder setTitleText(String text) {
            showcaseView.title.clear();
            showcaseView.title.append(text);
            return this;
        }

        public Builder appendTitleText(String text) {
            showcaseView.title.append(text);
            return this;
        }

        public Builder appendTitleHtmlText(String html) {
            showcaseView.title.append(Html.fromHtml(html));
            return this;
        }

        public Builder setSkipText(String text) {
            showcaseView.skipView.setText(text);
            return this;
        }

        public Builder useFadeAnimation() {
            showcaseView.fade = true;
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            showcaseView.listener = listener;
            return this;
        }

        public MaterialShowcaseView show() {
            showcaseView.show(activity);
            return showcaseView;
        }
    }
}
