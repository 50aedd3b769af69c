/*
 * Describes one item in a course template: its identifiers, name, media links, tags, unit and
 * muscle lists, and an action count. Every field is private and reached only through its paired
 * getter and setter. The list setters keep the caller's list reference rather than copying it, so
 * later edits to that list show up here.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseDetailsTemplateItemBean implements Serializable {

    private String stuffId;
    private String unitId;
    /**
     * Kept separately from the stage of the group that lists this item, so the two values can
     * differ.
     */
    private String stage;
    private String stuffName;
    private String image;
    private String video;
    private ArrayList<TagsBean> tags;

    /**
     * Both lists stay null until set; a caller iterating them must check first.
     */
    private ArrayList<StuffUnitBean> qtyUnit;
    private ArrayList<MuscleBean> muscle;
    /**
     * Starts at 0 rather than null because it is a primitive int; the setter accepts any value,
     * including negatives.
     */
    private int actionNum = 0;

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

    public ArrayList<TagsBean> getTags() {
        return tags;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setTags(ArrayList<TagsBean> tags) {
        this.tags = tags;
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

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getActionNum() {
        return actionNum;
    }

    public void setActionNum(int actionNum) {
        this.actionNum = actionNum;
    }
}
