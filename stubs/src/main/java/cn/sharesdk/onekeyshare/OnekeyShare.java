/*
 * Stand-in for MobTech ShareSDK's OnekeyShare panel (not available), written from the app's calls.
 * There are no platform clients here, so the panel has no platforms to offer: show() only tells
 * the user so in a Toast (a Toast, not a dialog, because callers may pass the application context).
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    private boolean ssoDisabled;
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;

    public OnekeyShare() {
    }

    /** Authorise in a web page rather than through the platform's client app. */
    public void disableSSOWhenAuthorize() {
        this.ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** A local picture to share. */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** A picture on the web to share. */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        Toast.makeText(context, "没有可用的分享平台：" + title, Toast.LENGTH_SHORT).show();
    }
}
