package cc.coach.bodyplus.widget.horizontalscrollview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip of column tabs with edge shades: the left shade shows while there is content
 * scrolled off to the left, the right shade while more lies to the right; both hide when the
 * tabs fit on screen.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private Activity activity;
    private int screenWidth;
    private View content;
    private View shadeLeft;
    private View shadeRight;
    private View moreColumns;
    private View columnLayout;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * content is the row of tabs inside this view; moreColumns the button at the strip's right
     * end; columnLayout the strip's container. Their widths decide when the shades show.
     */
    public void setParam(Activity activity, int screenWidth, View content, View shadeLeft,
                         View shadeRight, View moreColumns, View columnLayout) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.content = content;
        this.shadeLeft = shadeLeft;
        this.shadeRight = shadeRight;
        this.moreColumns = moreColumns;
        this.columnLayout = columnLayout;
        post(new Runnable() {
            @Override
            public void run() {
                updateShades(getScrollX());
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades(l);
    }

    private void updateShades(int scrollX) {
        if (activity == null || activity.isFinishing() || content == null
                || shadeLeft == null || shadeRight == null) {
            return;
        }
        int visibleWidth = getWidth() > 0 ? getWidth() : screenWidth;
        if (content.getWidth() <= visibleWidth) {
            shadeLeft.setVisibility(GONE);
            shadeRight.setVisibility(GONE);
            return;
        }
        int moreWidth = moreColumns != null && moreColumns.getVisibility() == VISIBLE ? moreColumns.getWidth() : 0;
        int columnLeft = columnLayout != null ? columnLayout.getLeft() : 0;
        boolean atEnd = content.getWidth() - scrollX + moreWidth + columnLeft <= screenWidth
                || scrollX + visibleWidth >= content.getWidth();
        shadeLeft.setVisibility(scrollX > 0 ? VISIBLE : GONE);
        shadeRight.setVisibility(atEnd ? GONE : VISIBLE);
    }
}
