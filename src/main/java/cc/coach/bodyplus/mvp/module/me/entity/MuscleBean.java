/*
 * Serializable id-and-name pair for one muscle; both are plain strings that stay null until set,
 * with no validation or conversion.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 课程动作的肌肉
 */
public class MuscleBean implements Serializable {

    private String muscleId;//肌肉ID
    private String muscleName;//肌肉名称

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
}
