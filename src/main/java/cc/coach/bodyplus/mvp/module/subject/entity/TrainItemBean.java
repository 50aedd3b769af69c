/*
 * Serializable holder for one action of a training plan as the server describes it. Identifiers,
 * name, stage, unit and sport type, video address and total are kept as strings, next to lists of
 * tags and unit quantities. Getters and setters pass values straight through with no checks or
 * copies, so every field stays null until set, and a caller that changes a returned list changes
 * the bean. Java serialization of the bean also writes each TagsBean and StuffUnitBean element,
 * which fails unless those types are serializable.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 计划中的一个动作
 */
public class TrainItemBean implements Serializable {

    private String planId;//计划ID
    private String stuffId;//动作ID
    private String stuffName;//动作名称
    private String stage;//所属阶段
    private String unitId;//单位类型
    private String runType;//运动类型
    private String runTypeId;//运动类型ID
    private String video;//动作视频
    /**
     * Kept as a string, so a caller doing arithmetic must parse it and handle null or non-numeric
     * text.
     */
    private String totalNum;//总数
    private ArrayList<TagsBean> tags;//标签
    private ArrayList<StuffUnitBean> fieldUnit;//单位数量

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getStuffId() {
        return stuffId;
    }

    public void setStuffId(String stuffId) {
        this.stuffId = stuffId;
    }

    public String getStuffName() {
        return stuffName;
    }

    public void setStuffName(String stuffName) {
        this.stuffName = stuffName;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getRunType() {
        return runType;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public String getRunTypeId() {
        return runTypeId;
    }

    public void setRunTypeId(String runTypeId) {
        this.runTypeId = runTypeId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public ArrayList<TagsBean> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagsBean> tags) {
        this.tags = tags;
    }

    public ArrayList<StuffUnitBean> getFieldUnit() {
        return fieldUnit;
    }

    public void setFieldUnit(ArrayList<StuffUnitBean> fieldUnit) {
        this.fieldUnit = fieldUnit;
    }
}
