/*
 * Adds position-based click, long-click and more callbacks to the function callbacks.
 */
package cc.coach.bodyplus.utils.courseFile;

public interface RecycleItemClickListener extends FunctionItemClickListener {
    void onItemClick(int position);

    void onItemLongClick(int position);

    void onMoreClick(int position);

}
