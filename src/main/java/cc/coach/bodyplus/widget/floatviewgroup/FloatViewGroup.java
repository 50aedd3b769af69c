/*
 * Builds two children in code: the round toggle button anchored bottom-end, and a vertical
 * LinearLayout of adapter-built items anchored just above it. The expanded flag is the shared
 * state. expand and shrink set it, switch the menu's visibility, the group's dim background and
 * its own clickability, and invalidate the button so its onDraw rotates the cross. The group's own
 * click listener fires only while the group is clickable, and only expand makes it clickable, so
 * in the shrunk state taps on empty area pass through to the views below. A DataSetObserver on the
 * current adapter rebuilds the items on each change.
 */
package cc.coach.bodyplus.widget.floatviewgroup;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Floating menu laid over a screen: a round "+" button at the bottom right; a tap on it expands
 * the menu items (views from a ListAdapter) in a column above it and dims the screen, the "+"
 * turning into "×". A tap on an item, on the dimmed area or on the button shrinks the menu
 * again. While shrunk only the button takes touches; everything else reaches the views below.
 */
public class FloatViewGroup extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Partly transparent black, painted over the whole group while the menu is expanded.
     */
    private static final int DIM_COLOR = Color.parseColor("#66000000");

    private final MainButton mainButton;
    private final LinearLayout menuLayout;
    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Read by MainButton.onDraw to choose between the plus and the rotated cross.
     */
    private boolean expanded;

    /**
     * Registered only on the current adapter; both notifications rebuild every item view from
     * scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadItems();
        }

        @Override
        public void onInvalidated() {
            reloadItems();
        }
    };

    public FloatViewGroup(Context context) {
        this(context, null);
    }

    public FloatViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in dp and converted to pixels; at density 2 the button is 100 px square
        // with 32 px margins.
        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (16 * density);
        int buttonSize = (int) (50 * density);

        mainButton = new MainButton(context);
        LayoutParams buttonParams = new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.END);
        buttonParams.setMargins(margin, margin, margin, margin);
        addView(mainButton, buttonParams);
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    shrink();
                } else {
                    expand();
                }
            }
        });

        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setGravity(Gravity.END);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        // The bottom margin lifts the menu above the button: the button's margin plus its size
        // plus a 10dp gap, so at density 2 it is 32 + 100 + 20 = 152 px.
        menuParams.setMargins(margin, margin, margin, margin + buttonSize + (int) (10 * density));
        addView(menuLayout, menuParams);
        // Starts hidden to match expanded being false.
        menuLayout.setVisibility(GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shrink();
            }
        });
        // setOnClickListener marks the view clickable, so clickability is reset here; otherwise
        // the transparent group would swallow every touch while shrunk.
        setClickable(false);
    }

    /**
     * Menu items, one view per adapter position, top to bottom; rebuilt when the adapter
     * notifies a change.
     */
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so its later notifications no longer rebuild this
        // menu.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Rebuilds at once; with a null adapter this only empties the menu.
        reloadItems();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void reloadItems() {
        menuLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so the adapter builds a new view for each position.
            final View item = adapter.getView(i, null, menuLayout);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every item, the top one included, gets an 8dp top margin.
            lp.topMargin = gap;
            menuLayout.addView(item, lp);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is shrunk before the listener runs, so isExpanded already reads
                    // false inside it; position is the index at build time, which stays correct
                    // because every data change rebuilds all items.
                    shrink();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item, position);
                    }
                }
            });
        }
    }

    /**
     * Shows the button (shrunk) and the group.
     */
    public void show() {
        // Shrinking first means the group never reappears still expanded and dimmed.
        shrink();
        setVisibility(VISIBLE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        menuLayout.setVisibility(VISIBLE);
        setBackgroundColor(DIM_COLOR);
        // A clickable group receives taps on the dimmed area, and its click listener shrinks the
        // menu.
        setClickable(true);
        mainButton.invalidate();
    }

    public void shrink() {
        expanded = false;
        menuLayout.setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(false);
        mainButton.invalidate();
    }

    /**
     * Shrinks the menu if it is expanded. Returns true when it was expanded (the back key is
     * then used up by this).
     */
    public boolean checkShrinkViews() {
        if (expanded) {
            shrink();
            return true;
        }
        return false;
    }

    /**
     * The round button: "+" when shrunk, "×" when expanded.
     */
    private class MainButton extends View {
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MainButton(Context context) {
            super(context);
            circlePaint.setColor(Color.parseColor("#2DC4F5"));
            crossPaint.setColor(Color.WHITE);
            crossPaint.setStrokeWidth(2.5f * getResources().getDisplayMetrics().density);
            crossPaint.setStrokeCap(Paint.Cap.ROUND);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Half the smaller side, so the circle fits even a non-square button.
            float r = Math.min(cx, cy);
            canvas.drawCircle(cx, cy, r, circlePaint);
            canvas.save();
            // A plus rotated 45 degrees about the centre is drawn as ×; save and restore keep the
            // rotation from reaching later drawing.
            canvas.rotate(expanded ? 45 : 0, cx, cy);
            // Each arm is 45% of the radius; with a 100 px button r is 50 and each line spans 45
            // px.
            float arm = r * 0.45f;
            canvas.drawLine(cx - arm, cy, cx + arm, cy, crossPaint);
            canvas.drawLine(cx, cy - arm, cx, cy + arm, crossPaint);
            canvas.restore();
        }
    }
}
