/*
 * Gives access by position to items that each report an index string through Indexable.
 */
package cc.coach.bodyplus.widget.studentListView.widget;

public interface IndexAdapter {
    Indexable getItem(int position);
}
