package cc.coach.bodyplus.widget.studentListView.adapter.expand;

import android.support.v7.widget.RecyclerView;

/**
 * An interface for providing orientation measurements to {@link StickyRecyclerHeadersDecoration}.
 *
 */
public interface OrientationProvider {

    int getOrientation(RecyclerView recyclerView);
    
    /**
     * In a reversed layout items start from the far end, so the sticky edge flips.
     */
    boolean isReverseLayout(RecyclerView recyclerView);
}
