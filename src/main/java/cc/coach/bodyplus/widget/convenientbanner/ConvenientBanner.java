/*
 * Builds its own ViewPager and dot row in code and turns pages on a timer. setPages wraps the
 * items in a CBPageAdapter and starts in the middle of its repeated rounds; the page listener and
 * setPageIndicator turn pager positions into item indexes to light the right dot. Two flags drive
 * the timer: canTurn records that auto-turning was asked for, and turning records that the task is
 * posted. Touches and window detach clear only turning, and release or reattach uses canTurn to
 * resume.
 */
package cc.coach.bodyplus.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of pages made by a holder creator, a row of page dots at the bottom and
 * optional auto-turning. Turning pauses while the banner is touched and while it is off the
 * window.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /**
     * Page change effects; DefaultTransformer is the plain slide.
     */
    public enum Transformer {
        DefaultTransformer
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * Holds ids[0] and ids[1] as given to setPageIndicator, so setPages can rebuild the dots
     * later.
     */
    private int[] indicatorIds;
    private CBPageAdapter<T> pageAdapter;
    /**
     * The item list as passed, not copied; its size sets the number of dots.
     */
    private List<T> mDatas;

    /**
     * Delay in ms between turns, kept so turning can restart after a touch or a reattach.
     */
    private long autoTurningTime;
    private boolean turning;
    private boolean canTurn;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (turning && pageAdapter != null && pageAdapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Past the last adapter position the pager jumps, without animation, to the same
                // item in the middle round. Example with 3 items: the count is 900, so from 899
                // next is 900, 900 % 3 = 0, and the pager lands on 450, which is item 0.
                if (next >= pageAdapter.getCount()) {
                    viewPager.setCurrentItem(startPosition() + pageAdapter.toRealPosition(next), false);
                } else {
                    viewPager.setCurrentItem(next);
                }
                // The task reposts itself only while the check above holds, so clearing turning
                // ends the loop.
                postDelayed(adSwitchTask, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Dots sit at the bottom with 10dp margins, centred until setPageIndicatorAlign moves
        // them.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicatorContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(pageAdapter.toRealPosition(position));
            }
        });
    }

    /**
     * Start of the middle round, 150 of 300, so the user can swipe back as far as forward; 3 items
     * start at 450. One item or none starts at 0.
     */
    private int startPosition() {
        int realCount = pageAdapter.getRealCount();
        return realCount > 1 ? realCount * (CBPageAdapter.ROUNDS / 2) : 0;
    }

    /**
     * Shows one page per item; each page's holder comes from holderCreator.
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.mDatas = datas;
        pageAdapter = new CBPageAdapter<>(holderCreator, datas);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(startPosition(), false);
        // Dots asked for before the pages were set are built now.
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * Dots for the pages: ids[0] the drawable of other pages, ids[1] that of the current page.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        // The ids are kept even when no dots can be built yet, for the next setPages.
        indicatorIds = ids;
        indicatorContainer.removeAllViews();
        indicators.clear();
        // Both drawables and the items are needed; otherwise the row stays empty.
        if (mDatas == null || ids == null || ids.length < 2) {
            return this;
        }
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            indicators.add(dot);
            indicatorContainer.addView(dot);
        }
        // Dots get their images only here and on page change.
        updateIndicators(pageAdapter == null ? 0 : pageAdapter.toRealPosition(viewPager.getCurrentItem()));
        return this;
    }

    private void updateIndicators(int realPosition) {
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == realPosition ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorContainer.getLayoutParams();
        // All three rules are cleared so only the chosen one applies; any value other than left or
        // right means centred.
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicatorContainer.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        // DefaultTransformer: the plain slide, no page transform.
        viewPager.setPageTransformer(false, null);
        return this;
    }

    public boolean isTurning() {
        return turning;
    }

    /**
     * Turns to the next page every autoTurningTime ms until stopTurning.
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        // Stopping first removes a posted task, so two turning loops never run at once.
        if (turning) {
            stopTurning();
        }
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        // Clearing canTurn as well keeps touches and reattachment from restarting the timer.
        canTurn = false;
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Lifting or cancelling restarts a full delay, so no page turns right after the user lets
        // go.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (canTurn) {
                startTurning(autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                // A press pauses turning but keeps canTurn, so the release can resume it.
                turning = false;
                removeCallbacks(adSwitchTask);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (canTurn && !turning) {
            startTurning(autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(adSwitchTask);
        // canTurn stays set, so onAttachedToWindow restarts turning.
        turning = false;
    }
}
