/*
 * Serializable club topic with its club id, topic id, name and image string, all plain strings
 * that stay null until set. Lists of these are carried by SpecialListBean.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 俱乐部动作专题
 */
public class SpecialBean implements Serializable {

    private String clubId;//俱乐部ID
    private String topicId;//专题ID
    private String topicName;//专题名称
    private String image;//图片

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
