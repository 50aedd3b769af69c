/*
 * Holds one custom exercise entry: id, name, duration, type, group and type counts, tags, unit
 * quantity and rest time. Counts and times are kept as strings, so any arithmetic on them needs
 * parsing by the caller. Only customType is an int, and it defaults to 0 when never set.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomBean implements Serializable {

    private String stuffId;
    private String stuffName;
    private String duration;
    /**
     * Being a primitive, it reads 0 before setCustomType runs, which cannot be told apart from an
     * explicit 0.
     */
    private int customType;
    /**
     * Stored as strings with no format check; a non-numeric value only fails where a caller parses
     * it.
     */
    private String customGroupNum;
    private String customTypeNum;
    private ArrayList<TagsBean> tags;
    /**
     * Null until set, like every other String field here.
     */
    private String unitQty;
    private String restTime;

    public String getStuffId() {
        return stuffId;
    }

    public void setStuffId(String stuffId) {
        this.stuffId = stuffId;
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    public String getUnitQty() {
        return unitQty;
    }

    public void setUnitQty(String unitQty) {
        this.unitQty = unitQty;
    }

    public String getStuffName() {
        return stuffName;
    }

    public void setStuffName(String stuffName) {
        this.stuffName = stuffName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }


    public String getCustomGroupNum() {
        return customGroupNum;
    }

    public void setCustomGroupNum(String customGroupNum) {
        this.customGroupNum = customGroupNum;
    }

    public String getCustomTypeNum() {
        return customTypeNum;
    }

    public void setCustomTypeNum(String customTypeNum) {
        this.customTypeNum = customTypeNum;
    }

    public ArrayList<TagsBean> getTags() {
        return tags;
    }


    public void setTags(ArrayList<TagsBean> tags) {
        this.tags = tags;
    }
}
