/*
 * Stand-in for MobTech ShareSDK's Platform (not available), written from the app's calls. There is
 * no platform client and no network here, and no sign-in service is rebuilt: asking for the user
 * (showUser) authorises a stand-in account of the platform, a fixed user id with a fresh token,
 * stores it in the PlatformDb and answers onComplete on the main thread. The backend replacement
 * takes that id and token like any other third-party login. Sharing (share) sends nothing anywhere
 * and answers onComplete on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE_WXMINIPROGRAM = 11;

    private static final int ACTION_SHARE = 9;

    private static final long TOKEN_LIFETIME_MS = 2L * 60 * 60 * 1000;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        this.listener = l;
    }

    /** Forgets the authorised account. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** false: authorise through the platform's client app when it is there (the stand-in has none). */
    public void SSOSetting(boolean disableSSO) {
        this.ssoDisabled = disableSSO;
    }

    /** Fetches the user's profile (account null: the authorised user, authorising first if needed). */
    public void showUser(String account) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (db.getToken() == null) {
                    authorize();
                }
                HashMap<String, Object> res = new HashMap<>();
                res.put("openid", db.getUserId());
                res.put("nickname", db.getUserName());
                res.put("gender", db.getUserGender());
                res.put("unionid", db.get("unionid"));
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    private void authorize() {
        String prefix = "standin-" + name.toLowerCase();
        db.put("userID", prefix + "-user");
        db.put("unionid", prefix + "-union");
        db.put("token", UUID.randomUUID().toString().replace("-", ""));
        db.put("expiresTime", String.valueOf(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        db.put("nickname", name + "用户");
        db.put("icon", "");
        db.put("gender", "m");
    }

    /** Shares the content in sp to this platform. */
    public void share(ShareParams sp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What to share: a card with title, text, picture and link, or a WeChat mini-program card. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private String wxUserName;
        private String wxPath;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /** The link of the card (for a mini program: the page opened where mini programs are missing). */
        public void setUrl(String url) {
            this.url = url;
        }

        /** The mini program's original id. */
        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        /** The page the mini program opens. */
        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }
    }
}
