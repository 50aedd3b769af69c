package cc.coach.bodyplus.mvp.view.video.shortvideo.joiner.widget.swipemenu;

/**
 * <p>可关闭的接口。</p>
 *
 */
public interface Closeable {

    /**
     * Close Menu for smooth.
     */
    void smoothCloseMenu();

    /**
     * Close menu for smooth.
     *
     * @param duration duration.
     */
    void smoothCloseMenu(int duration);

    /**
     * Close left menu.
     */
    void smoothCloseLeftMenu();

    /**
     * Close right menu.
     */
    void smoothCloseRightMenu();
}
