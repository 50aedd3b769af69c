/*
 * Stand-in for MobTech ShareSDK's QQ platform (not available), written from the app's calls.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
