package cc.coach.bodyplus.widget.flowtag;

import android.view.View;

/**
 * Tap on a tag of a {@link FlowTagLayout}.
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
