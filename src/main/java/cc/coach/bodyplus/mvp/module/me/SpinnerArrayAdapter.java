/*
 * Spinner adapter over string entries that rewrites only the closed view's text.
 */
package cc.coach.bodyplus.mvp.module.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Area-code spinner: the drop-down lists the whole entries ("中国 +86"), the closed spinner shows
 * only the code part ("+86").
 */
public class SpinnerArrayAdapter extends ArrayAdapter<CharSequence> {

    /**
     * The simple_spinner_item layout's root is a TextView, which the instanceof check in getView
     * relies on.
     */
    public SpinnerArrayAdapter(Context context, String[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        CharSequence item = getItem(position);
        if (item != null && view instanceof TextView) {
            String text = item.toString();
            // Example: "中国 +86" gives index 3 and shows "+86"; text without '+' is shown whole.
            // The drop-down keeps full entries because getDropDownView is not overridden.
            int index = text.indexOf('+');
            ((TextView) view).setText(index >= 0 ? text.substring(index).trim() : text);
        }
        return view;
    }
}
