package cc.coach.bodyplus.mvp.view.video.shortvideo.joiner.widget.swipemenu;

/**
 * <p>可打开可离开的开关.</p>
 *
 */
public interface SwipeSwitch extends Openable, Closeable {
}
