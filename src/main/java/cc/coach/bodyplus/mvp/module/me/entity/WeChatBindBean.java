/*
 * Carries one WeChat account name string, stored and returned unchanged; null until set.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

public class WeChatBindBean implements Serializable {

    private String weChat;

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }
}
