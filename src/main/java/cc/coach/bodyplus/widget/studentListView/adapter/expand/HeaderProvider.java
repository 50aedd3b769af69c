package cc.coach.bodyplus.widget.studentListView.adapter.expand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Class to attach and manage {@code View}s to the header {@code ViewGroup} of
 * a {@code RecyclerView}.
 *
 */
public interface HeaderProvider {

    /**
     * Returns the view drawn as the header for the item at position.
     */
    View getHeader(RecyclerView parent, int position);

    void invalidate();
}
