/*
 * Serializable body-part entry with id, name and a marker for the currently chosen part.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 身体部位
 */
public class PartBean implements Serializable {

    private String partId;//部位ID
    private String partName;//部位名称
    /**
     * Defaults to 0 when not set, which is read as not the current part; 1 marks it.
     */
    private int tagType;//1:当前选中的部位

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
