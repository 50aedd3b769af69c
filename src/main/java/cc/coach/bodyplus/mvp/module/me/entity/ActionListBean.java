/*
 * Serializable holder for one exercise: identity, media, category fields, text, muscle data, a
 * selected flag and a list of unit entries. Muscles are held twice, as display strings and as id
 * lists, and the two are set separately, so nothing here keeps them in step. Every getter returns
 * the stored reference, so list fields are shared with the caller.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动作
 */
public class ActionListBean implements Serializable {

    private String stuffId;//动作ID
    private String stuffName;//动作名称
    private String image;//图片
    private String video;//视频
    /**
     * Type, equipment and field are free text strings; no fixed set of values is enforced here.
     */
    private String runType;//运动类型
    private String equip;//器械
    private String field;//场地
    private String description;//说明
    /**
     * Held as text; it has to be parsed before any arithmetic, and a null or non-numeric value
     * fails parsing.
     */
    private String duration;//时长
    private String mainMuscle;//主要肌肉
    private String otherMuscle;//次要肌肉
    /**
     * Null until set, not an empty list, so iterate only after a null check.
     */
    private ArrayList<String> mainMuscleIds;//主要肌肉ID
    private ArrayList<String> otherMuscleIds;//次要肌肉ID
    /**
     * Compared as text; this class never toggles it, so a selection change has to be written back
     * with setIsstuff.
     */
    private String isstuff;//是否已选 1:已选
    /**
     * Serializing this bean with a non-null list also serializes each StuffUnitBean, which then
     * has to be Serializable.
     */
    private ArrayList<StuffUnitBean> fieldUnit;//可用单位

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getRunType() {
        return runType;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public String getEquip() {
        return equip;
    }

    public void setEquip(String equip) {
        this.equip = equip;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMainMuscle() {
        return mainMuscle;
    }

    public void setMainMuscle(String mainMuscle) {
        this.mainMuscle = mainMuscle;
    }

    public String getOtherMuscle() {
        return otherMuscle;
    }

    public void setOtherMuscle(String otherMuscle) {
        this.otherMuscle = otherMuscle;
    }

    public ArrayList<String> getMainMuscleIds() {
        return mainMuscleIds;
    }

    public void setMainMuscleIds(ArrayList<String> mainMuscleIds) {
        this.mainMuscleIds = mainMuscleIds;
    }

    public ArrayList<String> getOtherMuscleIds() {
        return otherMuscleIds;
    }

    public void setOtherMuscleIds(ArrayList<String> otherMuscleIds) {
        this.otherMuscleIds = otherMuscleIds;
    }

    public String getIsstuff() {
        return isstuff;
    }

    public void setIsstuff(String isstuff) {
        this.isstuff = isstuff;
    }

    public ArrayList<StuffUnitBean> getFieldUnit() {
        return fieldUnit;
    }

    public void setFieldUnit(ArrayList<StuffUnitBean> fieldUnit) {
        this.fieldUnit = fieldUnit;
    }
}
