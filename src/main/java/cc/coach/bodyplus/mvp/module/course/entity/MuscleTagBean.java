/*
 * Holds a muscle selection: an optional muscle id, the current muscle's name, a tag id, one chosen
 * part, and lists of muscles and parts. Only muscleId is marked nullable. tagId starts at "0" and
 * part starts as a fresh PartBean, so both give a value before any set.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class MuscleTagBean implements Serializable {
    @Nullable
    private String muscleId;
    private String currMuscleName;
    private String tagId = "0";
    private PartBean part = new PartBean();
    private ArrayList<MuscleBean> muscle;
    private ArrayList<PartBean> parts;

    @Nullable
    public String getMuscleId() {
        return muscleId;
    }

    public void setMuscleId(@Nullable String muscleId) {
        this.muscleId = muscleId;
    }

    public String getCurrMuscleName() {
        return currMuscleName;
    }

    public void setCurrMuscleName(String currMuscleName) {
        this.currMuscleName = currMuscleName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public PartBean getPart() {
        return part;
    }

    public ArrayList<PartBean> getParts() {
        return parts;
    }

    public void setPart(PartBean part) {
        this.part = part;
    }

    public ArrayList<MuscleBean> getMuscle() {
        return muscle;
    }

    public void setMuscle(ArrayList<MuscleBean> muscle) {
        this.muscle = muscle;
    }

    /**
     * Sets the parts list; the single part field changes only through setPart.
     */
    public void setParts(ArrayList<PartBean> part) {
        this.parts = part;
    }
}
