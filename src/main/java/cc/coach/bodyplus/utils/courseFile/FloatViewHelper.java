/*
 * Keeps one process-wide helper that holds the floating button group of whichever folder screen
 * set it last, fills that group with two menu entries and passes taps on to a creation listener. A
 * screen must call setFloatViewGroup first, because setFloatViewAdapter and showFloat do nothing
 * while no group is set. The listener is looked up on each tap, from CourseFileDirFragmentControl
 * first and then StuCourseFileDirFragmentControl, so a tap goes to whichever control holds a
 * listener at that moment.
 */
package cc.coach.bodyplus.utils.courseFile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.floatviewgroup.FloatViewGroup;

/**
 * Shared floating "+" menu of the course folder screens. Each folder screen hands over its own
 * FloatViewGroup when it resumes; the menu offers a new topic (folder) and a new template, and
 * both act on the folder on screen: the picker's when one is open, else the student folder's.
 */
public class FloatViewHelper {
    /**
     * Position of the new-topic entry in MenuAdapter.items; every other position is handled as the
     * new-template entry.
     */
    private static final int ITEM_NEW_FOLDER = 0;

    private static FloatViewHelper instance;

    /**
     * Each setFloatViewGroup call replaces this, so the helper acts only on the group set most
     * recently.
     */
    private FloatViewGroup floatViewGroup;

    private FloatViewHelper() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance; the first call
     * creates it lazily.
     */
    public static synchronized FloatViewHelper getInstance() {
        if (instance == null) {
            instance = new FloatViewHelper();
        }
        return instance;
    }

    public FloatViewGroup getFloatViewGroup() {
        return floatViewGroup;
    }

    public void setFloatViewGroup(FloatViewGroup floatViewGroup) {
        this.floatViewGroup = floatViewGroup;
    }

    /**
     * Fills the current group with the two menu items, "新建专题" and "新建教案".
     */
    public void setFloatViewAdapter(Context context) {
        if (floatViewGroup == null) {
            return;
        }
        floatViewGroup.setAdapter(new MenuAdapter(context));
        floatViewGroup.setOnItemClickListener(new FloatViewGroup.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looked up at tap time, not when the adapter is installed; when both controls
                // hold a listener, the first control's listener is used.
                FunctionItemClickListener listener = CourseFileDirFragmentControl.getInstance().getItemClickListener();
                if (listener == null) {
                    listener = StuCourseFileDirFragmentControl.getInstance().getItemClickListener();
                }
                // Neither control holds a listener, so the tap does nothing.
                if (listener == null) {
                    return;
                }
                if (position == ITEM_NEW_FOLDER) {
                    listener.onCreateNewFolder();
                } else {
                    listener.onCreateNewFile();
                }
            }
        });
    }

    /**
     * Shows the group with its menu closed.
     */
    public void showFloat() {
        if (floatViewGroup != null) {
            floatViewGroup.show();
        }
    }

    private static class MenuAdapter extends BaseAdapter {
        private final String[] items = {"新建专题", "新建教案"};
        private final Context context;

        MenuAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(context);
            view.setText(items[position]);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setPadding(UIutils.dip2px(16), 0, UIutils.dip2px(16), 0);
            view.setMinHeight(UIutils.dip2px(36));
            // Each entry is a white 14sp label on a dialog_accent pill; the 18dp corner radius is
            // half the 36dp minimum height, so a single-line entry at that height gets fully
            // rounded ends.
            GradientDrawable background = new GradientDrawable();
            background.setColor(context.getResources().getColor(R.color.dialog_accent));
            background.setCornerRadius(UIutils.dip2px(18));
            view.setBackground(background);
            return view;
        }
    }
}
