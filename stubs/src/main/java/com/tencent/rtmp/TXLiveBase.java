/*
 * Stand-in for Tencent LiteAV's TXLiveBase, written from the app's calls (only setAppID). The served
 * LiteAVSDK_Professional aar (24 MB) is not used: its native library cannot be loaded under
 * Robolectric on the JVM, so the player it would configure is the stand-in SuperPlayerView.
 */
package com.tencent.rtmp;

public class TXLiveBase {
    private static String appId;

    public static void setAppID(String id) {
        appId = id;
    }
}
