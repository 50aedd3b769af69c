/*
 * Serializable description of one library action. It holds its ids, name, flags, stage, media
 * links, description and unit type, one equipment tag, and lists of tags, allowed units, quantity
 * units, muscles and parts. Flags, stage and duration are strings, so checks compare text such as
 * "1" rather than numbers. Getters and setters pass list references through unchanged, so a
 * returned list is the bean's own. Serializing the bean writes every nested list element as well.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动作库中的一个动作
 */
public class PersonalActionListBean implements Serializable {

    private String stuffId;//动作ID
    private String stuffName;//动作名称
    private String categoryId;//分类ID
    private String isMy;//是否自己创建 1:是
    /**
     * Text flag: "1" means already chosen. Any other value, including null, is not chosen.
     */
    private String isStuff;//是否已选 1:已选
    /**
     * Text codes: "1", "2" and "3" stand for the three stages. A string comparison with "1" is
     * false for null.
     */
    private String stage;//所属阶段 1:热身 2:训练 3:放松
    private String image;//图片
    private String video;//视频
    private String videoId;//视频ID
    /**
     * Held as text, so it must be parsed before any arithmetic on the length.
     */
    private String duration;//视频时长
    private String description;//说明
    private String ffUnit;//单位类型
    /**
     * A single tag object rather than a list, so an action carries at most one equipment entry.
     */
    private ActionTagsBean equip;//器械
    private ArrayList<TagsBean> tags;//标签
    /**
     * Both unit lists use StuffUnitBean. The same elements must be serializable for the whole bean
     * to serialize.
     */
    private ArrayList<StuffUnitBean> fieldUnit;//可用单位
    private ArrayList<StuffUnitBean> qtyUnit;//单位数量
    private ArrayList<MuscleBean> muscle;//肌肉
    private ArrayList<PartBean> part;//部位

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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getIsMy() {
        return isMy;
    }

    public void setIsMy(String isMy) {
        this.isMy = isMy;
    }

    public String getIsStuff() {
        return isStuff;
    }

    public void setIsStuff(String isStuff) {
        this.isStuff = isStuff;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFfUnit() {
        return ffUnit;
    }

    public void setFfUnit(String ffUnit) {
        this.ffUnit = ffUnit;
    }

    public ActionTagsBean getEquip() {
        return equip;
    }

    public void setEquip(ActionTagsBean equip) {
        this.equip = equip;
    }

    /**
     * Returns the stored list itself, so adding tags here changes this action.
     */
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

    public ArrayList<StuffUnitBean> getQtyUnit() {
        return qtyUnit;
    }

    public void setQtyUnit(ArrayList<StuffUnitBean> qtyUnit) {
        this.qtyUnit = qtyUnit;
    }

    public ArrayList<MuscleBean> getMuscle() {
        return muscle;
    }

    public void setMuscle(ArrayList<MuscleBean> muscle) {
        this.muscle = muscle;
    }

    public ArrayList<PartBean> getPart() {
        return part;
    }

    public void setPart(ArrayList<PartBean> part) {
        this.part = part;
    }
}
