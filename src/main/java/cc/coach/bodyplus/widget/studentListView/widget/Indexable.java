/*
 * Implemented by items that can report an index string, which IndexAdapter hands out by position.
 */
package cc.coach.bodyplus.widget.studentListView.widget;

public interface Indexable {

    String getIndex();
}
