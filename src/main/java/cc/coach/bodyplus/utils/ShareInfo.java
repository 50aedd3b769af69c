package cc.coach.bodyplus.utils;

import android.content.Context;

import cc.coach.bodyplus.constant.Constant;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares web pages and WeChat mini-program cards through ShareSDK.
 */
public class ShareInfo {

    /**
     * Opens the platform panel with a link card: title, text, the picture at imageUrl, and url
     * as the target of the card (and of the title on platforms that link it).
     */
    public static void showShareUrl(Context context, String title, String text, String imageUrl, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.show(context);
    }

    /**
     * Sends a mini-program card to a WeChat chat: it opens path in the mini program, and
     * webpageUrl in WeChat versions without mini programs.
     */
    public static void showShareWXMINI(Context context, String title, String text, String path, String imageUrl, String webpageUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(webpageUrl);
        sp.setWxUserName(Constant.WX_MINI_PROGRAM_USER_NAME);
        sp.setWxPath(path);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
    }
}
