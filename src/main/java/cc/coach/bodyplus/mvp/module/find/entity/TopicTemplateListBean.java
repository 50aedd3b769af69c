/*
 * Serializable holder for one topic: id, name, short description and image, each a string set and
 * read through plain accessors with no validation, so missing data leaves null.
 */
package cc.coach.bodyplus.mvp.module.find.entity;

import java.io.Serializable;

/**
 * 话题
 */
public class TopicTemplateListBean implements Serializable {

    /**
     * Kept as a string, so the id passes through unchanged whatever its format.
     */
    private String topicId;//话题ID
    private String topicName;//话题名称
    private String describe;//简介
    private String image;//图片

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

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
