package cc.coach.bodyplus.utils;

import cc.coach.bodyplus.App;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Shares a local picture (a report snapshot) through ShareSDK's one-key share panel.
 */
public class ShareUtil {

    /**
     * Opens the platform panel with title, text and the picture at imagePath.
     */
    public static void showSharePic(String title, String text, String imagePath) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(text);
        oks.setImagePath(imagePath);
        oks.show(App.getContext());
    }
}
