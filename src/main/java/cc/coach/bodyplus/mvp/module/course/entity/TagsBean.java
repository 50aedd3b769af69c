/*
 * Serializable action tag with id, name and a client-side display state. Two constructors are
 * provided: an empty one for deserializers, and one that sets only the name.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 动作标签
 */
public class TagsBean implements Serializable {

    private String tagId;//标签ID，0:添加按钮
    private String tagName;//标签名称
    private int tagType;//客户端：显示状态

    public TagsBean() {
    }

    /**
     * Leaves tagId null and tagType 0, so a tag built this way has no id until one is set.
     */
    public TagsBean(String tagName) {
        this.tagName = tagName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
