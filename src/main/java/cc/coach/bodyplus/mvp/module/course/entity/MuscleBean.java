/*
 * Serializable muscle entry with id, name and a selection marker, used within lists of a part or
 * an action.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 部位下的肌肉
 */
public class MuscleBean implements Serializable {

    private String muscleId;//肌肉ID
    private String muscleName;//肌肉名称
    /**
     * An int, so it is 0 when never set or absent from the response; only 1 marks the muscle as
     * selected.
     */
    private int tagType;//1:已选

    public String getMuscleId() {
        return muscleId;
    }

    public void setMuscleId(String muscleId) {
        this.muscleId = muscleId;
    }

    public String getMuscleName() {
        return muscleName;
    }

    public void setMuscleName(String muscleName) {
        this.muscleName = muscleName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
