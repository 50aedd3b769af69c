package cc.coach.bodyplus.widget.studentListView.adapter.expand;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The required adapter to be passed into a {@link StickyRecyclerHeadersDecoration}.
 *
 * @param <VH> a subclass of RecyclerView.ViewHolder to be used to create views for headers
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Gets the positive header id for the item at the given position.
     * Negative IDs are reserved for internal use.
     * If you don't want the item to have a header, return {@link StickyRecyclerHeadersDecoration#NO_HEADER_ID}
     *
     * @param position the item position
     * @return the header ID
     */
    long getHeaderId(int position);

    /**
     * Creates a new ViewHolder for a header view.
     *
     * @param parent the header's eventual parent (the recyclerview)
     * @return a new ViewHolder that holds a View for the header
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Updates the header view to reflect the header ID for the item
     * at the given position.  See also {@link #getHeaderId(int)}.
     *
     * @param holder   the ViewHolder.
     * @param position the item position
     */
    void onBindHeaderViewHolder(VH holder, int position);
    
    /**
     * Must match the RecyclerView adapter's own count, because header ids and bindings are asked
     * for by the same positions.
     */
    int getItemCount();
}
