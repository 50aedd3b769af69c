/*
 * Stand-in for MobTech ShareSDK's WeChat platform (not available), written from the app's calls.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
