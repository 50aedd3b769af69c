/*
 * Stand-in for the video player module wrapping Tencent's SuperPlayer (maker-owned; not available):
 * the settings shared by every player. Written from the app's calls.
 */
package cc.bodyplus.lib_tcsuperplayer;

public class SuperPlayerGlobalConfig {
    private static SuperPlayerGlobalConfig instance;

    public boolean enableFloatWindow = true;
    public TXRect floatViewRect = new TXRect();
    public int maxCacheItem;
    public boolean enableHWAcceleration = true;
    /** 1 fills the view, 0 fits the video into it. */
    public int renderMode;

    public static synchronized SuperPlayerGlobalConfig getInstance() {
        if (instance == null) {
            instance = new SuperPlayerGlobalConfig();
        }
        return instance;
    }

    /** Position and size of the floating window. */
    public static class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
