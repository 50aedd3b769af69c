package cc.coach.bodyplus.mvp.view.video.shortvideo.joiner.widget.swipemenu;

/**
 * <p>可打开的接口。</p>
 *
 */
public interface Openable {

    /**
     * Open the current menu on the left side.
     */
    void smoothOpenLeftMenu();

    /**
     * Open the current menu on the right side.
     */
    void smoothOpenRightMenu();

    /**
     * Open the left menu for smooth.
     *
     * @param duration duration.
     */
    void smoothOpenLeftMenu(int duration);

    /**
     * Open the right menu for smooth.
     *
     * @param duration duration.
     */
    void smoothOpenRightMenu(int duration);
}
