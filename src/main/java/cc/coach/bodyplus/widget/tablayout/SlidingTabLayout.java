/*
 * The pager listener writes the current page and its drag fraction into currentTab and
 * currentOffset; scrollToCurrentTab reads them to centre the tab, and onDraw reads them to slide
 * the underline between two tabs. setViewPager rebuilds the tab views from a private copy of the
 * titles, one TextView per title in the container, so child index i stands for page i. Text
 * colours change only when a page is selected or a colour setter runs, while scroll and underline
 * follow every drag frame.
 */
package cc.coach.bodyplus.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable row of text tabs bound to a ViewPager: the tab of the current page is highlighted
 * and underlined, the underline follows the pager while it is dragged, and the current tab is
 * scrolled into the middle. A tap on another tab turns the pager and calls onTabSelect; a tap
 * on the current tab calls onTabReselect.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    /**
     * The left page the pager shows and how far, from 0 to 1, it has moved toward the next one;
     * onPageScrolled sets both and notifyDataSetChanged resets them.
     */
    private int currentTab;
    private float currentOffset;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int textSelectColor = Color.parseColor("#2DC4F5");
    private int textUnselectColor = Color.parseColor("#666666");

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While dragging back from page 2 to 1, position is already 1 and the offset falls
            // from near 1 to 0, so the underline always slides between position and position + 1.
            currentTab = position;
            currentOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        // A ViewGroup skips its own onDraw unless this is cleared, and the underline is drawn
        // there; fill viewport stretches the container when the tabs are narrower than this view.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(textSelectColor);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        indicatorPaint.setColor(color);
        updateTabStyles(currentTab);
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles(currentTab);
    }

    /**
     * Binds to the pager with one tab per title; may be called again after the titles change.
     * The pager's adapter must have one page per title.
     */
    public void setViewPager(ViewPager vp, List<String> titles) {
        if (viewPager != null) {
            // Unhooks the previous pager so it no longer moves this row.
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = vp;
        // A copy, so edits to the caller's list take effect only when this method is called again.
        this.titles.clear();
        this.titles.addAll(titles);
        vp.addOnPageChangeListener(pageChangeListener);
        notifyDataSetChanged();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles.size();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int padding = (int) (15 * density);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared with the pager's item rather than currentTab, which holds the left
                    // page and can lag during a drag.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // After a rebuild, style and underline start from the pager's page with no drag fraction.
        currentTab = viewPager.getCurrentItem();
        currentOffset = 0;
        updateTabStyles(currentTab);
        // Posted because the new tabs have no width before layout, and scrollToCurrentTab does
        // nothing while this view's width is 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToCurrentTab();
            }
        });
    }

    private void updateTabStyles(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? textSelectColor : textUnselectColor);
        }
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || getWidth() == 0) {
            return;
        }
        int offset = (int) (currentOffset * tab.getWidth());
        // Centres the tab: with tab left 300, tab width 100, offset 0.5 and view width 400, target
        // is 300 + 50 + 50 - 200 = 200; the current tab's width stands in for the distance to the
        // next tab.
        int target = tab.getLeft() + offset + tab.getWidth() / 2 - getWidth() / 2;
        // Negative targets for tabs near the start become 0; HorizontalScrollView itself clamps
        // the far end.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || isInEditMode()) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            // Linear blend toward the next tab: current 0 to 100, next 100 to 220 and offset 0.5
            // give 50 to 160.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The bar covers the middle half of the span; for a span 110 wide the inset is 27.5 a side
        // and the bar is 55.
        float inset = (right - left) / 4;
        float height = getHeight();
        canvas.drawRect(left + inset, height - 2 * density, right - inset, height, indicatorPaint);
    }
}
