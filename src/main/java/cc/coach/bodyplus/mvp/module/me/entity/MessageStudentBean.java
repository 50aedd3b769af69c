/*
 * Serializable holder for one student request: request id, nickname, avatar and request time, all
 * strings with plain accessors and no checks, null until set.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 学员添加申请
 */
public class MessageStudentBean implements Serializable {

    private String applyId;//申请ID
    private String nickname;//昵称
    private String avatarUrl;//头像
    /**
     * Kept as received text; no format is enforced here, so parsing it has to allow for any
     * layout.
     */
    private String dateTime;//申请时间

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
