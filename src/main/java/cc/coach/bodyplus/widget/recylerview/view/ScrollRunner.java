/*
 * Runnable base with a public flag that scroll tasks can read to stop load-more.
 */
package cc.coach.bodyplus.widget.recylerview.view;

public abstract class ScrollRunner implements Runnable {

    public boolean isStopLoadMore = false;

    public ScrollRunner() {
    }
}
