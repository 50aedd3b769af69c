/*
 * Serializable per-muscle record with an id, a name and two lists of RateValueBean, one for the
 * left side and one for the right.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import cc.coach.bodyplus.utils.database.RateValueBean;

import java.io.Serializable;
import java.util.List;

public class MuscleBean implements Serializable{
    /**
     * muscleId : 1
     * muscleName : 胸
     * muscleValueLeft : [{"weight":10},{"weight":10},{"weight":15},{"weight":12},{"weight":35}]
     * muscleValueright : [{"weight":200},{"weight":100},{"weight":150},{"weight":15},{"weight":0}]
     */

    public String muscleId;
    public String muscleName;
    /**
     * In the sample each side holds five weight entries. The two lists are filled separately, and
     * nothing checks that their lengths match.
     */
    public List<RateValueBean> muscleValueLeft;
    public List<RateValueBean> muscleValueright;

    /**
     * The fields are public and also have accessors, and both routes reach the same state. The
     * list setters store the caller's list itself, not a copy.
     */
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

    public List<RateValueBean> getMuscleValueLeft() {
        return muscleValueLeft;
    }

    public void setMuscleValueLeft(List<RateValueBean> muscleValueLeft) {
        this.muscleValueLeft = muscleValueLeft;
    }

    public List<RateValueBean> getMuscleValueright() {
        return muscleValueright;
    }

    public void setMuscleValueright(List<RateValueBean> muscleValueright) {
        this.muscleValueright = muscleValueright;
    }

}
