/*
 * Stand-in for the video player module wrapping Tencent's SuperPlayer (maker-owned; not available):
 * what to play. Written from the app's calls.
 */
package cc.bodyplus.lib_tcsuperplayer;

public class SuperPlayerModel {
    public String title;
    public String videoURL;
    public int appid;
}
